package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Marks where playback touches the screen, over the app. It takes no touches itself.
 */
public final class OperationView extends View {
    public OperationController controller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float markX = -1;
    private float markY = -1;

    public OperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint.setColor(Color.argb(128, 255, 64, 64));
    }

    public void mark(float x, float y) {
        this.markX = x;
        this.markY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.markX >= 0) {
            canvas.drawCircle(this.markX, this.markY, ScriptAppUtils.dpToPixels(getContext(), 12.0F), this.paint);
        }
    }
}

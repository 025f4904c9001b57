package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

/**
 * The line between a slide's start and end pointers, in decor coordinates.
 */
public final class LineView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Point startPoint;
    public Point endPoint;

    public LineView(Activity activity, Point startPoint, Point endPoint) {
        super(activity);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        paint.setColor(Color.parseColor("#FFE591"));
        paint.setStrokeWidth(ZipUtils.dpToPxInt(2, activity));
    }

    public void setStartPoint(Point point) {
        this.startPoint = point;
    }

    public void setEndPoint(Point point) {
        this.endPoint = point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }
}

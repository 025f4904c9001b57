package com.dalvavik.multiplatforms.android.bomb;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Drags a window by its view; a touch that does not move past the touch slop is a tap.
 */
public final class FloatingBallTouchListener implements View.OnTouchListener {
    public final ClickPointerTouchListener tapListener;
    public final Object unused;
    public final View view;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params;
    public float downX, downY;
    public int startX, startY;
    public boolean dragging;

    public FloatingBallTouchListener(ClickPointerTouchListener tapListener, Object unused, View view,
            WindowManager windowManager, WindowManager.LayoutParams params) {
        this.tapListener = tapListener;
        this.unused = unused;
        this.view = view;
        this.windowManager = windowManager;
        this.params = params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    params.x = startX + dx;
                    params.y = startY + dy;
                    if (view.getParent() != null) {
                        windowManager.updateViewLayout(view, params);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging && tapListener != null) {
                    tapListener.onClick(view);
                }
                return true;
            default:
                return true;
        }
    }
}

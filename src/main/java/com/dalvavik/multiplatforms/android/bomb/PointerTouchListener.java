package com.dalvavik.multiplatforms.android.bomb;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Drags a pointer's window (the slide end's when slideEnd is set) and writes its decor-relative
 * centre into the bean; a touch that does not move opens the pointer's popup.
 */
public final class PointerTouchListener implements View.OnTouchListener {
    public final FloatPointer pointer;
    public final boolean slideEnd;
    public float downX, downY;
    public int startX, startY;
    public boolean moved;

    public PointerTouchListener(FloatPointer pointer, boolean slideEnd) {
        this.pointer = pointer;
        this.slideEnd = slideEnd;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FloatPointer fp = this.pointer;
        WindowManager.LayoutParams params = slideEnd ? fp.slideEndParams : fp.pointerParams;
        if (params == null || fp.windowManager == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!moved && Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    return true;
                }
                moved = true;
                params.x = startX + dx;
                params.y = startY + dy;
                fp.windowManager.updateViewLayout(view, params);
                int half = ZipUtils.dpToPxInt(22, view.getContext()) / 2;
                int x = params.x + half - fp.screenX;
                int y = params.y + half - fp.screenY;
                if (fp.pointerBean != null) {
                    if (slideEnd) {
                        fp.pointerBean.setSlideEndPointerX(x);
                        fp.pointerBean.setSlideEndPointerY(y);
                    } else {
                        fp.pointerBean.setPointerX(x);
                        fp.pointerBean.setPointerY(y);
                    }
                }
                if (fp.linePoint != null) {
                    FloatPointer.updateLine(fp, params, slideEnd);
                }
                ClickerStateHolder.state.unsaved = true;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!moved && fp.activity != null) {
                    fp.showPopup(fp.activity, view);
                }
                return true;
            default:
                return true;
        }
    }
}

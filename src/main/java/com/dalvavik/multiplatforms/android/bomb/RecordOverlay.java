package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.joke.script.bean.ScriptActionBean;
import com.joke.script.bean.ScriptMatchBean;
import com.joke.script.bean.ScriptRecordBean;
import com.joke.script.bean.ScriptRecordType;

/**
 * Transparent layer over the app while recording. In CLICK mode a tap becomes a CLICK record and
 * a drag beyond the touch slop a SWIPE record, and every touch is passed on to the app's content.
 * In TEXT or NUMBER mode the next tap is not passed on: the text under it becomes a match record,
 * and the mode returns to CLICK.
 */
public final class RecordOverlay extends FrameLayout {
    public RunnerListener listener;
    public ScriptRecordType mode = ScriptRecordType.CLICK;
    private float downX;
    private float downY;
    private boolean moved;

    public RecordOverlay(Context context) {
        super(context);
    }

    public void setListener(RunnerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = x;
            this.downY = y;
            this.moved = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(x - this.downX) > slop || Math.abs(y - this.downY) > slop) {
                this.moved = true;
            }
        }
        boolean capture = this.mode == ScriptRecordType.TEXT || this.mode == ScriptRecordType.NUMBER;
        if (!capture) {
            forward(event);
        }
        if (action == MotionEvent.ACTION_UP && this.listener != null) {
            ScriptRecordBean record = new ScriptRecordBean();
            if (capture) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                String text = this.listener.textAt(location[0] + (int) x, location[1] + (int) y);
                if (text == null) {
                    // Nothing readable under the tap: the mode stays, so the next tap tries again.
                    return true;
                }
                record.scriptRecordType = this.mode;
                record.scriptMatchBean = new ScriptMatchBean();
                record.scriptMatchBean.content = this.mode == ScriptRecordType.NUMBER ? text.replaceAll("[^0-9]", "") : text;
                this.mode = ScriptRecordType.CLICK;
            } else {
                ScriptActionBean bean = new ScriptActionBean();
                bean.x = (int) this.downX;
                bean.y = (int) this.downY;
                bean.endX = (int) x;
                bean.endY = (int) y;
                bean.duration = event.getEventTime() - event.getDownTime();
                record.scriptRecordType = this.moved ? ScriptRecordType.SWIPE : ScriptRecordType.CLICK;
                record.scriptActionBean = bean;
            }
            this.listener.addRecord(record, event.getDownTime(), event.getEventTime());
        }
        return true;
    }

    /**
     * Passes the touch to the app's content view (not the decor, which holds this overlay),
     * shifted into the content's coordinates.
     */
    private void forward(MotionEvent event) {
        Activity activity = this.listener != null ? this.listener.activity : null;
        View content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (content == null) {
            return;
        }
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(own);
        content.getLocationOnScreen(target);
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(own[0] - target[0], own[1] - target[1]);
        content.dispatchTouchEvent(copy);
        copy.recycle();
    }
}

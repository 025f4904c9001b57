package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.Toast;

import com.joke.basetoollib.GsonUtils;
import com.joke.connectdevice.bean.AutoClickBean;
import com.joke.connectdevice.bean.AutoClickContentBean;
import com.joke.connectdevice.bean.AutoClickPlanBean;
import com.joke.connectdevice.bean.AutoClickPointerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The auto-clicker: the plans, the plan being edited, and the engine that plays it. The plug-in
 * runs in the host's process, so a click is a MotionEvent given to the current activity's
 * dispatchTouchEvent, in decor coordinates, timed on the main Looper. Per loop each pointer in
 * order waits its delay, then clicks clickCnt times with its interval between; type 0 and 2 press
 * for clickTime, type 1 taps twice, type 3 slides to its end over clickTime. loopNum 0 loops until
 * stop(), with loopInterval between loops.
 */
public final class AutoClicker implements Runnable {
    /** Gap between the two taps of a double click; under the platform's double-tap timeout. */
    public static final int DOUBLE_TAP_GAP = 100;
    /** Time between the MOVE events of a slide. */
    public static final int MOVE_STEP = 16;

    public AutoClickPlanBean plan;
    public final HashMap<Long, AutoClickPlanBean> plans = new HashMap<>();
    /** Width and height of the display in px, set by showPlanWindow. */
    public int screenWidth, screenHeight;
    public ArrayList<StateListener> stateListeners;
    /** True when the open plan was changed after it was opened or saved. */
    public boolean unsaved;
    public DeferredAction menuAction;

    public boolean running;
    /** Loops finished since start(). */
    public int loopsDone;
    /** Events of the current loop: {uptime, action, x, y}; next is the first not yet sent. */
    public final ArrayList<long[]> events = new ArrayList<>();
    public int next;
    public long downTime = -1;
    public float lastX, lastY;
    public Handler handler;
    public final Random random = new Random();

    public static void addPointer(AutoClickPlanBean plan, AutoClickPointerBean bean) {
        plan.getPointerViewList().add(new FloatPointer(ActivityTracker.getInstance().getCurrentActivity(), bean));
    }

    /**
     * Stops the run and takes the current plan's pointer windows off the screen. The plan keeps
     * its pointers, so showing it again puts them back.
     */
    public void clearPointers() {
        stop();
        if (this.plan != null) {
            for (FloatPointer pointer : this.plan.getPointerViewList()) {
                pointer.cancel();
            }
        }
    }

    /**
     * "Record" and the smallest number no plan's name uses yet.
     */
    public String generatePlanName() {
        int number = 1;
        while (true) {
            boolean used = false;
            for (AutoClickPlanBean bean : this.plans.values()) {
                if (("Record" + number).equals(bean.getPlanName())) {
                    used = true;
                }
            }
            if (!used) {
                return "Record" + number;
            }
            number++;
        }
    }

    /**
     * Writes plan to "connect_<id>" and into the "connect_all" list. A plan without an id, and
     * every plan saved asNew, gets a new id; asNew is refused at 20 plans. Returns whether the
     * write succeeded.
     */
    public boolean savePlan(Context context, AutoClickPlanBean plan, boolean asNew) {
        if (asNew && this.plans.size() >= 20) {
            Toast.makeText(context, "20 Records Maximum for Auto Clicker Records", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(plan.getPlanName())) {
            plan.setPlanName(generatePlanName());
        }
        long id = plan.getId();
        if (id == 0 || asNew) {
            id = System.currentTimeMillis();
            while (this.plans.containsKey(id)) {
                id++;
            }
        }
        AutoClickContentBean content = new AutoClickContentBean();
        content.setPlanName(plan.getPlanName());
        content.setLoopNum(plan.getLoopNum());
        content.setLoopInterval(plan.getLoopInterval());
        List<AutoClickPointerBean> pointerList = new ArrayList<>();
        for (FloatPointer pointer : plan.getPointerViewList()) {
            pointerList.add(pointer.pointerBean);
        }
        content.setPointerList(pointerList);
        AutoClickBean bean = new AutoClickBean();
        bean.setId(id);
        bean.setPlanContent(GsonUtils.toJson(content));
        List<AutoClickBean> beans = ZipUtils.loadAutoClickBeans(context);
        boolean replaced = false;
        for (int index = 0; index < beans.size(); index++) {
            if (beans.get(index).getId() == id) {
                beans.set(index, bean);
                replaced = true;
            }
        }
        if (!replaced) {
            beans.add(bean);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("HAWAIConnect", Context.MODE_PRIVATE).edit();
        editor.putString("connect_" + id, GsonUtils.toJson(bean));
        editor.putString("connect_all", GsonUtils.toJson(beans));
        if (!editor.commit()) {
            Toast.makeText(context.getApplicationContext(), "Operation not permitted", Toast.LENGTH_SHORT).show();
            return false;
        }
        plan.setId(id);
        plan.setJsonRemark(bean.getPlanContent());
        if (plan == this.plan) {
            this.unsaved = false;
        }
        return true;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Plays the current plan from its first pointer.
     */
    public void start() {
        stop();
        if (this.plan == null || this.plan.getPointerViewList().isEmpty()) {
            return;
        }
        this.handler = new Handler(Looper.getMainLooper());
        this.running = true;
        this.loopsDone = 0;
        planLoop(SystemClock.uptimeMillis());
        notifyListeners(true);
        schedule();
    }

    /**
     * Ends the run; a press still down is cancelled so the activity does not keep it.
     */
    public void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        this.handler.removeCallbacks(this);
        if (this.downTime >= 0) {
            send(new long[]{SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, (long) lastX, (long) lastY});
        }
        notifyListeners(false);
    }

    public void notifyListeners(boolean running) {
        if (this.stateListeners != null) {
            for (StateListener listener : new ArrayList<>(this.stateListeners)) {
                listener.onStateChanged(running);
            }
        }
    }

    /**
     * Builds the events of one loop, the first pointer's delay counted from start.
     */
    public void planLoop(long start) {
        this.events.clear();
        this.next = 0;
        long time = start;
        for (FloatPointer pointer : this.plan.getPointerViewList()) {
            AutoClickPointerBean bean = pointer.pointerBean;
            time += between(bean.getDelayStart(), bean.getDelayEnd());
            for (int click = 0; click < bean.getClickCnt(); click++) {
                if (click > 0) {
                    time += between(bean.getClickIntervalStart(), bean.getClickIntervalEnd());
                }
                int offset = bean.getOffset();
                int x = bean.getPointerX() + between(-offset, offset);
                int y = bean.getPointerY() + between(-offset, offset);
                int duration = bean.getClickTime();
                add(time, MotionEvent.ACTION_DOWN, x, y);
                if (bean.getType() == 3) {
                    int endX = bean.getSlideEndPointerX() + between(-offset, offset);
                    int endY = bean.getSlideEndPointerY() + between(-offset, offset);
                    int steps = Math.max(1, duration / MOVE_STEP);
                    for (int step = 1; step <= steps; step++) {
                        add(time + (long) duration * step / steps, MotionEvent.ACTION_MOVE,
                                x + (endX - x) * step / steps, y + (endY - y) * step / steps);
                    }
                    x = endX;
                    y = endY;
                } else if (bean.getType() == 1) {
                    add(time + duration, MotionEvent.ACTION_UP, x, y);
                    time += duration + DOUBLE_TAP_GAP;
                    add(time, MotionEvent.ACTION_DOWN, x, y);
                }
                time += duration;
                add(time, MotionEvent.ACTION_UP, x, y);
            }
        }
        add(time, -1, 0, 0);
    }

    public void add(long time, int action, int x, int y) {
        this.events.add(new long[]{time, action, x, y});
    }

    public int between(int from, int to) {
        int low = Math.min(from, to);
        int high = Math.max(from, to);
        return low + this.random.nextInt(high - low + 1);
    }

    public void schedule() {
        long delay = this.events.get(this.next)[0] - SystemClock.uptimeMillis();
        this.handler.postDelayed(this, Math.max(0, delay));
    }

    /**
     * Sends the events that are due; the last event of a loop (action -1) ends the loop.
     */
    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        while (this.running && this.events.get(this.next)[0] <= now) {
            long[] event = this.events.get(this.next++);
            if (event[1] != -1) {
                send(event);
                continue;
            }
            this.loopsDone++;
            if (this.plan.getLoopNum() != 0 && this.loopsDone >= this.plan.getLoopNum()) {
                this.running = false;
                notifyListeners(false);
                return;
            }
            planLoop(event[0] + this.plan.getLoopInterval());
            break;
        }
        if (this.running) {
            schedule();
        }
    }

    public void send(long[] event) {
        int action = (int) event[1];
        if (action == MotionEvent.ACTION_DOWN) {
            this.downTime = event[0];
        }
        this.lastX = event[2];
        this.lastY = event[3];
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null && this.downTime >= 0) {
            MotionEvent motionEvent = MotionEvent.obtain(this.downTime, event[0], action, lastX, lastY, 0);
            motionEvent.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            activity.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            this.downTime = -1;
        }
    }
}

package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the plug-in as a host would and opens its Click-Recorder tab. */
public abstract class RecorderRunBase {
    /** A host app: a "Login" text, and a log of the touches its content and its window get. */
    public static class HostActivity extends Activity {
        public final List<String> contentTouches = new ArrayList<>();
        public final List<String> windowTouches = new ArrayList<>();
        public TextView login;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout root = new FrameLayout(this);
            login = new TextView(this);
            login.setText("Login");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 40);
            params.leftMargin = 150;
            params.topMargin = 300;
            root.addView(login, params);
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    contentTouches.add(describe(e));
                    return true;
                }
            });
            setContentView(root);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent e) {
            windowTouches.add(describe(e));
            return super.dispatchTouchEvent(e);
        }
    }

    static String describe(MotionEvent e) {
        return MotionEvent.actionToString(e.getActionMasked()).replace("ACTION_", "") + " " + (int) e.getX() + "," + (int) e.getY();
    }

    HostActivity host;
    FloatMenuView menu;
    ScriptRunner runner;

    void openRecorder() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        menu = BombPlugin.start(host, true, true, true);
        menu.logoView.performClick();
        menu.recorderTab.performClick();
        idle();
        runner = menu.getScriptView();
    }

    /** The texts of the rows a list view shows. */
    static List<String> rows(ListView list) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewWithTag("text")).getText().toString());
        }
        return texts;
    }

    static void later(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    SharedPreferences prefs() {
        return host.getSharedPreferences("BAMENScript", 0);
    }

    /** Records a tap and a swipe, stops, and saves them under the offered name. */
    void recordAndSave() {
        runner.homeRecord.performClick();
        later(300);
        touch(250, 420, 250, 420);
        later(200);
        touch(250, 420, 200, 380, 150, 350);
        runner.homeRecord.performClick();
        runner.actionDialog.saveButton.performClick();
        runner.editDialog.saveButton.performClick();
        idle();
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A gesture through the host window, as a finger would give it. */
    void touch(int... xy) {
        idle();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xy[i], xy[i + 1], 0);
            host.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }
}

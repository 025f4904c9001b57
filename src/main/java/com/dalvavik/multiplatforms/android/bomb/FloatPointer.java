/*
 * Shows one floating marker for an auto-click point as an overlay window, plus a second end marker
 * when the bean's type is 3. The constructor turns the bean's decor-relative point, or a centered
 * default, into screen-absolute window params and writes the chosen point back into the bean. show
 * adds or updates the views and registers the lifecycle listener; cancel removes the views and
 * unregisters it. release cancels and drops the references. For a slide whose bean id is 0, a
 * LineView in a container on the current activity's decor links the two markers; updateLine
 * redraws it.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.joke.connectdevice.bean.AutoClickPointerBean;

public final class FloatPointer implements PointerWindow {

    public Activity activity;
    public PointerView pointerView;
    public PointerView slideEndView;
    public LifecycleListener lifecycleListener;
    public WindowManager.LayoutParams pointerParams;
    public WindowManager.LayoutParams slideEndParams;
    public WindowManager windowManager;
    public boolean attached;
    public TipPopup tipPopup;
    public AutoClickPointerBean pointerBean;
    public LineView linePoint;
    public FrameLayout lineContainer;
    /**
     * Half the 22dp marker size in pixels. It is set only for slide pointers and otherwise stays
     * 0, so toLinePoint then uses the window's top-left corner.
     */
    public int halfSize = 0;
    /**
     * Right and bottom edges of the current decor view in screen pixels. They are stored into the
     * bean and give the size of the line container.
     */
    public int rightX,bottomY;
    /**
     * Screen position of the decor view's top-left corner; toLinePoint subtracts it to return to
     * decor-relative coordinates.
     */
    public int screenX, screenY;
    /**
     * Window position computed at construction; moveTo restores it when its current flag is true.
     */
    public int savedX, savedY;

    public FloatPointer(Activity activity, AutoClickPointerBean pointerBean) {
        this.activity = activity;
        this.pointerView = new PointerView(activity);
        this.pointerBean = pointerBean;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        this.pointerParams = createLayoutParams(activity);
        int screenWidth, screenHeight;
        int defaultCenterX, defaultCenterY;
        // All positioning depends on a tracked current activity. Without one, pointerParams keep x
        // and y at 0 and the edge and offset fields stay 0.
        if (ActivityTracker.getInstance().getCurrentActivity() != null) {
            Activity app = ActivityTracker.getInstance().getCurrentActivity();
            // 1. 获取区域坐标
            int[] location = new int[2];
            app.getWindow().getDecorView().getLocationOnScreen(location);

            // 2. 计算默认中心点（屏幕宽高的一半）
             screenWidth = app.getWindow().getDecorView().getWidth();
             screenHeight = app.getWindow().getDecorView().getHeight();
             screenX = location[0];
             screenY = location[1];
             rightX = screenX + screenWidth;
             bottomY = screenY + screenHeight;
             defaultCenterX = screenWidth / 2;
             defaultCenterY = screenHeight / 2;

            // 3. 如果有数据，记录当前手机的分辨率宽高
            if (this.pointerBean != null) {
                // These receive the decor's right and bottom edges, that is, width or height plus
                // the screen offset, not the plain width and height.
                this.pointerBean.setCurrPhoneX(rightX);
                this.pointerBean.setCurrPhoneY(bottomY);
            }

            // 4. 使用已保存的坐标或默认中心点
            int x = (this.pointerBean != null && this.pointerBean.getPointerX() != 0)
                    ? this.pointerBean.getPointerX()
                    : defaultCenterX;
            // A stored coordinate of 0 counts as unset, as for x above, so a point saved exactly
            // on the decor's left or top edge falls back to the center default.
            int y = (this.pointerBean != null && this.pointerBean.getPointerY() != 0)
                    ? this.pointerBean.getPointerY()
                    : defaultCenterY;
            int pointerSize = ZipUtils.dpToPxInt(22, activity);

            // 5. 连接屏幕位置与点的中心点
            int pointerAbsX = location[0] + x - (pointerSize / 2);
            // Converts the decor-relative center to the window's top-left on screen. With the
            // decor at (0, 80), point (540, 1000) and a 66px marker, the window lands at (507,
            // 1047).
            int pointerAbsY = location[1] + y - (pointerSize / 2);
            this.pointerParams.x = pointerAbsX;
            this.pointerParams.y = pointerAbsY;
            savedX = this.pointerParams.x;
            savedY = this.pointerParams.y;
            if (this.pointerBean != null) {
                // The relative-percent setters get the same right and bottom edge pixel values as
                // the current-phone setters above.
                this.pointerBean.setRelativePercentX(rightX);
                this.pointerBean.setRelativePercentY(bottomY);
                // Writing the chosen point back stores the defaults in the bean, so later reads
                // such as showPopup see a real position.
                this.pointerBean.setPointerX(x);
                this.pointerBean.setPointerY(y);
            }
        }
        if (this.pointerView != null) {
            // The boolean tells the touch listener which marker it drives: false for this start
            // marker, true for the end marker below.
            this.pointerView.setOnTouchListener(new PointerTouchListener(this, false));
        }

        // The bean must be non-null here, because getType is called without the null checks used
        // above.
        if (pointerBean.getType() == 3) {
            this.slideEndView = new PointerView(activity);
            this.slideEndParams = createLayoutParams(activity);
            // 滑动点
            if (ActivityTracker.getInstance().getCurrentActivity() != null) {
                Activity app = ActivityTracker.getInstance().getCurrentActivity();
                int[] location = new int[2];
                app.getWindow().getDecorView().getLocationOnScreen(location);
                screenWidth = app.getWindow().getDecorView().getWidth();
                screenHeight = app.getWindow().getDecorView().getHeight();
                // The end marker's default is the screen center shifted 20dp right and 45dp down,
                // away from the start marker's default.
                defaultCenterX = screenWidth / 2 + ZipUtils.dpToPxInt(20, activity);
                defaultCenterY = screenHeight / 2 + ZipUtils.dpToPxInt(45, activity);
                int x = (this.pointerBean != null && this.pointerBean.getSlideEndPointerX() != 0)
                        ? this.pointerBean.getSlideEndPointerX()
                        : defaultCenterX;
                int y = (this.pointerBean != null && this.pointerBean.getSlideEndPointerY() != 0)
                        ? this.pointerBean.getSlideEndPointerY()
                        : defaultCenterY;
                // Only this branch sets halfSize, so line endpoints are centered only for slide
                // pointers.
                this.halfSize = ZipUtils.dpToPxInt(22, activity) / 2;
                int slideAbsX = location[0] + x - halfSize;
                int slideAbsY = location[1] + y - halfSize;
                this.slideEndParams.x = slideAbsX;
                this.slideEndParams.y = slideAbsY;
                if (this.pointerBean != null) {
                    this.pointerBean.setSlideEndRelativePercentX(rightX);
                    this.pointerBean.setSlideEndRelativePercentY(bottomY);
                    this.pointerBean.setSlideEndPointerX(x);
                    this.pointerBean.setSlideEndPointerY(y);
                }
            }
            if (this.slideEndView != null) {
                this.slideEndView.setOnTouchListener(new PointerTouchListener(this, true));
            }
        }
        // The listener is created now but registered only once show succeeds, and cancel
        // unregisters it.
        this.lifecycleListener = new LifecycleListener(activity, this);
    }

    /**
     * Recomputes both line ends with toLinePoint, using the params being moved and the stored
     * params of the other marker, then redraws. linePoint must already exist, so addLine has to
     * have run.
     */
    public static void updateLine(FloatPointer fp, WindowManager.LayoutParams params, boolean isStart) {
        Point endPoint = fp.toLinePoint(isStart ? params : fp.slideEndParams);
        Point startPoint = fp.toLinePoint(isStart ? fp.pointerParams : params);
        fp.linePoint.setStartPoint(startPoint);
        fp.linePoint.setEndPoint(endPoint);
        fp.linePoint.invalidate();
    }

    /**
     * Not focusable and not touch-modal let keys and outside touches reach the
     * app beneath. FLAG_LAYOUT_IN_SCREEN makes x/y screen coordinates, matching
     * getLocationOnScreen.
     */
    public static WindowManager.LayoutParams createLayoutParams(Activity context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // Top-start gravity makes x and y plain offsets from the screen's top-left, matching the
        // absolute values set in the constructor.
        params.gravity = Gravity.TOP | Gravity.START;
        params.packageName = context.getPackageName();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        return params;
    }

    @Override
    public boolean isShowing() {
        return this.attached;
    }

    @Override
    public void cancel() {
        // Calling cancel twice is harmless; nothing is removed unless show completed.
        if (!this.attached) {
            return;
        }
        try {
            if ((this.lifecycleListener != null) && (this.lifecycleListener.activity != null)) {
                try {
                    this.lifecycleListener.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                windowManager.removeViewImmediate(pointerView);
                if (this.slideEndView != null) {
                    windowManager.removeViewImmediate(this.slideEndView);
                }
                // When OverlayRegistry holds views, a TaskRunnable for the current decor view is
                // posted to the UI thread.
                if ((ActivityTracker.getInstance().getCurrentActivity() != null) && (OverlayRegistry.INSTANCE.views.size() != 0)) {
                    Activity app = ActivityTracker.getInstance().getCurrentActivity();
                    ViewGroup decorView = (ViewGroup) app.getWindow().getDecorView();
                    app.runOnUiThread(new TaskRunnable(this, decorView, 0));
                }
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
            }
        } finally {
            // attached is cleared even if removal threw, so a later show takes the add path again.
            this.attached = false;
        }
    }

    /**
     * When already attached, show only pushes the current params to the window manager; otherwise
     * it adds the views.
     */
    public void show() {
        if (this.attached) {
            if (this.attached) {
                windowManager.updateViewLayout(pointerView, pointerParams);
                if (this.slideEndView != null) {
                    windowManager.updateViewLayout(this.slideEndView, this.slideEndParams);
                }
            }
        } else {
            // Adding a window for a finishing or destroyed activity would fail, so show quietly
            // does nothing.
            if (this.activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            try {
                // 检查 pointerView 是否已 attach，如果是则先移除再添加
                if (pointerView.getParent() != null) {
                    // A view that still has a parent would make addView throw, so any stale
                    // attachment is removed first.
                    windowManager.removeViewImmediate(pointerView);
                }
                windowManager.addView(pointerView, pointerParams);
                if (slideEndView != null) {
                    // 检查 slideEndView 是否已 attach，如果是则先移除再添加
                    if (slideEndView.getParent() != null) {
                        windowManager.removeViewImmediate(slideEndView);
                    }
                    windowManager.addView(this.slideEndView, this.slideEndParams);
                    // The connecting line is drawn only for slide pointers whose bean id is 0.
                    if (this.pointerBean.getId() == 0) {
                        addLine(this.activity);
                    }
                }
                // attached becomes true only after every addView succeeds. On any caught
                // exception, show returns before the lifecycle listener is registered.
                this.attached = true;
            } catch (NullPointerException exception) {
                exception.printStackTrace();
                return;
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
                return;
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
                return;
            } catch (WindowManager.BadTokenException exception) {
                exception.printStackTrace();
                return;
            }
            if ((this.lifecycleListener != null) && (this.lifecycleListener.activity != null)) {
                try {
                    this.lifecycleListener.activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The parameters are absolute window coordinates written into the shared pointerParams. With
     * current set, they are ignored and the construction position is restored. updateViewLayout
     * throws IllegalArgumentException for a view not attached, which is caught.
     */
    public void moveTo(int relativePercentX, int relativePercentY,  boolean current) {

        if (this.pointerView != null) {
            try {
                WindowManager.LayoutParams params = this.pointerParams;
                params.x = relativePercentX;
                params.y = relativePercentY;
                if (current) {
                    params.x = this.savedX;
                    params.y = this.savedY;
                }
                windowManager.updateViewLayout(this.pointerView, params);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        }
    }

    public void dismissPopup() {
        if ((this.tipPopup != null) && (this.tipPopup.isShowing())) {
            this.tipPopup.dismiss();
            // Clearing the reference makes the next showPopup build a fresh popup.
            this.tipPopup = null;
        }
    }

    /**
     * Centers the popup above the chosen marker using the bean's decor-relative point. With
     * pointerX 540, a 200px-wide popup gives xOff 440; yOff is the point's y minus the popup and
     * marker heights.
     */
    public void showPopup(Activity activity, View popView) {
        int xOff, yOff;
        if (this.tipPopup == null) {
            this.tipPopup = new TipPopup(activity, this);
            this.tipPopup.setOutsideTouchable(true);
        }
        if (!this.tipPopup.isShowing()) {
            // Without a bean nothing is shown, although the popup has already been created.
            if (this.pointerBean == null) {
                return;
            } else if (this.pointerBean.getType() == 3 && this.slideEndView != null && popView == this.slideEndView) {
                xOff = this.pointerBean.getSlideEndPointerX()- this.tipPopup.getWidth() / 2;
                yOff = this.pointerBean.getSlideEndPointerY() - this.tipPopup.getHeight() - this.slideEndView.getHeight();
            } else {
                xOff = this.pointerBean.getPointerX() - this.tipPopup.getWidth() / 2;
                yOff = this.pointerBean.getPointerY() - this.tipPopup.getHeight() - this.pointerView.getHeight();
            }
            this.tipPopup.showAtLocation((activity.getWindow().getDecorView()), Gravity.TOP | Gravity.START, xOff, yOff);
        }
    }

    public void addLine(Activity activity) {
        Point start = toLinePoint(this.pointerParams);
        Point end = toLinePoint(this.slideEndParams);
        Activity app = ActivityTracker.getInstance().getCurrentActivity();
        if (app != null) {
            lineContainer = new FrameLayout(app);
            // The container is sized to the decor's right and bottom edges, so the line can span
            // the whole area the markers can reach.
            ViewGroup.LayoutParams contParams = new ViewGroup.LayoutParams(rightX, bottomY);
            lineContainer.setLayoutParams(contParams);

            linePoint = new LineView(activity, start, end);
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            linePoint.setLayoutParams(lineParams);
            lineContainer.addView(linePoint);
            ViewGroup root = (ViewGroup) app.getWindow().getDecorView();
            root.getWidth();
            root.getHeight();
            linePoint.getWidth();
            linePoint.getHeight();
            root.addView(lineContainer);
            // Registering the container lets cancel detect it through OverlayRegistry.
            OverlayRegistry.INSTANCE.views.add(lineContainer);
        }
    }

    public void setName(String text) {
        if (this.pointerView != null) {
            // Only slide pointers get the S prefix on the start marker; the end marker always gets
            // E. For text "3" the markers show "S3" and "E3", while the bean stores "3".
            this.pointerView.setText(pointerBean != null && pointerBean.getType() == 3 ? StringUtil.concat("S", text) : text);
        }
        if (this.slideEndView != null) {
            this.slideEndView.setText("E" + text);
        }
        if (pointerBean != null) {
            pointerBean.setPointerName(text);
        }
    }

    @Override
    public void release() {
        if (this.attached) {
            // Cancelling first uses the window manager and views before the references below are
            // cleared; tipPopup and pointerBean are not cleared.
            cancel();
        }
        this.activity = null;
        this.pointerView = null;
        this.slideEndView = null;
        this.linePoint = null;
        this.lineContainer = null;
        this.slideEndParams = null;
        this.windowManager = null;
        this.pointerParams = null;
        this.lifecycleListener = null;
    }

    /**
     * Inverse of the constructor's placement. A window at (507, 1047) with halfSize 33 and decor
     * origin (0, 80) maps back to (540, 1000).
     */
    public Point toLinePoint(WindowManager.LayoutParams params) {
        Point point = new Point();
        point.x = ((params.x + halfSize) - screenX);
        point.y = ((params.y + halfSize) - screenY);
        return point;
    }

    public void setFocus(boolean focus) {
        if (this.pointerView != null) {
            this.pointerView.setFocus(focus);
        }
        if (this.slideEndView != null) {
            this.slideEndView.setFocus(focus);
        }
    }

}

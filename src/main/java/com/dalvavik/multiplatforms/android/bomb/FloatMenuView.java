package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joke.basetoollib.LoadDrawableUtils;
import com.joke.script.bean.ScriptState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FloatMenuView extends FrameLayout {
    public static boolean speedEnabled; public static boolean autoClickEnabled; public static boolean recorderEnabled; public static boolean touchBlocked; public static volatile FloatMenuView instance;
    public boolean expanded = false;
    public LinearLayout logoView; public TextView backLabel; public ImageView backIcon; public ImageView logoIcon; public RelativeLayout root; public LinearLayout topBar; public LinearLayout tabRow; public FrameLayout contentContainer; public boolean clickerPageOpened = false; public boolean locked = false; public boolean headerVisible = true;
    public int defaultTab = -1; public int selectedTab = -1; public boolean oneRow = true;
    public final int rowHeight; public final int logoSize; public final int backIconSize; public final int clickBackSize; public final int tabIconSize; public final int labelTopMargin;
    public View speedIndicator; public FrameLayout speedTab; public View autoClickIndicator; public FrameLayout autoClickTab; public View recorderIndicator; public FrameLayout recorderTab;
    public SpeedView speedView; public TextView titleView; public View divider; public ScriptHolder recordView; public View scriptView; public OnTouchListener touchListener; public AutoClickHelper speedHelper; public DeferredAction planHolder;

    public FloatMenuView(Activity activity) {
        super(activity);
        this.rowHeight = ScriptAppUtils.dipToPixels(50, activity); this.logoSize = ScriptAppUtils.dipToPixels(45, activity); this.backIconSize = ScriptAppUtils.dipToPixels(40, activity); this.clickBackSize = ScriptAppUtils.dipToPixels(16, activity); this.tabIconSize = ScriptAppUtils.dipToPixels(14, activity); this.labelTopMargin = ScriptAppUtils.dipToPixels(8, activity);
        ScriptAppUtils.dipToPixels(5, activity); ScriptAppUtils.dipToPixels(346, activity); ScriptAppUtils.dipToPixels(298, activity);
        // Two or more enabled features build the tabbed layout. A single feature builds its own
        // compact layout, checked in the order speed, auto-clicker, recorder. With no feature
        // enabled nothing is built and root and logoView stay null. The static flags are read only
        // here, so changing them later does not rebuild the view.
        if (getShow() > 1) {
            oneRow = false;
            this.root = new RelativeLayout(activity);
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.topBar = new LinearLayout(activity);
            ViewGroup.LayoutParams barParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, this.rowHeight);
            this.topBar.setId(generateViewId());
            this.topBar.setLayoutParams(barParams);
            this.topBar.setOrientation(LinearLayout.HORIZONTAL);
            this.logoView = createBackLayout(activity, ScriptAppUtils.dipToPixels(50, activity));
            this.topBar.addView(this.logoView);
            this.tabRow = new LinearLayout(activity);
            ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ScriptAppUtils.dipToPixels(245, activity), this.rowHeight);
            this.tabRow.setId(generateViewId());
            this.tabRow.setLayoutParams(rowParams);
            this.tabRow.setOrientation(LinearLayout.HORIZONTAL);
            if (speedEnabled) {
                this.speedIndicator = new View(activity);
                this.speedTab = createTab(activity, "Speed Hack", "bm_plugin_float_menu_tab_speed.png", this.speedIndicator);
                this.speedTab.setBackground(createSpeedGradient(activity));
                this.tabRow.addView(this.speedTab);
                defaultTab = 0;
            }
            if (autoClickEnabled) {
                this.autoClickIndicator = new View(activity);
                this.autoClickIndicator.setVisibility(INVISIBLE);
                this.autoClickTab = createTab(activity, "Auto-clicker", "bm_plugin_float_menu_tab_auto_click.png", this.autoClickIndicator);
                this.tabRow.addView(this.autoClickTab);
                // defaultTab is the first enabled tab in the order speed (0), auto-clicker (1),
                // recorder (2).
                if (defaultTab == -1) {
                    defaultTab = 1;
                }
                // selectedTab is overwritten by each later enabled tab, so it ends up as the index
                // of the rightmost tab. Speed never sets it because speed is always first in the
                // row.
                selectedTab = 1;
            }
            if (recorderEnabled) {
                this.recorderIndicator = new View(activity);
                this.recorderIndicator.setVisibility(INVISIBLE);
                this.recorderTab = createTab(activity, "Click-Recorder", "bm_plugin_float_menu_tab_sript_click.png", this.recorderIndicator);
                this.tabRow.addView(this.recorderTab);
                if (defaultTab == -1) {
                    defaultTab = 2;
                }
                selectedTab = 2;
            }
            this.topBar.addView(this.tabRow);
            this.root.addView(this.topBar);
            this.contentContainer = new FrameLayout(activity);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(ScriptAppUtils.dipToPixels(58, activity), ScriptAppUtils.dipToPixels(2, activity), 0, 0);
            // The 58dp left and 2dp top margins must match the
            // horizontal case in updateContentMargins.
            contentParams.addRule(RelativeLayout.BELOW, this.topBar.getId());
            this.contentContainer.setLayoutParams(contentParams);
            // Only the speed content is built up front. When auto-clicker or recorder is the
            // default tab, contentContainer stays empty until selectPage is called for that tab.
            if (defaultTab == 0) {
                createTabContent(defaultTab, activity);
                selectPage(defaultTab, activity);
            }
            this.root.addView(this.contentContainer);
            addView(this.root);
            // expanded starts false, so the tabbed menu first appears collapsed to its logo.
            applyTopBarVisibility(activity, expanded);
            setListener(activity);
        } else if (speedEnabled) {
            this.root = new RelativeLayout(activity);
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout speedRow = new LinearLayout(activity);
            ViewGroup.LayoutParams speedRowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            speedRow.setId(generateViewId());
            speedRow.setLayoutParams(speedRowParams);
            speedRow.setOrientation(LinearLayout.HORIZONTAL);
            this.logoView = createBackLayout(activity, ScriptAppUtils.dipToPixels(48, activity));
            speedRow.addView(this.logoView);
            this.speedView = createSpeedView(activity);
            GradientDrawable speedBg = new GradientDrawable();
            speedBg.setColor(Color.parseColor("#b8000000"));
            // Radii are in pairs: top-left, top-right, bottom-right, bottom-left. Only the right
            // side is rounded, so this panel joins the left-rounded logo background set in
            // applySpeedVisibility into one pill shape.
            speedBg.setCornerRadii(new float[]{ScriptAppUtils.dipToPixels(0, activity), ScriptAppUtils.dipToPixels(0, activity), ScriptAppUtils.dipToPixels(8, activity), ScriptAppUtils.dipToPixels(8, activity), ScriptAppUtils.dipToPixels(8, activity), ScriptAppUtils.dipToPixels(8, activity), ScriptAppUtils.dipToPixels(0, activity), ScriptAppUtils.dipToPixels(0, activity)});
            // In speed-only mode the root has no background, so the speed panel carries its own.
            this.speedView.setBgDrawable(speedBg);
            speedRow.addView(this.speedView);
            this.root.addView(speedRow);
            addView(this.root);
            applySpeedVisibility(activity, expanded);
            setListenerOnlySpeed(activity);
        } else if (autoClickEnabled) {
            this.root = new RelativeLayout(activity);
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // In single auto-clicker mode the root draws the rounded background itself, so the
            // record panel below draws none.
            this.root.setBackground(createRoundedBackground(activity));
            this.logoView = createClickBackLayout(activity);
            this.logoView.setId(generateViewId());
            this.root.addView(this.logoView);
            this.titleView = new TextView(activity);
            ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ScriptAppUtils.dipToPixels(240, activity), ScriptAppUtils.dipToPixels(45, activity));
            this.titleView.setGravity(Gravity.CENTER);
            this.titleView.setLayoutParams(titleParams);
            this.titleView.setText("连点器");
            this.titleView.setTextColor(Color.WHITE);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.divider = new View(activity);
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ScriptAppUtils.dipToPixels(240, activity), ScriptAppUtils.dipToPixels(1, activity));
            dividerParams.addRule(RelativeLayout.BELOW, this.logoView.getId());
            this.divider.setLayoutParams(dividerParams);
            this.divider.setBackgroundColor(Color.parseColor("#323232"));
            this.root.addView(this.titleView);
            this.root.addView(this.divider);
            this.recordView = createRecordView(activity);
            this.recordView.setBgDrawable(null);
            ((RelativeLayout.LayoutParams) this.recordView.getLayoutParams()).addRule(RelativeLayout.BELOW, this.logoView.getId());
            this.root.addView(this.recordView);
            addView(this.root);
            setMenuExpanded(activity, expanded);
            setListenerOnlyAutoClick(activity);
        } else if (recorderEnabled) {
            this.root = new RelativeLayout(activity);
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.root.setBackground(createRoundedBackground(activity));
            this.logoView = createClickBackLayout(activity);
            this.logoView.setId(generateViewId());
            this.root.addView(this.logoView);
            this.titleView = new TextView(activity);
            ViewGroup.LayoutParams recTitleParams = new ViewGroup.LayoutParams(ScriptAppUtils.dipToPixels(240, activity), ScriptAppUtils.dipToPixels(45, activity));
            this.titleView.setGravity(Gravity.CENTER);
            this.titleView.setLayoutParams(recTitleParams);
            this.titleView.setText("Recorder");
            this.titleView.setTextColor(Color.WHITE);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.divider = new View(activity);
            RelativeLayout.LayoutParams recDividerParams = new RelativeLayout.LayoutParams(ScriptAppUtils.dipToPixels(240, activity), ScriptAppUtils.dipToPixels(1, activity));
            recDividerParams.addRule(RelativeLayout.BELOW, this.logoView.getId());
            this.divider.setLayoutParams(recDividerParams);
            this.divider.setBackgroundColor(Color.parseColor("#323232"));
            this.root.addView(this.titleView);
            this.root.addView(this.divider);
            this.scriptView = createScriptView(activity);
            // Only a ScriptRunner has setBgDrawable; the root already draws the rounded
            // background.
            if (this.scriptView instanceof ScriptRunner) {
                ((ScriptRunner) this.scriptView).setBgDrawable(null);
            }
            ((RelativeLayout.LayoutParams) this.scriptView.getLayoutParams()).addRule(RelativeLayout.BELOW, this.logoView.getId());
            this.root.addView(this.scriptView);
            addView(this.root);
            setMenuExpanded(activity, expanded);
            setListenerOnlyMinWinow(activity);
        }
    }

    /**
     * Counts the enabled features, giving 0 to 3.
     */
    private int getShow() {
        int count = speedEnabled ? 1 : 0;
        if (autoClickEnabled) {
            count++;
        }
        return recorderEnabled ? count + 1 : count;
    }

    /**
     * Each view gets a distinct code, and MenuClickListener tells the clicks apart by that number.
     */
    public void setListener(Context context) {
        if (this.logoView != null) {
            this.logoView.setOnClickListener(new ControlClickListener(this, context, 0));
        }
        if (this.speedTab != null) {
            this.speedTab.setOnClickListener(new ControlClickListener(this, context, 1));
        }
        if (this.autoClickTab != null) {
            this.autoClickTab.setOnClickListener(new ControlClickListener(this, context, 2));
        }
        if (this.recorderTab != null) {
            this.recorderTab.setOnClickListener(new ControlClickListener(this, context, 3));
        }
    }

    public void setListenerOnlyAutoClick(Context context) {
        if (this.logoView != null) {
            this.logoView.setOnClickListener(new MenuToggleListener(this, context, 1));
        }
        if (this.backIcon != null) {
            this.backIcon.setOnClickListener(new ControlClickListener(this, context, 6));
        }
    }

    public void setListenerOnlyMinWinow(Context context) {
        if (this.logoView != null) {
            this.logoView.setOnClickListener(new ControlClickListener(this, context, 7));
        }
        if (this.backIcon != null) {
            this.backIcon.setOnClickListener(new ControlClickListener(this, context, 8));
        }
    }

    public void setListenerOnlySpeed(Context context) {
        if (this.logoView != null) {
            this.logoView.setOnClickListener(new MenuToggleListener(this, context, 0));
        }
    }

    public void setListenerOnlyTwoOpen(Context context) {
        if (this.logoView != null) {
            this.logoView.setOnClickListener(new ControlClickListener(this, context, 4));
        }
        if (this.backIcon != null) {
            this.backIcon.setOnClickListener(new ControlClickListener(this, context, 5));
        }
    }

    public void setOnMenuOpenListener(MenuOpenListener listener) {
    }

    public static ShapeDrawable createRoundedBackground(Context context) {
        float[] corners = new float[8]; float[] innerCorners = new float[8];
        for (int i = 0; i < 8; i++) {
            corners[i] = ScriptAppUtils.dipToPixels(8, context);
            innerCorners[i] = ScriptAppUtils.dipToPixels(8, context);
        }
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(corners, new RectF(0.0f, 0.0f, 0.0f, 0.0f), innerCorners));
        // #b8000000 is black with alpha 0xb8, the translucent dark used for every panel.
        shape.getPaint().setColor(Color.parseColor("#b8000000"));
        return shape;
    }

    public static GradientDrawable createSpeedGradient(Context context) {
        // -2130706433 is 0x80FFFFFF, white at half alpha fading to transparent. All radii are
        // zero, so corners stay square.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-2130706433, 0});
        gradient.setCornerRadii(new float[]{ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context)});
        return gradient;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (touchBlocked) {
            return super.dispatchTouchEvent(event);
        }
        if (this.touchListener != null && this.touchListener.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the logo/back button and stores its icons in logoIcon, backIcon and backLabel. A
     * second call would replace those fields, so the visibility methods would only toggle the
     * newest views. The collapsed state shows the logo; the expanded state shows the back icon and
     * label.
     */
    public final LinearLayout createBackLayout(Activity activity, int width) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setId(generateViewId());
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(width, this.rowHeight);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layout_params);
        layout.setGravity(Gravity.CENTER);
        this.logoIcon = new ImageView(activity);
        android.widget.LinearLayout.LayoutParams logo_params = new android.widget.LinearLayout.LayoutParams(this.backIconSize, this.backIconSize);
        this.logoIcon.setLayoutParams(logo_params);
        this.logoIcon.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable("bm_plugin_menu_icon.png"));
        this.backIcon = new ImageView(activity);
        android.widget.LinearLayout.LayoutParams back_params = new android.widget.LinearLayout.LayoutParams(this.tabIconSize, this.tabIconSize);
        this.backIcon.setLayoutParams(back_params);
        this.backIcon.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable("bm_plugin_float_menu_back.png"));
        this.backLabel = new TextView(activity);
        this.backLabel.setTextColor(Color.WHITE);
        android.widget.LinearLayout.LayoutParams label_params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.backLabel.setLayoutParams(label_params);
        label_params.topMargin = this.labelTopMargin;
        this.backLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        this.backLabel.setText("Back");
        layout.addView(this.logoIcon);
        layout.addView(this.backIcon);
        layout.addView(this.backLabel);
        return layout;
    }

    /**
     * Square variant for the single auto-clicker and recorder modes. It has no text label, so
     * backLabel stays null there.
     */
    public final LinearLayout createClickBackLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setId(generateViewId());
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(this.logoSize, this.logoSize);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layout_params);
        layout.setGravity(Gravity.CENTER);
        this.logoIcon = new ImageView(activity);
        android.widget.LinearLayout.LayoutParams logo_params = new android.widget.LinearLayout.LayoutParams(this.backIconSize, this.backIconSize);
        this.logoIcon.setLayoutParams(logo_params);
        this.logoIcon.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable("bm_plugin_menu_icon.png"));
        this.backIcon = new ImageView(activity);
        android.widget.LinearLayout.LayoutParams back_params = new android.widget.LinearLayout.LayoutParams(this.clickBackSize, this.clickBackSize);
        this.backIcon.setLayoutParams(back_params);
        this.backIcon.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable("bm_plugin_float_click_back.png"));
        layout.addView(this.logoIcon);
        layout.addView(this.backIcon);
        return layout;
    }

    public final SpeedView createSpeedView(Context context) {
        // speedHelper becomes non-null only here. Its presence is what makes the visibility
        // methods call initNativeHook on expand, so the hook is never set up in modes without the
        // speed view.
        this.speedHelper = new AutoClickHelper();
        SpeedView speedView = new SpeedView(context);
        speedView.setSpeedChangeListener(new SpeedChangeHandler(0));
        speedView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return speedView;
    }

    public LinearLayout getLogoView() {
        return this.logoView;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    public final FrameLayout createTab(Activity activity, String title, String iconName, View indicator) {
        FrameLayout tab = new FrameLayout(activity);
        // Zero width with weight 1 makes the enabled tabs split the 245dp tab row equally, for
        // example 122.5dp each with two tabs.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, this.rowHeight);
        tabParams.weight = 1.0f;
        tab.setLayoutParams(tabParams);
        LinearLayout tabContent = new LinearLayout(activity);
        tabContent.setId(generateViewId());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContent.setOrientation(LinearLayout.VERTICAL);
        tabContent.setLayoutParams(contentParams);
        tabContent.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(activity);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(this.tabIconSize, this.tabIconSize);
        icon.setLayoutParams(iconParams);
        icon.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable(iconName));
        tabContent.addView(icon);
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = this.labelTopMargin;
        label.setLayoutParams(labelParams);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        label.setText(title);
        tabContent.addView(label);
        tab.addView(tabContent);
        // Indicator bar is 16x2dp, pinned bottom-centre.
        android.widget.FrameLayout.LayoutParams indicatorParams = new android.widget.FrameLayout.LayoutParams(ScriptAppUtils.dipToPixels(16, activity), ScriptAppUtils.dipToPixels(2, activity));
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(indicatorParams);
        float[] innerCorners = new float[8]; float[] outerCorners = new float[8];
        for (int i = 0; i < 8; i++) {
            innerCorners[i] = ScriptAppUtils.dipToPixels(2, activity);
            outerCorners[i] = ScriptAppUtils.dipToPixels(2, activity);
        }
        ShapeDrawable indicatorDrawable = new ShapeDrawable(new RoundRectShape(innerCorners, new RectF(0.0f, 0.0f, 0.0f, 0.0f), outerCorners));
        indicatorDrawable.getPaint().setColor(Color.parseColor("#0089FF"));
        indicator.setBackground(indicatorDrawable);
        tab.addView(indicator);
        return tab;
    }

    /**
     * Returns null whenever scriptView is not a ScriptRunner, including before the recorder
     * content is built.
     */
    public ScriptRunner getScriptView() {
        if (this.scriptView instanceof ScriptRunner) {
            return (ScriptRunner) this.scriptView;
        }
        return null;
    }

    public void setSpeedVisible(int visibility) {
        if (this.speedTab != null) {
            this.speedTab.setVisibility(visibility);
        }
    }

    /**
     * Indices: 0 is the speed panel, 1 the auto-clicker plan list (recordView), 2 the
     * click-recorder (scriptView). Any other value does nothing.
     */
    public final void createTabContent(int tabIndex, Context context) {
        switch (tabIndex) {
            case 0:
                this.speedView = createSpeedView(context);
                this.contentContainer.addView(this.speedView);
                return;
            case 1:
                this.recordView = createRecordView(context);
                this.contentContainer.addView(this.recordView);
                return;
            case 2:
                this.scriptView = createScriptView(context);
                this.contentContainer.addView(this.scriptView);
                return;
            default:
        }
    }

    public final void showClickerPage(boolean reload) {
        // true reloads the plan list. false adds a plan, but only while the empty view is showing
        // and a top activity exists.
        if (reload) {
            if (this.planHolder != null) {
                this.planHolder.loadPlans();
            }
        } else if (this.planHolder != null) {
            // holder is cast to ScriptHolder because createRecordView stores one there.
            ScriptHolder holder = (ScriptHolder) this.planHolder.holder;
            if (holder != null && holder.getEmptyViewVisible() != null && ((ScriptHolder) this.planHolder.holder).getEmptyViewVisible().getVisibility() == VISIBLE) {
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                if (activity != null) {
                    this.planHolder.createPlan(activity);
                }
            }
        }
    }

    public final View createScriptView(Context context) {
        DialogManager recordMsgUtils = ScriptAppUtils.syncLock;
        // This is a shared slot on a global object, so each call replaces the listener set by the
        // previous script view.
        recordMsgUtils.tabFloatMainListener = new DialogManager(this, 2);
        ScriptRunner runner = new ScriptRunner(context);
        runner.startTime = 0L;
        runner.scriptState = ScriptState.NONE;
        runner.actions = new ArrayList<>();
        runner.firstStart = true;
        runner.actionTimes = new HashMap<>();
        runner.lastActionTime = 0L;
        runner.currentAction = null;
        // The handler is bound to the calling thread's looper, so this method has to run on a
        // thread that has one, normally the main thread.
        runner.handler = new ScriptHandler(runner, Looper.myLooper(), 1);
        runner.paused = false;
        runner.smallSize = ScriptAppUtils.dpToPixels(context, 110.0F);
        runner.largeSize = ScriptAppUtils.dpToPixels(context, 150.0F);
        runner.homeView = ResourceLoader.loadView("script_home");
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // The whole home UI, project panel, overlay and operation view are built only when the
        // layout loaded and a current activity exists. Otherwise the runner stays an empty
        // container.
        if (runner.homeView != null && activity != null) {
            runner.screenOffset = new int[2];
            // Stores where the activity's decor view sits on screen, as an x,y pair.
            activity.getWindow().getDecorView().getLocationOnScreen(runner.screenOffset);
            // Views in the loaded layouts are found by tag, not by id. Each tag has to exist in
            // the layout with exactly this spelling and view type, or the lookup or cast fails.
            runner.homeRoot = (LinearLayout) runner.homeView.findViewWithTag("home_root");
            runner.homeRoot.setBackground(ResourceLoader.loadXmlDrawable("script_home_shape"));
            runner.homeBack = (LinearLayout) runner.homeView.findViewWithTag("home_back");
            View backIconView = (ImageView) runner.homeView.findViewWithTag("home_back_iv");
            backIconView.setBackground(ResourceLoader.loadDrawable("script_ic_back"));
            backIconView.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 14.0F), ScriptAppUtils.dpToPixels(activity, 14.0F)));
            runner.homeRecord = (LinearLayout) runner.homeView.findViewWithTag("home_record");
            runner.homeRecordText = (TextView) runner.homeView.findViewWithTag("home_record_tv");
            runner.homeRecordIcon = (ImageView) runner.homeView.findViewWithTag("home_record_iv");
            runner.homeRecordIcon.setBackground(ResourceLoader.loadDrawable("script_ic_record"));
            runner.homeRecordIcon.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 14.0F), ScriptAppUtils.dpToPixels(activity, 14.0F)));
            runner.homeText = (LinearLayout) runner.homeView.findViewWithTag("home_text");
            View textIconView = (ImageView) runner.homeView.findViewWithTag("home_text_iv");
            textIconView.setBackground(ResourceLoader.loadDrawable("script_ic_text"));
            textIconView.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 14.0F), ScriptAppUtils.dpToPixels(activity, 14.0F)));
            runner.homeColor = (LinearLayout) runner.homeView.findViewWithTag("home_color");
            View colorIconView = (ImageView) runner.homeView.findViewWithTag("home_color_iv");
            colorIconView.setBackground(ResourceLoader.loadDrawable("script_ic_color"));
            colorIconView.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 14.0F), ScriptAppUtils.dpToPixels(activity, 14.0F)));
            runner.homeColor.setVisibility(GONE);
            runner.homeNumber = (LinearLayout) runner.homeView.findViewWithTag("home_number");
            View numberIconView = (ImageView) runner.homeView.findViewWithTag("home_number_iv");
            numberIconView.setBackground(ResourceLoader.loadDrawable("script_ic_number"));
            numberIconView.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 14.0F), ScriptAppUtils.dpToPixels(activity, 14.0F)));
            runner.playLayout = (LinearLayout) runner.homeView.findViewWithTag("play_layout");
            ((LinearLayout) runner.homeView.findViewWithTag("play_root")).setBackground(ResourceLoader.loadXmlDrawable("script_play_layout_shape"));
            runner.playOperateIcon = (ImageView) runner.homeView.findViewWithTag("play_operate_iv");
            runner.playOperateIcon.setBackground(ResourceLoader.loadDrawable("script_ic_running_play"));
            runner.playOperateIcon.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 20.0F), ScriptAppUtils.dpToPixels(activity, 20.0F)));
            runner.playDisplayIcon = (ImageView) runner.homeView.findViewWithTag("play_display_iv");
            runner.playDisplayIcon.setBackground(ResourceLoader.loadDrawable("script_ic_show"));
            runner.playDisplayIcon.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 14.0F), ScriptAppUtils.dpToPixels(activity, 14.0F)));
            runner.projectNameView = (TextView) runner.homeView.findViewWithTag("project_name");
            runner.playCloseLayout = (LinearLayout) runner.homeView.findViewWithTag("play_close_layout");
            runner.playCloseLayout.setBackground(ResourceLoader.loadXmlDrawable("script_play_close_shape"));
            View closeIconView = (ImageView) runner.homeView.findViewWithTag("play_close_iv");
            closeIconView.setBackground(ResourceLoader.loadDrawable("script_ic_float_close"));
            closeIconView.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 7.0F), ScriptAppUtils.dpToPixels(activity, 7.0F)));
            runner.addView(runner.homeView);
            ProjectPanel projectPanel = new ProjectPanel(activity);
            View panelLayout = ResourceLoader.loadView("script_dialog_project_list");
            if (panelLayout != null) {
                projectPanel.root = (LinearLayout) panelLayout.findViewWithTag("root");
                projectPanel.root.setBackground(ResourceLoader.loadXmlDrawable("script_action_shape"));
                projectPanel.root.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(projectPanel.getContext(), 240.0F), ScriptAppUtils.dpToPixels(projectPanel.getContext(), 245.0F)));
                projectPanel.helpIcon = (ImageView) panelLayout.findViewWithTag("project_list_help");
                projectPanel.helpIcon.setBackground(ResourceLoader.loadDrawable("script_ic_help"));
                ViewGroup.LayoutParams helpParams = projectPanel.helpIcon.getLayoutParams();
                helpParams.width = ScriptAppUtils.dpToPixels(projectPanel.getContext(), 20.0F);
                helpParams.height = ScriptAppUtils.dpToPixels(projectPanel.getContext(), 20.0F);
                projectPanel.helpIcon.setLayoutParams(helpParams);
                projectPanel.createButton = (TextView) panelLayout.findViewWithTag("project_list_create");
                // The tag is spelled this way in the layout, so it must stay as written.
                projectPanel.emptyView = (TextView) panelLayout.findViewWithTag("prokect_empty_view");
                projectPanel.createButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_create_shape"));
                ListView projectListView = (ListView) panelLayout.findViewWithTag("project_list_view");
                List projects = ScriptAppUtils.getAllScriptProjects(projectPanel.getContext());
                // The empty hint is shown only when there are no saved projects. Both branches
                // tolerate a layout without that view.
                if (projects.size() == 0) {
                    View emptyView = projectPanel.emptyView;
                    if (emptyView != null) {
                        emptyView.setVisibility(VISIBLE);
                    }
                } else {
                    View emptyView = projectPanel.emptyView;
                    if (emptyView != null) {
                        emptyView.setVisibility(GONE);
                    }
                }
                ScriptItemAdapter projectAdapter = new ScriptItemAdapter();
                projectAdapter.items = projects;
                projectPanel.adapter = projectAdapter;
                projectListView.setAdapter(projectAdapter);
                Activity dialogActivity = ActivityTracker.getInstance().getCurrentActivity();
                if (dialogActivity != null) {
                    ProjectDialog projectDialog = new ProjectDialog(dialogActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    View dialogLayout = ResourceLoader.loadView("script_dialog_project");
                    if (dialogLayout != null) {
                        projectDialog.root = (LinearLayout) dialogLayout.findViewWithTag("root");
                        projectDialog.root.setBackground(ResourceLoader.loadXmlDrawable("script_action_shape"));
                        Display defaultDisplay = ((WindowManager) projectDialog.getContext().getSystemService("window")).getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        // Only in landscape (width greater than height) are the dialog root and
                        // list given fixed sizes: 240x260dp and 240x150dp. In portrait the sizes
                        // from the layout are kept.
                        if (point.x > point.y) {
                            projectDialog.root.setLayoutParams(new FrameLayout.LayoutParams(ScriptAppUtils.dpToPixels(projectDialog.getContext(), 240.0F), ScriptAppUtils.dpToPixels(projectDialog.getContext(), 260.0F)));
                        }
                        projectDialog.backIcon = (ImageView) dialogLayout.findViewWithTag("project_back");
                        projectDialog.backIcon.setBackground(ResourceLoader.loadDrawable("script_ic_white_back"));
                        ViewGroup.LayoutParams backParams = projectDialog.backIcon.getLayoutParams();
                        backParams.width = ScriptAppUtils.dpToPixels(projectDialog.getContext(), 20.0F);
                        backParams.height = ScriptAppUtils.dpToPixels(projectDialog.getContext(), 20.0F);
                        projectDialog.backIcon.setLayoutParams(backParams);
                        projectDialog.titleView = (TextView) dialogLayout.findViewWithTag("project_title");
                        projectDialog.settingView = (TextView) dialogLayout.findViewWithTag("project_setting");
                        projectDialog.cancelButton = (TextView) dialogLayout.findViewWithTag("project_cancel");
                        projectDialog.cancelButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_cancel_shape"));
                        projectDialog.saveButton = (TextView) dialogLayout.findViewWithTag("project_save");
                        projectDialog.saveButton.setBackground(ResourceLoader.loadXmlDrawable("script_project_create_shape"));
                        ListView projectItems = (ListView) dialogLayout.findViewWithTag("project_list");
                        if (point.x > point.y) {
                            projectItems.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(projectDialog.getContext(), 240.0F), ScriptAppUtils.dpToPixels(projectDialog.getContext(), 150.0F)));
                        }
                        projectDialog.adapter = new ScriptItemAdapter(new ArrayList(), 0);
                        projectItems.setAdapter(projectDialog.adapter);
                        Activity editActivity = ActivityTracker.getInstance().getCurrentActivity();
                        if (editActivity != null) {
                            projectDialog.editDialog = new EditDialog(editActivity);
                        }
                        projectDialog.setContentView(dialogLayout);
                        projectDialog.adapter.owner = new DialogManager(projectDialog, 6);
                        projectDialog.backIcon.setOnClickListener(new DialogClickHandler(projectDialog, 0));
                        projectDialog.settingView.setOnClickListener(new DialogClickHandler(projectDialog, 1));
                        projectDialog.saveButton.setOnClickListener(new ViewClickHandler(projectDialog, 2));
                        projectDialog.cancelButton.setOnClickListener(new DialogClickHandler(projectDialog, 2));
                        projectDialog.editDialog.callback = new ScriptDecoder(projectDialog, 5);
                    }
                    projectPanel.projectDialog = projectDialog;
                }
                projectListView.setOnScrollListener(new ListScrollListener(1));
                projectPanel.addView(panelLayout);
                projectPanel.adapter.owner = new ScriptDecoder(projectPanel, 2);
                projectPanel.projectDialog.projectListener = new DialogManager(projectPanel, 4);
                projectPanel.helpIcon.setOnClickListener(new SimpleClickListener(2));
                projectPanel.createButton.setOnClickListener(new IndexedClickListener(2, projectPanel));
            }
            runner.projectPanel = projectPanel;
            FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ScriptAppUtils.dpToPixels(activity, 304.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            runner.projectPanel.setLayoutParams(panelParams);
            runner.addView(runner.projectPanel);
            Log.w("dbg________", "ScriptRecordMsgUtils.getInstance().getTabFloatMainListener():" + recordMsgUtils.tabFloatMainListener);
            // The project panel (304dp wide) is attached but starts hidden behind the home view.
            runner.projectPanel.setVisibility(GONE);
            runner.recordOverlay = new RecordOverlay(activity);
            OperationView operationView = new OperationView(activity, null, 0);
            operationView.controller = new OperationController(operationView);
            operationView.controller.attach(activity);
            runner.operationView = operationView;
            runner.recordOverlay.setListener(new RunnerListener(runner, activity));
            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            runner.recordOverlay.setLayoutParams(overlayParams);
        }
        if (runner.homeView != null) {
            Activity dialogActivity = ActivityTracker.getInstance().getCurrentActivity();
            if (dialogActivity != null) {
                FloatingDialog actionDialog = new FloatingDialog(dialogActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen, 1);
                View actionLayout = ResourceLoader.loadView("script_dialog_action");
                if (actionLayout != null) {
                    actionDialog.root = (LinearLayout) actionLayout.findViewWithTag("root");
                    actionDialog.root.setBackground(ResourceLoader.loadXmlDrawable("script_action_shape"));
                    Display defaultDisplay = ((WindowManager) actionDialog.getContext().getSystemService("window")).getDefaultDisplay();
                    Point point = new Point();
                    // The same Point object is stored first and filled afterwards, so the dialog's
                    // screenSize holds the real display size.
                    actionDialog.screenSize = point;
                    defaultDisplay.getSize(point);
                    Point screenSize = (Point) actionDialog.screenSize;
                    if (screenSize.x > screenSize.y) {
                        ((LinearLayout) actionDialog.root).setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(actionDialog.getContext(), 240.0F), ScriptAppUtils.dpToPixels(actionDialog.getContext(), 260.0F)));
                    }
                    actionDialog.cancelButton = (TextView) actionLayout.findViewWithTag("action_cancel");
                    actionDialog.resumeButton = (TextView) actionLayout.findViewWithTag("action_resume");
                    // Resume starts hidden; the save and cancel buttons are the only visible
                    // actions at first.
                    actionDialog.resumeButton.setVisibility(GONE);
                    actionDialog.saveButton = (TextView) actionLayout.findViewWithTag("action_save");
                    ListView actionList = (ListView) actionLayout.findViewWithTag("action_list");
                    Point listScreenSize = (Point) actionDialog.screenSize;
                    if (listScreenSize.x > listScreenSize.y) {
                        actionList.setLayoutParams(new LinearLayout.LayoutParams(ScriptAppUtils.dpToPixels(actionDialog.getContext(), 240.0F), ScriptAppUtils.dpToPixels(actionDialog.getContext(), 160.0F)));
                    }
                    ScriptItemAdapter actionAdapter = new ScriptItemAdapter(new ArrayList(), 0);
                    actionDialog.adapter = actionAdapter;
                    actionList.setAdapter(actionAdapter);
                    actionDialog.setContentView(actionLayout);
                    ((ScriptItemAdapter) actionDialog.adapter).owner = new DialogManager(actionDialog, 5);
                    actionDialog.saveButton.setOnClickListener(new ScriptActionRunner(actionDialog, 0));
                    actionDialog.cancelButton.setOnClickListener(new ScriptActionRunner(actionDialog, 1));
                    actionDialog.resumeButton.setOnClickListener(new SimpleClickListener(actionDialog));
                }
                runner.actionDialog = actionDialog;
                actionDialog.host = new ProjectDialogCallback(runner);
            }
            ProjectPanel projectPanel = runner.projectPanel;
            if (projectPanel != null) {
                projectPanel.setListener(new RunnerListener(runner));
                if (dialogActivity != null) {
                    runner.editDialog = new EditDialog(dialogActivity);
                    runner.editDialog.callback = new ProjectDialogCallback(runner);
                }
            }
            runner.homeBack.setOnClickListener(new ViewClickHandler(runner, 0));
            runner.homeRecord.setOnClickListener(new RunnerClickHandler(runner, 0));
            runner.homeText.setOnClickListener(new RunnerClickHandler(runner, 1));
            runner.homeColor.setOnClickListener(new SimpleClickListener(1));
            runner.homeNumber.setOnClickListener(new RunnerClickHandler(runner, 2));
            runner.playOperateIcon.setOnClickListener(new RunnerClickHandler(runner, 3));
            runner.playDisplayIcon.setOnClickListener(new RunnerClickHandler(runner, 4));
            runner.playCloseLayout.setOnClickListener(new RunnerClickHandler(runner, 5));
        }
        this.scriptView = runner;
        RelativeLayout.LayoutParams scriptParams = new RelativeLayout.LayoutParams(ScriptAppUtils.dipToPixels(245, context), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.scriptView.setLayoutParams(scriptParams);
        return this.scriptView;
    }

    public final ScriptHolder createRecordView(Context context) {
        // planHolder is assigned before anything else so the listeners below can point at it as
        // their owner.
        this.planHolder = new DeferredAction(2);
        LoadDrawableUtils.getInstance().getClass();
        LoadDrawableUtils.getInstance().initContext(context);
        ScriptHolder scriptHolder = new ScriptHolder(context);
        // In single-feature mode the root already draws the rounded dark background, so the panel
        // adds its own only in tabbed mode.
        boolean oneRowMode = oneRow;
        scriptHolder.panelWidth = ZipUtils.dpToPxInt(240, context);
        scriptHolder.panelHeight = ZipUtils.dpToPxInt(245, context);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(context);
        textView.setId(generateViewId());
        // The empty-state text and the list are both 187dp tall, so the recorder controls under
        // each sit at the same height.
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZipUtils.dpToPxInt(187, context)));
        textView.setText("No Record Selected");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#c4c4c4"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        View emptyCreateRow = scriptHolder.createRecorderView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, textView.getId());
        layoutParams.leftMargin = ZipUtils.dpToPxInt(17, context);
        emptyCreateRow.setLayoutParams(layoutParams);
        relativeLayout.addView(textView);
        relativeLayout.addView(emptyCreateRow);
        scriptHolder.emptyLayout = relativeLayout;
        // Both the empty layout and the list layout start INVISIBLE, so only the centred progress
        // bar shows until one of them is revealed. createRecorderView is called once for each
        // layer because a view can have only one parent.
        relativeLayout.setVisibility(INVISIBLE);
        RelativeLayout relativeLayout2 = new RelativeLayout(context);
        ViewGroup.MarginLayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(ZipUtils.dpToPxInt(12, context), ZipUtils.dpToPxInt(12, context), ZipUtils.dpToPxInt(12, context), 0);
        relativeLayout2.setLayoutParams(layoutParams2);
        PlanListAdapter planListAdapter = new PlanListAdapter(context, new ArrayList<>());
        scriptHolder.adapter = planListAdapter;
        planListAdapter.itemListener = new DialogManager(scriptHolder, 1);
        planListAdapter.dialogs = new ScriptDecoder(scriptHolder, 1);
        scriptHolder.listView = new ListView(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZipUtils.dpToPxInt(187, context));
        scriptHolder.listView.setLayoutParams(layoutParams3);
        scriptHolder.listView.setDividerHeight(0);
        scriptHolder.listView.setId(generateViewId());
        scriptHolder.listView.setAdapter(scriptHolder.adapter);
        scriptHolder.listView.setVerticalScrollBarEnabled(false);
        scriptHolder.listView.setCacheColorHint(0);
        scriptHolder.listView.setOnItemClickListener(new PlanItemClickListener(scriptHolder));
        scriptHolder.listView.setOnScrollListener(new ListScrollListener(0));
        View listCreateRow = scriptHolder.createRecorderView(context);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.BELOW, scriptHolder.listView.getId());
        listCreateRow.setLayoutParams(layoutParams4);
        relativeLayout2.addView(scriptHolder.listView);
        relativeLayout2.addView(listCreateRow);
        scriptHolder.listLayout = relativeLayout2;
        relativeLayout2.setVisibility(INVISIBLE);
        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams5);
        scriptHolder.progressBar = progressBar;
        RelativeLayout relativeLayout3 = new RelativeLayout(context);
        relativeLayout3.setLayoutParams(new RelativeLayout.LayoutParams(scriptHolder.panelWidth, scriptHolder.panelHeight));
        if (!oneRowMode) {
            relativeLayout3.setBackground(FloatMenuView.createRoundedBackground(context));
        }
        relativeLayout3.addView(scriptHolder.emptyLayout);
        relativeLayout3.addView(scriptHolder.listLayout);
        relativeLayout3.addView(scriptHolder.progressBar);
        scriptHolder.addView(relativeLayout3);
        DeferredAction callback = planHolder;
        callback.holder = scriptHolder;
        scriptHolder.setOnCreatePlanListener(new AutoClickPlanHandler(callback, context, 0));
        ((ScriptHolder) callback.holder).setOnDeleteListener(new AutoClickPlanHandler(callback, context, 1));
        ((ScriptHolder) callback.holder).setPlanEditListener(new PlanEditCallback(callback, context, 0));
        ((ScriptHolder) callback.holder).setOnSelectPlanListener(new AutoClickPlanHandler(callback, context, 2));
        ScriptHolder scriptHolder2 = (ScriptHolder) callback.holder;
        // This is a global callback slot, so the most recently built record view replaces any
        // earlier one.
        ClickerStateHolder.state.menuAction = new DeferredAction(this, context, 3);
        // The returned holder is 245x260dp and wraps the 240x245dp panel.
        scriptHolder2.setLayoutParams(new RelativeLayout.LayoutParams(ScriptAppUtils.dipToPixels(245, context), ScriptAppUtils.dipToPixels(260, context)));
        return scriptHolder2;
    }

    public final void applyTopBarVisibility(Context context, boolean visible) {
        // When expanded the logo hides and the back icon, tabs and content show; when collapsed
        // the reverse.
        int logoVisibility = visible ? GONE : VISIBLE;
        int menuVisibility = visible ? VISIBLE : GONE;
        if (visible) {
            if (this.topBar != null) {
                this.topBar.setBackground(createRoundedBackground(context));
            }
            // Failures from the native hook set-up are swallowed, so the menu still expands when
            // it cannot be initialised.
            if (speedHelper != null) {
                try {
                    ScriptAppUtils.initNativeHook(context);
                } catch (Exception ignored) {
                }
            }
        } else if (this.topBar != null) {
            this.topBar.setBackground(null);
        }
        if (this.logoIcon != null) {
            this.logoIcon.setVisibility(logoVisibility);
        }
        if (this.backIcon != null) {
            this.backIcon.setVisibility(menuVisibility);
        }
        if (this.backLabel != null) {
            this.backLabel.setVisibility(menuVisibility);
        }
        if (this.tabRow != null) {
            this.tabRow.setVisibility(menuVisibility);
        }
        if (this.speedTab != null) {
            this.speedTab.setVisibility(menuVisibility);
        }
        if (this.autoClickTab != null) {
            this.autoClickTab.setVisibility(menuVisibility);
        }
        if (this.contentContainer != null) {
            this.contentContainer.setVisibility(menuVisibility);
        }
    }

    public final void applySpeedVisibility(Context context, boolean visible) {
        int logoVisibility = visible ? GONE : VISIBLE;
        int menuVisibility = visible ? VISIBLE : GONE;
        if (visible) {
            if (this.logoView != null) {
                GradientDrawable backBg = new GradientDrawable();
                backBg.setColor(Color.parseColor("#b8000000"));
                // Mirror of the speed view background: only the left corners are rounded, so logo
                // and speed panel read as one pill when expanded.
                backBg.setCornerRadii(new float[]{ScriptAppUtils.dipToPixels(8, context), ScriptAppUtils.dipToPixels(8, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(8, context), ScriptAppUtils.dipToPixels(8, context)});
                this.logoView.setBackground(backBg);
            }
            if (this.speedHelper != null) {
                try {
                    ScriptAppUtils.initNativeHook(context);
                } catch (Exception e) {
                }
            }
        } else if (this.logoView != null) {
            this.logoView.setBackground(null);
        }
        if (this.logoIcon != null) {
            this.logoIcon.setVisibility(logoVisibility);
        }
        if (this.backIcon != null) {
            this.backIcon.setVisibility(menuVisibility);
        }
        if (this.backLabel != null) {
            this.backLabel.setVisibility(menuVisibility);
        }
        if (this.speedView != null) {
            this.speedView.setVisibility(menuVisibility);
        }
    }

    /**
     * Same pattern as the other visibility methods: expanded shows the back icon, title, divider
     * and content and hides the logo; collapsed does the reverse. The root gets the rounded
     * background only while expanded.
     */
    public final void setMenuExpanded(Context context, boolean visible) {
        int visibility;
        int logoVisibility;
        if (visible) {
            visibility = VISIBLE;
        } else {
            visibility = GONE;
        }
        if (visible) {
            logoVisibility = GONE;
        } else {
            logoVisibility = VISIBLE;
        }
        if (visible) {
            if (this.root != null) {
                this.root.setBackground(createRoundedBackground(context));
            }
        } else if (this.root != null) {
            this.root.setBackground(null);
        }
        if (this.logoIcon != null) {
            this.logoIcon.setVisibility(logoVisibility);
        }
        if (this.backIcon != null) {
            this.backIcon.setVisibility(visibility);
        }
        if (this.titleView != null) {
            this.titleView.setVisibility(visibility);
        }
        if (this.divider != null) {
            this.divider.setVisibility(visibility);
        }
        if (this.recordView != null) {
            this.recordView.setVisibility(visibility);
        }
        if (this.scriptView != null) {
            this.scriptView.setVisibility(visibility);
        }
    }

    /**
     * Styles one slot of the tab row; the first view is the current tab's, the other two are the
     * remaining tabs'. Mode 0 handles the indicators, mode 1 the tab backgrounds, and mode 2 the
     * content views. Any of the views may be null when its feature is disabled or its content has
     * not been built yet.
     */
    public final void applyTabState(View current, View side1, View side2, Context context, int mode, boolean checked, int currentTab) {
        switch (mode) {
            case 0:
                if (current != null) {
                    current.setVisibility(VISIBLE);
                }
                if (side1 != null) {
                    // Hidden indicators use INVISIBLE rather than GONE so every tab keeps the same
                    // height and label position.
                    side1.setVisibility(INVISIBLE);
                }
                if (side2 != null) {
                    side2.setVisibility(INVISIBLE);
                }
                return;
            case 1:
                // checked is true only for the rightmost tab. selectedTab always holds the index
                // of the last enabled tab, and speed is never last in tabbed mode. That tab gets
                // rounded top-right and bottom-right corners (8dp) so it matches the rounded top
                // bar.
                if (current != null) {
                    GradientDrawable background;
                    if (checked) {
                        // -2130706433 is 0x80FFFFFF, white at half alpha, fading to transparent
                        // from top to bottom.
                        background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-2130706433, 0});
                        background.setCornerRadii(new float[]{ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(8, context), ScriptAppUtils.dipToPixels(8, context), ScriptAppUtils.dipToPixels(8, context), ScriptAppUtils.dipToPixels(8, context), ScriptAppUtils.dipToPixels(0, context), ScriptAppUtils.dipToPixels(0, context)});
                    } else {
                        background = createSpeedGradient(context);
                    }
                    current.setBackground(background);
                }
                if (side1 != null) {
                    side1.setBackground(null);
                }
                if (side2 != null) {
                    side2.setBackground(null);
                    return;
                }
                return;
            case 2:
                // Content is built lazily the first time its tab is applied. A view created this
                // way is visible by default, so it needs no extra call. Calling createTabContent
                // again for an existing tab would add a second copy to contentContainer.
                if (current == null) {
                    createTabContent(currentTab, context);
                } else {
                    current.setVisibility(VISIBLE);
                }
                if (side1 != null) {
                    // The content views of the other tabs use GONE so the container only measures
                    // the one being shown.
                    side1.setVisibility(GONE);
                }
                if (side2 != null) {
                    side2.setVisibility(GONE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Arguments are always passed as the current tab's view first, then the other two. Tab 0
     * passes false for checked because speed is never the rightmost tab.
     */
    public final void selectPage(int currentTab, Context context) {
        switch (currentTab) {
            case 0:
                applyTabState(this.speedIndicator, this.autoClickIndicator, this.recorderIndicator, context, 0, false, currentTab);
                applyTabState(this.speedTab, this.autoClickTab, this.recorderTab, context, 1, false, currentTab);
                applyTabState(this.speedView, this.recordView, this.scriptView, context, 2, false, currentTab);
                return;
            case 1:
                applyTabState(this.autoClickIndicator, this.speedIndicator, this.recorderIndicator, context, 0, this.selectedTab == currentTab, currentTab);
                applyTabState(this.autoClickTab, this.speedTab, this.recorderTab, context, 1, this.selectedTab == currentTab, currentTab);
                applyTabState(this.recordView, this.speedView, this.scriptView, context, 2, this.selectedTab == currentTab, currentTab);
                return;
            case 2:
                applyTabState(this.recorderIndicator, this.speedIndicator, this.autoClickIndicator, context, 0, this.selectedTab == currentTab, currentTab);
                applyTabState(this.recorderTab, this.speedTab, this.autoClickTab, context, 1, this.selectedTab == currentTab, currentTab);
                applyTabState(this.scriptView, this.speedView, this.recordView, context, 2, this.selectedTab == currentTab, currentTab);
                return;
            default:
                return;
        }
    }

    /**
     * Only the tabbed layout has a contentContainer and topBar, so single-feature views are left
     * untouched. Horizontal places content below the top bar, indented 58dp. Otherwise the content
     * has no BELOW rule and zero margins, so it starts at the root's top-left.
     */
    public static void updateContentMargins(FloatMenuView view, boolean horizontal) {
        if (!view.oneRow) {
            if (horizontal) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(ScriptAppUtils.dipToPixels(58, view.getContext()), ScriptAppUtils.dipToPixels(2, view.getContext()), 0, 0);
                params.addRule(RelativeLayout.BELOW, view.topBar.getId());
                view.contentContainer.setLayoutParams(params);
                return;
            }
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.setMargins(0, 0, 0, 0);
            view.contentContainer.setLayoutParams(params2);
        }
    }
}

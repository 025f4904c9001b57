/*
 * Builds a floating settings dialog for one auto-click plan, with a title row holding a delete
 * icon, a name field, loop count and loop interval number fields, and a Cancel/Save bar. The
 * constructor measures the display once, picks landscape (x > y) or portrait sizes from it, and
 * builds the whole view tree before the dialog is shown. onStart later reuses the same stored
 * screenSize to size the window. The opening name and loop texts are kept in final fields next to
 * the editable fields. The delete, cancel and save views each get a PlanSettingClickListener that
 * holds this dialog and the action code 0, 1 or 2.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joke.basetoollib.LoadDrawableUtils;
import com.joke.connectdevice.bean.AutoClickPlanBean;

public final class AutoClickPlanDialog extends Dialog {
    public final ImageView deleteButton;
    public final EditText nameField;
    public final TextView cancelButton;
    public final TextView saveButton;
    public final Activity activity;
    public final EditText loopCountField;
    public final EditText loopIntervalField;
    /**
     * Measured once in the constructor and read again by onStart, so both use the orientation as
     * it was at construction. A square screen (x == y) takes the portrait branches but does not
     * get the extra portrait divider, because that divider needs x < y.
     */
    public final Point screenSize;
    /**
     * The constructor fills these three from the orientation: landscape uses rowHeight 78dp,
     * smallGap 8dp and sideMargin 16dp; portrait uses 65dp, 12dp and 20dp.
     */
    public final int rowHeight;
    public final int smallGap;
    public final int sideMargin;
    /**
     * Both opening loop texts come from String.valueOf on the plan values, the same conversion
     * used to fill the fields, so an untouched field's text equals its initial string.
     */
    public final String initialLoopCount;
    public final String initialLoopInterval;
    public final AutoClickPlanBean plan;
    /**
     * Holds the plan's own name when it is non-empty, otherwise a name from
     * ClickerStateHolder.state.generatePlanName().
     */
    public final String planName;
    public PlanDeleteCallback chooser;
    public PlanCallback callback;
    public boolean dirty = false;
    public ClickActionListener listener;

    /**
     * Runs each time the dialog starts. It replaces the full-screen theme's window look with a
     * transparent ColorDrawable and no dimming, then sets a fixed width with wrap-content height.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Without a window there is nothing to size, so the whole step is skipped.
        if (this.getWindow() != null) {
            final Window window = this.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.0f);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            final int x = this.screenSize.x;
            final int y = this.screenSize.y;
            final Activity activity = this.activity;
            // In landscape the window is 240dp wide and shifted 16dp along x. In portrait it is
            // 304dp wide and x is left unchanged.
            if (x > y) {
                attributes.gravity = 8388613;
                attributes.width = ZipUtils.dpToPxInt(240, activity);
                attributes.height = -2;
                attributes.x = ZipUtils.dpToPxInt(16, activity);
            }
            else {
                attributes.gravity = 17;
                attributes.width = ZipUtils.dpToPxInt(304, activity);
                attributes.height = -2;
            }
            // Writes the edited attribute copy back to the window.
            window.setAttributes(attributes);
        }
    }

    /**
     * Builds one row: a column with primaryLabel over the smaller secondaryLabel on the start
     * side, then inputField at 48x27dp, then overlayLabel at the end. The field is placed START_OF
     * the overlay label by its generated id, and the column is placed START_OF the field by
     * inputField.getId(). inputField must therefore already carry an id, which numberField
     * assigns.
     */
    public final RelativeLayout createLabeledRow(final Activity context, final String primaryLabel, final String secondaryLabel, final EditText inputField, final String overlayLabel) {
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        // The row is full width and rowHeight tall, with 20dp side padding and 12dp top and bottom
        // padding inside it.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, rowHeight));
        final Activity activity = this.activity;
        relativeLayout.setPadding(ZipUtils.dpToPxInt(20, activity), ZipUtils.dpToPxInt(12, activity), ZipUtils.dpToPxInt(20, activity), ZipUtils.dpToPxInt(12, activity));
        final TextView textView = new TextView(context);
        // A generated id is needed so the START_OF rule on the input field can point at this
        // label.
        textView.setId(View.generateViewId());
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(-1);
        textView.setText(overlayLabel);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ZipUtils.dpToPxInt(48, activity), ZipUtils.dpToPxInt(27, activity));
        layoutParams2.setMarginEnd(ZipUtils.dpToPxInt(6, activity));
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.START_OF, textView.getId());
        inputField.setLayoutParams(layoutParams2);
        final LinearLayout linearLayout = new LinearLayout(context);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_START);
        // This rule depends on inputField having an id set before it is passed in.
        layoutParams3.addRule(RelativeLayout.START_OF, inputField.getId());
        layoutParams3.setMarginEnd(ZipUtils.dpToPxInt(8, activity));
        linearLayout.setLayoutParams(layoutParams3);
        final TextView textView2 = new TextView(context);
        textView2.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView2.setText(primaryLabel);
        textView2.setTextColor(-1);
        textView2.setTypeface(Typeface.defaultFromStyle(1));
        textView2.setTextSize(2, 14.0f);
        final TextView textView3 = new TextView(context);
        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
        // An 8dp top margin separates the secondary text from the primary label above it.
        layoutParams4.setMargins(0, ZipUtils.dpToPxInt(8, activity), 0, 0);
        textView3.setLayoutParams(layoutParams4);
        textView3.setText(secondaryLabel);
        textView3.setTextSize(2, 10.0f);
        textView3.setTextColor(Color.parseColor("#e8e8e8"));
        linearLayout.addView(textView2);
        linearLayout.addView(textView3);
        relativeLayout.addView(textView);
        relativeLayout.addView(inputField);
        relativeLayout.addView(linearLayout);
        return relativeLayout;
    }

    /**
     * Creates the common numeric field: a fresh generated id for the row layout rules, the rounded
     * translucent background with zero left padding, at most 10 characters, a numeric input type,
     * and centred 12-size white text.
     */
    public static EditText numberField(final Activity activity) {
        final EditText editText = new EditText(activity);
        editText.setId(View.generateViewId());
        editText.setBackground(createRoundBackground(activity, 0));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        editText.setInputType(2);
        editText.setTextSize(2, 12.0f);
        editText.setTextColor(-1);
        editText.setGravity(17);
        return editText;
    }

    /**
     * Returns a full-width 1dp line in a LinearLayout.LayoutParams. Callers cast the params to
     * that type to add margins, which works only because this method creates that type.
     */
    public final View divider(final Activity context) {
        final View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(1, this.activity)));
        view.setBackgroundColor(Color.parseColor("#323232"));
        return view;
    }

    /**
     * 4dp radius on every outer and inner corner, filled with translucent white. leftPadding is the left
     * padding; top and bottom get 2dp and right gets 0.
     */
    public static ShapeDrawable createRoundBackground(final Activity activity, final int leftPadding) {
        final float[] array = new float[8];
        final float[] array2 = new float[8];
        // RoundRectShape reads the eight entries as x/y radius pairs for the four corners, so
        // every corner gets a 4dp radius.
        for (int i = 0; i < 8; ++i) {
            array[i] = ZipUtils.dpToPxInt(4, activity);
            array2[i] = ZipUtils.dpToPxInt(4, activity);
        }
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(array, new RectF(0.0f, 0.0f, 0.0f, 0.0f), array2));
        shapeDrawable.getPaint().setColor(Color.parseColor("#33ffffff"));
        shapeDrawable.setPadding(leftPadding, ZipUtils.dpToPxInt(2, activity), 0, ZipUtils.dpToPxInt(2, activity));
        return shapeDrawable;
    }

    /**
     * Uses a full-screen, no-title theme for the dialog. onStart then overrides the window size,
     * background and dim.
     */
    public AutoClickPlanDialog(final Activity activity, final AutoClickPlanBean plan) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.plan = plan;
        // Reads the display size once. This single measurement drives every orientation choice in
        // this class.
        final Display defaultDisplay = ((WindowManager)activity.getSystemService("window")).getDefaultDisplay();
        this.screenSize = new Point();
        defaultDisplay.getSize(this.screenSize);
        if (this.screenSize.x > this.screenSize.y) {
            this.sideMargin = ZipUtils.dpToPxInt(16, activity);
            this.rowHeight = ZipUtils.dpToPxInt(78, activity);
            this.smallGap = ZipUtils.dpToPxInt(8, activity);
        }
        else {
            this.sideMargin = ZipUtils.dpToPxInt(20, activity);
            this.rowHeight = ZipUtils.dpToPxInt(65, activity);
            this.smallGap = ZipUtils.dpToPxInt(12, activity);
        }
        final LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(FloatMenuView.createRoundedBackground(activity));
        final RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(45, activity)));
        final TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(-1);
        textView.setTextSize(2, 16.0f);
        textView.setTypeface(Typeface.defaultFromStyle(1));
        textView.setText("Record Setting");
        (this.deleteButton = new ImageView(activity)).setLayoutParams(layoutParams = new RelativeLayout.LayoutParams(ZipUtils.dpToPxInt(18, activity), ZipUtils.dpToPxInt(18, activity)));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMarginEnd(this.sideMargin);
        // The icon is loaded by file name through LoadDrawableUtils.
        this.deleteButton.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable("bm_autoclick_float_auto_click_plan_delete.png"));
        relativeLayout.addView(textView);
        relativeLayout.addView(this.deleteButton);
        linearLayout.addView(relativeLayout);
        linearLayout.addView(this.divider(activity));
        final TextView textView2 = new TextView(activity);
        textView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView2.setTextColor(-1);
        textView2.setTextSize(2, 14.0f);
        textView2.setTypeface(Typeface.defaultFromStyle(1));
        textView2.setText("Record Name");
        this.nameField = new EditText(activity);
        // An empty or null plan name falls back to a generated one. generatePlanName is called
        // separately for planName and for the field text, so the two match only if both calls
        // return the same name.
        if(!TextUtils.isEmpty(plan.getPlanName())){
            this.planName = plan.getPlanName();
            this.nameField.setText( plan.getPlanName());
        }else {
            this.planName = ClickerStateHolder.state.generatePlanName();
            this.nameField.setText(ClickerStateHolder.state.generatePlanName());
        }
        this.nameField.setTextColor(-1);
        this.nameField.setTextSize(2, 12.0f);
        // The name is limited to 30 characters on a single line, with an 8dp left padding from
        // createRoundBackground.
        this.nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        this.nameField.setBackground(createRoundBackground(activity, ZipUtils.dpToPxInt(8, activity)));
        this.nameField.setSingleLine();
        final LinearLayout linearLayout2 = new LinearLayout(activity);
        // In landscape the label is stacked above a full-width 27dp name field with an 8dp gap. In
        // portrait the label and field share one 51dp-tall row, where the field takes the
        // remaining width through weight 1 and a 20dp start margin.
        if (this.screenSize.x > this.screenSize.y) {
            final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams2.setMarginStart(this.sideMargin);
            layoutParams2.setMarginEnd(this.sideMargin);
            linearLayout2.setLayoutParams(layoutParams2);
            linearLayout2.setGravity(16);
            linearLayout2.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(27, activity));
            layoutParams3.setMargins(0, ZipUtils.dpToPxInt(8, activity), 0, 0);
            this.nameField.setLayoutParams(layoutParams3);
        }
        else {
            final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(51, activity));
            layoutParams4.setMarginStart(this.sideMargin);
            layoutParams4.setMarginEnd(this.sideMargin);
            linearLayout2.setLayoutParams(layoutParams4);
            linearLayout2.setGravity(16);
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, ZipUtils.dpToPxInt(27, activity));
            layoutParams5.weight = 1.0f;
            layoutParams5.setMarginStart(ZipUtils.dpToPxInt(20, activity));
            this.nameField.setLayoutParams(layoutParams5);
        }
        linearLayout2.addView(textView2);
        linearLayout2.addView(this.nameField);
        linearLayout.addView(linearLayout2);
        // Only a strictly portrait screen gets this 20dp-inset divider under the name block.
        if (this.screenSize.x < this.screenSize.y) {
            final View divider = this.divider(activity);
            ((LinearLayout.LayoutParams)divider.getLayoutParams()).setMargins(ZipUtils.dpToPxInt(20, activity), 0, ZipUtils.dpToPxInt(20, activity), 0);
            linearLayout.addView(divider);
        }
        this.loopCountField = numberField(activity);
        // The initial string and the field text are built the same way from getLoopNum, and
        // likewise below from getLoopInterval.
        this.initialLoopCount = String.valueOf(plan.getLoopNum());
        this.loopCountField.setText(String.valueOf(plan.getLoopNum()));
        final RelativeLayout labeledRow = createLabeledRow(activity, "Loop Count", "Record Play Count, 0 = Inf Loop", this.loopCountField, "Cpunt");
        this.loopIntervalField = numberField(activity);
        this.initialLoopInterval = String.valueOf(plan.getLoopInterval());
        this.loopIntervalField.setText(String.valueOf(plan.getLoopInterval()));
        final RelativeLayout labeledRow2 = createLabeledRow(activity, "Loop interval", "Auto play next record after the end of current one.", this.loopIntervalField, "ms");
        // Child order: count row, inset divider, interval row, then a full-width divider with a
        // smallGap top margin, and then the button bar.
        linearLayout.addView(labeledRow);
        final View divider2 = this.divider(activity);
        ((LinearLayout.LayoutParams)divider2.getLayoutParams()).setMargins(ZipUtils.dpToPxInt(20, activity), 0, ZipUtils.dpToPxInt(20, activity), 0);
        linearLayout.addView(divider2);
        linearLayout.addView(labeledRow2);
        final View divider3 = this.divider(activity);
        ((LinearLayout.LayoutParams)divider3.getLayoutParams()).setMargins(0, this.smallGap, 0, 0);
        linearLayout.addView(divider3);
        final LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(49, activity)));
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        this.cancelButton = new TextView(activity);
        // Cancel and Save each take width 0 with weight 1, so they split the 49dp bar equally
        // around the 1dp separator.
        final LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(0, -1);
        layoutParams6.weight = 1.0f;
        this.cancelButton.setLayoutParams(layoutParams6);
        this.cancelButton.setGravity(17);
        this.cancelButton.setText("Cancel");
        this.cancelButton.setTextColor(-1);
        this.cancelButton.setTextSize(2, 14.0f);
        final View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ZipUtils.dpToPxInt(1, activity), -1));
        view.setBackgroundColor(Color.parseColor("#323232"));
        this.saveButton = new TextView(activity);
        final LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(0, -1);
        layoutParams7.weight = 1.0f;
        this.saveButton.setLayoutParams(layoutParams7);
        this.saveButton.setGravity(17);
        this.saveButton.setText("Save");
        this.saveButton.setTextColor(Color.parseColor("#FFE591"));
        this.saveButton.setTextSize(2, 14.0f);
        linearLayout3.addView(this.cancelButton);
        linearLayout3.addView(view);
        linearLayout3.addView(this.saveButton);
        linearLayout.addView(linearLayout3);
        this.setContentView(linearLayout);
        // Touches outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);
        // Delete, cancel and save are bound with action codes 0, 1 and 2 in that order. Each
        // listener gets this dialog, so it can read the fields above.
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new PlanSettingClickListener(this, 0));
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new PlanSettingClickListener(this, 1));
        }
        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(new PlanSettingClickListener(this, 2));
        }
    }

}

/*
 * Builds a dialog in code for editing one click pointer's settings: count, interval range, press
 * time, delay range and random offset. The constructor reads each value from the pointer bean,
 * shows it in a numeric field, and keeps that first text in a matching final String field.
 * createFieldRow and createRangeRow build the rows, and createDivider separates them inside a
 * ScrollView. Cancel and Save get PlanDialogClickListener instances with codes 0 and 1. onStart
 * then makes the window transparent and sizes and places it by the current screen orientation.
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
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.joke.connectdevice.bean.AutoClickPointerBean;

public final class AutoClickNodeDialog extends Dialog {
    public final Activity activity;
    public final EditText clickCountEdit;
    /**
     * Text clickCountEdit was first filled with. Each *Text field below likewise keeps the initial
     * value of its EditText, which edits to the field do not change.
     */
    public final String clickCountText;
    public final EditText clickTimeEdit;
    public final String clickTimeText;
    public final EditText delayEndEdit;
    public final String delayEndText;
    public final EditText delayStartEdit;
    public final String delayStartText;
    public final EditText intervalEndEdit;
    public final String intervalEndText;
    public final EditText intervalStartEdit;
    public final String intervalStartText;
    /**
     * True when screen height exceeds width at construction. It decides whether the ScrollView
     * height is capped and which container receives the button bar.
     */
    public boolean portrait;
    public final EditText offsetEdit;
    public final String offsetText;
    public final TextView cancelView;
    public final TextView saveView;
    /**
     * Pointer being edited. It must be non-null, because every getter after the title block is
     * called on it directly.
     */
    public final AutoClickPointerBean pointerBean;

    public AutoClickNodeDialog(Activity activity, AutoClickPointerBean autoClickPointerBean) {
        // The theme is fullscreen with no title bar. onStart later replaces the window background
        // and dim so the dialog floats over the activity.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.portrait = true;
        this.activity = activity;
        this.pointerBean = autoClickPointerBean;
        // Orientation is read once here. The layout built below follows this reading, while
        // onStart re-measures the display every time the dialog starts.
        this.portrait = ZipUtils.getScreenHeight(activity) > ZipUtils.getScreenWidth(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Orientation 1 on the next line is vertical.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        linearLayout.setOrientation(1);
        linearLayout.setBackground(FloatMenuView.createRoundedBackground(this.activity));
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(45, this.activity)));
        // Gravity 17 is CENTER, color -1 is opaque white, size unit 2 is sp, and style 1 is bold.
        textView.setGravity(17);
        textView.setTextColor(-1);
        textView.setTextSize(2, 16.0f);
        textView.setTypeface(Typeface.defaultFromStyle(1));
        // A missing bean or an empty name gives the plain title. Otherwise the title is built as
        // HTML: name "A" with type 2 gives "<u>NodeA</u> (Hold) Setting", shown underlined by
        // Html.fromHtml.
        if (autoClickPointerBean == null || TextUtils.isEmpty(autoClickPointerBean.getPointerName())) {
            textView.setText("Set Node");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("<u>Node").append(autoClickPointerBean.getPointerName()).append("</u> ");
            String suffix = "";
            int type = autoClickPointerBean.getType();
            // Type 0 is single click, 1 double click, 2 hold and 3 slide. Any other type leaves
            // suffix empty, so the title reads "NodeA  Setting" with two spaces.
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        suffix = "(Hold)";
                    } else if (type == 3) {
                        suffix = "(Slide)";
                    }
                } else {
                    suffix = "(Double Click)";
                }
            } else {
                suffix = "(Single Click)";
            }
            sb.append(suffix).append(" Setting");
            textView.setText(Html.fromHtml(sb.toString()));
        }
        linearLayout.addView(textView);
        linearLayout.addView(createDivider(this.activity));
        ScrollView scrollView = new ScrollView(activity);
        // Portrait wraps the content. Landscape caps the scroll area at 200dp, and the button bar
        // is then added below it, outside the scroll.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, this.portrait ? -2 : ZipUtils.dpToPxInt(200, this.activity)));
        linearLayout.addView(scrollView);
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout2.setOrientation(1);
        scrollView.addView(linearLayout2);
        this.clickCountEdit = createInputField(this.activity);
        // Each number is turned into text with String.valueOf. That same string fills the field
        // and is kept in the matching final field.
        String valueOf = String.valueOf(autoClickPointerBean.getClickCnt());
        this.clickCountText = valueOf;
        this.clickCountEdit.setText(valueOf);
        String countLabel = "Click Count";
        // Type 3 (slide) renames the count row and swaps its hint. Every other type uses the click
        // wording.
        if (autoClickPointerBean.getType() == 3) {
            countLabel = "Slide Count";
        }
        String countHint = "Current Clicking Count";
        if (autoClickPointerBean.getType() == 3) {
            countHint = "Indicates the number of slides. The next node will be performed only after all are completed.";
        }
        RelativeLayout countRow = createFieldRow(this.activity, countLabel, countHint, this.clickCountEdit, "Cpunt");
        this.intervalStartEdit = createInputField(this.activity);
        this.intervalEndEdit = createInputField(this.activity);
        String valueOf2 = String.valueOf(autoClickPointerBean.getClickIntervalStart());
        this.intervalStartText = valueOf2;
        this.intervalStartEdit.setText(valueOf2);
        String valueOf3 = String.valueOf(autoClickPointerBean.getClickIntervalEnd());
        this.intervalEndText = valueOf3;
        this.intervalEndEdit.setText(valueOf3);
        // The title and hint switch on type 3 only. Both interval fields share one row, joined by
        // a dash, with a fixed "ms" unit.
        RelativeLayout intervalRow = createRangeRow(this.activity, autoClickPointerBean.getType() == 3 ? "Slide interval" : "Click interval", autoClickPointerBean.getType() != 3 ? "Randomly selected intervals between multiple clicks." : "Interval between multiple slides", this.intervalStartEdit, this.intervalEndEdit);
        this.clickTimeEdit = createInputField(this.activity);
        // setFilters replaces the whole filter array, so this 5-character limit takes the place of
        // the 10-character limit from createInputField.
        this.clickTimeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        String valueOf4 = String.valueOf(autoClickPointerBean.getClickTime());
        this.clickTimeText = valueOf4;
        this.clickTimeEdit.setText(valueOf4);
        int type = autoClickPointerBean.getType();
        // The title comes from the nested ternary: type 2 gives "Press Time", type 3 "Sliding
        // Duration Time", anything else "Click Time". The hint is picked separately, checking type
        // 3 first and then type 2.
        RelativeLayout clickTimeRow = createFieldRow(this.activity, type != 2 ? type != 3 ? "Click Time" : "Sliding Duration Time" : "Press Time", autoClickPointerBean.getType() == 3 ? "Set above 300ms suggested,mulfunction occurs while sliding too fast" : autoClickPointerBean.getType() == 2 ? "While do node Hold,set above 1000ms suggested." : "The longer the single click duration,lager the value,and longer the click time.", this.clickTimeEdit, "ms");
        this.delayStartEdit = createInputField(this.activity);
        this.delayEndEdit = createInputField(this.activity);
        String valueOf5 = String.valueOf(autoClickPointerBean.getDelayStart());
        this.delayStartText = valueOf5;
        this.delayStartEdit.setText(valueOf5);
        String valueOf6 = String.valueOf(autoClickPointerBean.getDelayEnd());
        this.delayEndText = valueOf6;
        this.delayEndEdit.setText(valueOf6);
        // A range row like the interval row. createRangeRow always labels it "ms".
        RelativeLayout delayRow = createRangeRow(this.activity, "Delay/Lag", "After the previous click is completed, Start the ", this.delayStartEdit, this.delayEndEdit);
        this.offsetEdit = createInputField(this.activity);
        String valueOf7 = String.valueOf(autoClickPointerBean.getOffset());
        this.offsetText = valueOf7;
        this.offsetEdit.setText(valueOf7);
        // The single offset field uses the unit "px".
        RelativeLayout offsetRow = createFieldRow(this.activity, "Random Offset", "The click position is randomly offset to prevent detection", this.offsetEdit, "px");
        linearLayout2.addView(countRow);
        // Inner dividers are inset 20dp on each side, matching the rows' horizontal padding. The
        // cast holds because createDivider always sets LinearLayout.LayoutParams.
        View countDivider = createDivider(this.activity);
        ((LinearLayout.LayoutParams) countDivider.getLayoutParams()).setMargins(ZipUtils.dpToPxInt(20, this.activity), 0, ZipUtils.dpToPxInt(20, this.activity), 0);
        linearLayout2.addView(countDivider);
        linearLayout2.addView(intervalRow);
        View intervalDivider = createDivider(this.activity);
        ((LinearLayout.LayoutParams) intervalDivider.getLayoutParams()).setMargins(ZipUtils.dpToPxInt(20, this.activity), 0, ZipUtils.dpToPxInt(20, this.activity), 0);
        linearLayout2.addView(intervalDivider);
        linearLayout2.addView(clickTimeRow);
        View clickTimeDivider = createDivider(this.activity);
        ((LinearLayout.LayoutParams) clickTimeDivider.getLayoutParams()).setMargins(ZipUtils.dpToPxInt(20, this.activity), 0, ZipUtils.dpToPxInt(20, this.activity), 0);
        linearLayout2.addView(clickTimeDivider);
        linearLayout2.addView(delayRow);
        View delayDivider = createDivider(this.activity);
        ((LinearLayout.LayoutParams) delayDivider.getLayoutParams()).setMargins(ZipUtils.dpToPxInt(20, this.activity), 0, ZipUtils.dpToPxInt(20, this.activity), 0);
        linearLayout2.addView(delayDivider);
        linearLayout2.addView(offsetRow);
        // The divider after the last row is added without changing its margins, so it spans the
        // full width.
        View offsetDivider = createDivider(this.activity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) offsetDivider.getLayoutParams();
        linearLayout2.addView(offsetDivider);
        LinearLayout linearLayout3 = new LinearLayout(this.activity);
        // A horizontal bar (orientation 0), 49dp tall, holding Cancel, a separator and Save.
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(49, this.activity)));
        linearLayout3.setOrientation(0);
        this.cancelView = new TextView(this.activity);
        // Zero width with weight 1, for Cancel here and Save below, splits the bar's width equally
        // around the 1dp separator.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1);
        layoutParams2.weight = 1.0f;
        this.cancelView.setLayoutParams(layoutParams2);
        this.cancelView.setGravity(17);
        this.cancelView.setText("Cancel");
        this.cancelView.setTextColor(-1);
        this.cancelView.setTextSize(2, 14.0f);
        View view = new View(this.activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ZipUtils.dpToPxInt(1, this.activity), -1));
        view.setBackgroundColor(Color.parseColor("#323232"));
        this.saveView = new TextView(this.activity);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -1);
        layoutParams3.weight = 1.0f;
        this.saveView.setLayoutParams(layoutParams3);
        this.saveView.setGravity(17);
        this.saveView.setText("Save");
        this.saveView.setTextColor(Color.parseColor("#FFE591"));
        this.saveView.setTextSize(2, 14.0f);
        linearLayout3.addView(this.cancelView);
        linearLayout3.addView(view);
        linearLayout3.addView(this.saveView);
        // The button bar scrolls with the fields in one orientation and stays fixed below them in the other
        if (this.portrait) {
            linearLayout2.addView(linearLayout3);
        } else {
            linearLayout.addView(linearLayout3);
        }
        setContentView(linearLayout);
        // Touches outside do not dismiss the dialog. The two buttons are the intended way to close
        // it.
        setCanceledOnTouchOutside(false);
        if (this.cancelView != null) {
            // Code 0 goes to Cancel and 1 to Save. Each listener receives this dialog, whose
            // fields hold both the edited views and their initial texts.
            this.cancelView.setOnClickListener(new PlanDialogClickListener(this, 0));
        }
        if (this.saveView != null) {
            this.saveView.setOnClickListener(new PlanDialogClickListener(this, 1));
        }
    }

    /**
     * Creates a digits-only, centered, white-text EditText on a translucent rounded background. It
     * gets a freshly generated id so RelativeLayout START_OF rules in the row builders can refer
     * to it.
     */
    public static EditText createInputField(Activity activity) {
        EditText editText = new EditText(activity);
        editText.setId(View.generateViewId());
        float[] fArr = new float[8];
        float[] fArr2 = new float[8];
        // All eight entries, an x and y radius for each of the four corners, are 4dp, for both the
        // outer and the inner radii.
        for (int i = 0; i < 8; i++) {
            fArr[i] = ZipUtils.dpToPxInt(4, activity);
            fArr2[i] = ZipUtils.dpToPxInt(4, activity);
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fArr, new RectF(0.0f, 0.0f, 0.0f, 0.0f), fArr2));
        // #33ffffff is white with alpha 0x33, a faint translucent fill.
        shapeDrawable.getPaint().setColor(Color.parseColor("#33ffffff"));
        shapeDrawable.setPadding(0, ZipUtils.dpToPxInt(2, activity), 0, ZipUtils.dpToPxInt(2, activity));
        editText.setBackground(shapeDrawable);
        // The default limit is 10 characters. Callers may replace it, as the press-time field
        // does.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Input type 2 is TYPE_CLASS_NUMBER with no flags, so only unsigned whole numbers can be
        // typed.
        editText.setInputType(2);
        editText.setTextSize(2, 12.0f);
        editText.setTextColor(-1);
        editText.setGravity(17);
        return editText;
    }

    /**
     * Returns a 1dp full-width line in #323232. Its LinearLayout.LayoutParams suit it for
     * LinearLayout parents only, and the constructor casts those params to adjust margins.
     */
    public final View createDivider(Activity activity) {
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, ZipUtils.dpToPxInt(1, this.activity)));
        view.setBackgroundColor(Color.parseColor("#323232"));
        return view;
    }

    /**
     * Lays out from the end edge inward: "ms" label, end field, 8dp dash, start field. The title
     * column fills the rest from the start edge.
     */
    public final RelativeLayout createRangeRow(Activity activity, String title, String hint, EditText startField, EditText endField) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        relativeLayout.setPadding(ZipUtils.dpToPxInt(20, this.activity), ZipUtils.dpToPxInt(12, this.activity), ZipUtils.dpToPxInt(20, this.activity), ZipUtils.dpToPxInt(12, this.activity));
        relativeLayout.setLayoutParams(layoutParams);
        TextView textView = new TextView(activity);
        // The unit label needs an id because endField's START_OF rule refers to it. The dash on
        // the next view gets one for startField's rule in the same way.
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
        textView.setLayoutParams(layoutParams2);
        textView.setText("ms");
        textView.setTextColor(-1);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ZipUtils.dpToPxInt(48, this.activity), ZipUtils.dpToPxInt(27, this.activity));
        layoutParams3.setMarginEnd(ZipUtils.dpToPxInt(6, this.activity));
        layoutParams3.setMarginStart(ZipUtils.dpToPxInt(3, this.activity));
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        // Both fields are 48x27dp. The end field sits 6dp before the unit label and 3dp after the
        // dash.
        layoutParams3.addRule(RelativeLayout.START_OF, textView.getId());
        endField.setLayoutParams(layoutParams3);
        View view = new View(activity);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ZipUtils.dpToPxInt(8, this.activity), ZipUtils.dpToPxInt(1, this.activity));
        layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams4.addRule(RelativeLayout.START_OF, endField.getId());
        view.setLayoutParams(layoutParams4);
        view.setId(View.generateViewId());
        view.setBackgroundColor(Color.parseColor("#ffffffff"));
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ZipUtils.dpToPxInt(48, this.activity), ZipUtils.dpToPxInt(27, this.activity));
        layoutParams5.setMarginEnd(ZipUtils.dpToPxInt(3, this.activity));
        layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams5.addRule(RelativeLayout.START_OF, view.getId());
        startField.setLayoutParams(layoutParams5);
        LinearLayout linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, -2);
        linearLayout.setOrientation(1);
        layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_START);
        // The column's start and end edges are pinned to the parent start and to startField, so
        // MATCH_PARENT width is limited to the space left of the fields and long hints wrap there.
        layoutParams6.addRule(RelativeLayout.START_OF, startField.getId());
        linearLayout.setLayoutParams(layoutParams6);
        TextView textView2 = new TextView(activity);
        textView2.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView2.setText(title);
        textView2.setTextColor(-1);
        textView2.setTypeface(Typeface.defaultFromStyle(1));
        textView2.setTextSize(2, 14.0f);
        TextView textView3 = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams7.setMargins(0, ZipUtils.dpToPxInt(8, this.activity), 0, 0);
        textView3.setLayoutParams(layoutParams7);
        textView3.setText(hint);
        textView3.setTextSize(2, 10.0f);
        textView3.setTextColor(Color.parseColor("#e8e8e8"));
        linearLayout.addView(textView2);
        linearLayout.addView(textView3);
        // Position in a RelativeLayout comes from the rules set above, not from the order of these
        // addView calls.
        relativeLayout.addView(textView);
        relativeLayout.addView(endField);
        relativeLayout.addView(view);
        relativeLayout.addView(startField);
        relativeLayout.addView(linearLayout);
        return relativeLayout;
    }

    /**
     * Same layout as createRangeRow, with one field and a caller-given unit. The unit sits at the
     * end edge, then a 48x27dp field with 6dp margins on both sides, and the title and hint column
     * fills the space before it.
     */
    public final RelativeLayout createFieldRow(Activity activity, String title, String hint, EditText field, String unit) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        relativeLayout.setPadding(ZipUtils.dpToPxInt(20, this.activity), ZipUtils.dpToPxInt(12, this.activity), ZipUtils.dpToPxInt(20, this.activity), ZipUtils.dpToPxInt(12, this.activity));
        relativeLayout.setLayoutParams(layoutParams);
        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
        textView.setLayoutParams(layoutParams2);
        textView.setText(unit);
        textView.setTextColor(-1);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ZipUtils.dpToPxInt(48, this.activity), ZipUtils.dpToPxInt(27, this.activity));
        layoutParams3.setMarginEnd(ZipUtils.dpToPxInt(6, this.activity));
        layoutParams3.setMarginStart(ZipUtils.dpToPxInt(6, this.activity));
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams3.addRule(RelativeLayout.START_OF, textView.getId());
        field.setLayoutParams(layoutParams3);
        LinearLayout linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -2);
        linearLayout.setOrientation(1);
        layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams4.addRule(RelativeLayout.START_OF, field.getId());
        linearLayout.setLayoutParams(layoutParams4);
        TextView textView2 = new TextView(activity);
        textView2.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView2.setText(title);
        textView2.setTextColor(-1);
        textView2.setTypeface(Typeface.defaultFromStyle(1));
        textView2.setTextSize(2, 14.0f);
        TextView textView3 = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams5.setMargins(0, ZipUtils.dpToPxInt(8, this.activity), 0, 0);
        textView3.setLayoutParams(layoutParams5);
        textView3.setText(hint);
        textView3.setTextSize(2, 10.0f);
        textView3.setTextColor(Color.parseColor("#e8e8e8"));
        linearLayout.addView(textView2);
        linearLayout.addView(textView3);
        relativeLayout.addView(textView);
        relativeLayout.addView(field);
        relativeLayout.addView(linearLayout);
        return relativeLayout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent. With dim 0 the activity behind stays
            // undarkened.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.0f);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // "window" is the WINDOW_SERVICE name.
            WindowManager windowManager = (WindowManager) this.activity.getSystemService("window");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // Wider than tall: 240dp wide, aligned to the end edge, with x as a 16dp offset from
            // that edge. Otherwise 304dp wide and centered (gravity 17). Height wraps content in
            // both cases.
            if (point.x > point.y) {
                attributes.gravity = Gravity.END;
                Activity activity = this.activity;
                attributes.width = ZipUtils.dpToPxInt(240, activity);
                attributes.height = -2;
                attributes.x = ZipUtils.dpToPxInt(16, activity);
            } else {
                Activity activity2 = this.activity;
                attributes.gravity = 17;
                attributes.width = ZipUtils.dpToPxInt(304, activity2);
                attributes.height = -2;
            }
            window.setAttributes(attributes);
        }
    }
}

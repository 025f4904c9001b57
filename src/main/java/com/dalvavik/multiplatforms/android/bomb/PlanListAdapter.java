/*
 * Adapter for a list of plans in which each row shows the plan name with edit and delete icons. A
 * row is built in code only when no recycled view is supplied, and its views are cached in a
 * RowHolder stored as the row's tag. Every call rebinds the name, a background that depends on the
 * plan's checked state, both icons and fresh click listeners. The listeners carry this adapter and
 * the row position to PlanRowClickListener.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joke.basetoollib.LoadDrawableUtils;
import com.joke.connectdevice.bean.AutoClickPlanBean;

import java.util.ArrayList;
import java.util.List;

public final class PlanListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Elements are cast to AutoClickPlanBean in getView. A null list reports zero rows.
     */
    public List plans;
    public DialogManager itemListener;
    public ScriptDecoder dialogs;

    public PlanListAdapter(Context context, ArrayList plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list; a position outside the list makes get throw.
        return plans == null ? null : plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = this.context;
        RowHolder holder = null;
        // Only a fresh row is built. A recycled one already carries its RowHolder in the tag, so
        // the building step is skipped.
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout layout = new LinearLayout(context);
            // The outer row is fixed at 44dp high and holds a full-width inner bar, which receives
            // the background.
            ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ZipUtils.dpToPxInt(44, context)
            );
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(rowParams);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout blueRect = new LinearLayout(context);
            LinearLayout.LayoutParams rectParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            blueRect.setOrientation(LinearLayout.HORIZONTAL);
            blueRect.setLayoutParams(rectParams);
            blueRect.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout name = new LinearLayout(context);
            // Weight 1 with zero width lets the name area take all space left after the two 18dp
            // icons and their margins.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    0,
                    ZipUtils.dpToPxInt(36, context)
            );
            nameParams.weight = 1.0F;
            nameParams.setMargins(0, 0, ZipUtils.dpToPxInt(12, context), 0);
            name.setOrientation(LinearLayout.HORIZONTAL);
            name.setLayoutParams(nameParams);
            name.setGravity(Gravity.CENTER_VERTICAL);
            TextView nameText = new TextView(context);
            LinearLayout.LayoutParams tvNameParams = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            tvNameParams.weight = 1.0F;
            nameText.setPadding(ZipUtils.dpToPxInt(8, context), 0, 0, 0);
            nameText.setTextColor(Color.WHITE);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            nameText.setMaxLines(1);
            name.addView(nameText);
            ImageView editIcon = new ImageView(context);
            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                    ZipUtils.dpToPxInt(18, context),
                    ZipUtils.dpToPxInt(18, context)
            );
            ivParams.setMarginEnd(ZipUtils.dpToPxInt(12, context));
            editIcon.setLayoutParams(ivParams);
            ImageView deleteIcon = new ImageView(context);
            LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(
                    ZipUtils.dpToPxInt(18, context),
                    ZipUtils.dpToPxInt(18, context)
            );
            deleteParams.setMarginEnd(ZipUtils.dpToPxInt(8, context));
            deleteIcon.setLayoutParams(deleteParams);
            blueRect.addView(name);
            blueRect.addView(editIcon);
            blueRect.addView(deleteIcon);
            layout.addView(blueRect);
            holder.rowLayout = blueRect;
            holder.nameText = nameText;
            holder.editIcon = editIcon;
            holder.deleteIcon = deleteIcon;
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        // Binding runs for every call, new or recycled, so a reused row never shows another plan's
        // name or state.
        holder.nameText.setText(((AutoClickPlanBean) plans.get(position)).getPlanName());
        // A checked plan gets a brighter semi-transparent white rounded background; an unchecked
        // one gets a fainter shape with the same 6dp corners.
        if (((AutoClickPlanBean) plans.get(position)).isChecked()) {
            GradientDrawable pressed = new GradientDrawable();
            pressed.setColor(Color.parseColor("#4dffffff"));
            pressed.setCornerRadius(ZipUtils.dpToPxInt(6, context));
            holder.rowLayout.setBackground(pressed);
        } else {
            LinearLayout rowLayout = holder.rowLayout;
            // RoundRectShape takes eight values, an x and y radius for each of the four corners.
            float[] radius = new float[8];
            for (int i = 0; i < 8; i++) {
                radius[i] = ZipUtils.dpToPxInt(6, context);
            }
            RoundRectShape roundRect = new RoundRectShape(radius, null, null);
            ShapeDrawable normal = new ShapeDrawable(roundRect);
            normal.getPaint().setColor(Color.parseColor("#0affffff"));
            rowLayout.setBackground(normal);
        }
        holder.deleteIcon.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable("bm_autoclick_float_auto_click_plan_list_delete.png"));
        // Listeners are recreated on each bind so a recycled row reports its current position. The
        // delete icon passes 0 and the edit icon passes 1.
        holder.deleteIcon.setOnClickListener(new PlanRowClickListener(this, position, 0));
        holder.editIcon.setImageDrawable(LoadDrawableUtils.getInstance().loadDrawable("bm_autoclick_auto_click_plan_edit.png"));
        holder.editIcon.setOnClickListener(new PlanRowClickListener(this, position, 1));
        return convertView;
    }
}

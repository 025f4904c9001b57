package com.dalvavik.multiplatforms.android.bomb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joke.connectdevice.bean.AutoClickPlanBean;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The Auto-clicker page: the list of saved plans, or an empty text, each with a create button.
 * FloatMenuView.createRecordView builds the layers and sets the listeners.
 */
public final class ScriptHolder extends RelativeLayout implements View.OnClickListener {
    public int panelWidth;
    public int panelHeight;
    public View emptyLayout;
    public View listLayout;
    public ProgressBar progressBar;
    public PlanListAdapter adapter;
    public ListView listView;
    public PlanListener createListener;
    public PlanListener deleteListener;
    public PlanListener editListener;
    public PlanListener selectListener;

    public interface PlanListener {
        void onPlan(AutoClickPlanBean plan);
    }

    public ScriptHolder(Context context) {
        super(context);
    }

    /**
     * A row with the button that creates a new plan.
     */
    public View createRecorderView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView create = new TextView(context);
        create.setText("+ Create");
        create.setTextColor(Color.parseColor("#FFE591"));
        create.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        create.setGravity(Gravity.CENTER);
        create.setOnClickListener(this);
        row.addView(create, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ZipUtils.dpToPxInt(36, context)));
        return row;
    }

    @Override
    public void onClick(View view) {
        if (this.createListener != null) {
            this.createListener.onPlan(null);
        }
    }

    public View getEmptyViewVisible() {
        return this.emptyLayout;
    }

    public void setBgDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    public void setOnCreatePlanListener(PlanListener listener) {
        this.createListener = listener;
    }

    public void setOnDeleteListener(PlanListener listener) {
        this.deleteListener = listener;
    }

    public void setPlanEditListener(PlanListener listener) {
        this.editListener = listener;
    }

    public void setOnSelectPlanListener(PlanListener listener) {
        this.selectListener = listener;
    }

    /**
     * Shows the clicker's plans ordered by id (oldest first), or the empty layer when there are
     * none.
     */
    public void refresh() {
        boolean empty = ClickerStateHolder.state.plans.isEmpty();
        this.adapter.plans = new ArrayList<>(new TreeMap<>(ClickerStateHolder.state.plans).values());
        this.adapter.notifyDataSetChanged();
        this.progressBar.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
        this.listLayout.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }
}

/*
 * Full-screen dialog for editing one recorded script node's match settings: the text or digits to
 * recognize, a match mode, a time limit, and what to do on success, failure and timeout. The
 * constructor inflates a layout by name through ResourceLoader, finds each view by tag, styles it,
 * then fills the views and the type and jump fields from a ScriptMatchBean. Each outcome row has a
 * label, a ListView with its own ScriptItemAdapter, and type and jump fields that
 * JumpTargetListener updates while the dialog is open. Click handlers and adapter owners receive
 * this dialog plus a small integer naming the row.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.joke.script.bean.MatchType;
import com.joke.script.bean.ScriptJumpBean;
import com.joke.script.bean.ScriptMatchBean;
import com.joke.script.bean.ScriptProjectAliasBean;
import com.joke.script.bean.ScriptRecordBean;
import com.joke.script.bean.ScriptRecordType;

import java.util.Arrays;
import java.util.List;

public final class MatchDialog extends Dialog {
    public TextView cancelButton;
    /**
     * Zero-based position of the edited node in actionList; the title shows it one-based.
     */
    public final int actionIndex;
    /**
     * Recorded nodes of the script, read as ScriptRecordBean items to label a success jump target.
     */
    public final List actionList;
    public final ScriptRecordType recordType;
    public DeferredAction propertyListener;
    public TextView title;
    public TextView propertyName;
    public EditText valueInput;
    public RelativeLayout modeTextLayout;
    public TextView modeText;
    public ImageView modeImage;
    public ListView modeList;
    public EditText timeLimitInput;
    public RelativeLayout successTextLayout;
    public TextView successText;
    public ImageView successImage;
    public ListView successList;
    public TextView successNextText;
    public RelativeLayout failTextLayout;
    public TextView failText;
    public ImageView failImage;
    public ListView failList;
    public RelativeLayout timeoutTextLayout;
    public TextView timeoutText;
    public ImageView timeoutImage;
    public ListView timeoutList;
    public ScriptItemAdapter modeAdapter;
    public ScriptItemAdapter successAdapter;
    public ScriptItemAdapter failAdapter;
    public ScriptItemAdapter timeoutAdapter;
    /**
     * Jump targets per outcome; null when the bean has none, and replaced by new beans when
     * JumpTargetListener handles a selection.
     */
    public ScriptJumpBean successJump;
    public ScriptJumpBean failJump;
    public ScriptJumpBean timeoutJump;
    /**
     * These defaults remain only if the layout fails to load; otherwise the constructor overwrites
     * all four from matchBean.
     */
    public MatchType matchType = MatchType.CONTAIN;
    public MatchType successType = MatchType.CLICK;
    public MatchType failType = MatchType.BREAK;
    public MatchType timeoutType = MatchType.BREAK;
    public final ScriptMatchBean matchBean;
    public ScriptProjectAliasBean selectedProject;
    public TextView saveButton;

    public MatchDialog(Activity context, List actionList, ScriptRecordType recordType, ScriptMatchBean matchBean, int actionIndex) {
        // The full-screen, no-title theme makes the dialog cover the screen; onStart then makes
        // its window transparent and undimmed.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.recordType = recordType;
        this.matchBean = matchBean;
        this.actionList = actionList;
        this.actionIndex = actionIndex;
        // When the layout cannot be loaded, the whole setup below is skipped and every view,
        // adapter and jump field stays null.
        View view = ResourceLoader.loadView("script_dialog_property_edit");
        if (view != null) {
            ((LinearLayout) view.findViewWithTag("root")).setBackground(ResourceLoader.loadXmlDrawable("script_action_shape"));
            this.title = (TextView) view.findViewWithTag("title");
            ScrollView scrollView = (ScrollView) view.findViewWithTag("property_scroll");
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            ViewGroup.LayoutParams scrollViewLayoutParams = scrollView.getLayoutParams();
            // Landscape screens, wider than tall, get a 200 dp scroll area, and portrait or square
            // ones 246 dp, converted to pixels for the current density.
            if (widthPixels > heightPixels) {
                scrollViewLayoutParams.height = ScriptAppUtils.dpToPixels(getContext(), 200.0f);
            } else {
                scrollViewLayoutParams.height = ScriptAppUtils.dpToPixels(getContext(), 246.0f);
            }
            scrollView.setLayoutParams(scrollViewLayoutParams);
            this.propertyName = (TextView) view.findViewWithTag("property_name");
            this.valueInput = (EditText) view.findViewWithTag("property_value");
            this.valueInput.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.modeTextLayout = (RelativeLayout) view.findViewWithTag("property_mode_text_layout");
            this.modeTextLayout.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.modeText = (TextView) view.findViewWithTag("property_mode_text");
            this.modeImage = (ImageView) view.findViewWithTag("property_mode_image");
            this.modeImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
            // The spinner arrow is fixed at 8 dp square; the same sizing repeats for the success,
            // fail and timeout arrows.
            ViewGroup.LayoutParams modeImageLayoutParams = this.modeImage.getLayoutParams();
            modeImageLayoutParams.width = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            modeImageLayoutParams.height = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            this.modeImage.setLayoutParams(modeImageLayoutParams);
            // The mode, success, fail and timeout lists get their adapters further down; here they
            // only receive a background.
            this.modeList = (ListView) view.findViewWithTag("property_mode_list");
            this.modeList.setBackground(ResourceLoader.loadXmlDrawable("script_action_property_list_shape"));
            this.timeLimitInput = (EditText) view.findViewWithTag("property_time_limit");
            this.timeLimitInput.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.successTextLayout = (RelativeLayout) view.findViewWithTag("property_success_text_layout");
            this.successTextLayout.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.successText = (TextView) view.findViewWithTag("property_success_text");
            this.successImage = (ImageView) view.findViewWithTag("property_success_image");
            this.successImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
            ViewGroup.LayoutParams successImageLayoutParams = this.successImage.getLayoutParams();
            successImageLayoutParams.width = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            successImageLayoutParams.height = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            this.successImage.setLayoutParams(successImageLayoutParams);
            this.successList = (ListView) view.findViewWithTag("property_success_list");
            this.successList.setBackground(ResourceLoader.loadXmlDrawable("script_action_property_list_shape"));
            this.successNextText = (TextView) view.findViewWithTag("property_success_next_text");
            this.failTextLayout = (RelativeLayout) view.findViewWithTag("property_fail_text_layout");
            this.failTextLayout.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.failText = (TextView) view.findViewWithTag("property_fail_text");
            this.failImage = (ImageView) view.findViewWithTag("property_fail_image");
            this.failImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
            ViewGroup.LayoutParams failImageLayoutParams = this.failImage.getLayoutParams();
            failImageLayoutParams.width = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            failImageLayoutParams.height = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            this.failImage.setLayoutParams(failImageLayoutParams);
            this.failList = (ListView) view.findViewWithTag("property_fail_list");
            this.failList.setBackground(ResourceLoader.loadXmlDrawable("script_action_property_list_shape"));
            this.timeoutTextLayout = (RelativeLayout) view.findViewWithTag("property_timeout_text_layout");
            this.timeoutTextLayout.setBackground(ResourceLoader.loadXmlDrawable("script_action_edit_shape"));
            this.timeoutText = (TextView) view.findViewWithTag("property_timeout_text");
            this.timeoutImage = (ImageView) view.findViewWithTag("property_timeout_image");
            this.timeoutImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
            ViewGroup.LayoutParams timeoutImageLayoutParams = this.timeoutImage.getLayoutParams();
            timeoutImageLayoutParams.width = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            timeoutImageLayoutParams.height = ScriptAppUtils.dpToPixels(getContext(), 8.0f);
            this.timeoutImage.setLayoutParams(timeoutImageLayoutParams);
            this.timeoutList = (ListView) view.findViewWithTag("property_timeout_list");
            this.timeoutList.setBackground(ResourceLoader.loadXmlDrawable("script_action_property_list_shape"));
            this.cancelButton = (TextView) view.findViewWithTag("property_cancel");
            this.saveButton = (TextView) view.findViewWithTag("property_save");
            setContentView(view);
            // The node number is one-based: actionIndex 0 gives "Node 1 (" followed by the record
            // type's value.
            this.title.setText(String.format("Node %d (%s) Property Setting", actionIndex + 1, recordType.getValue()));
            // One list object backs all three outcome adapters, while the mode adapter only offers
            // CONTAIN and PERFECT.
            List matchTypeList = Arrays.asList(MatchType.CLICK, MatchType.CONTINUE, MatchType.JumpNode, MatchType.BREAK, MatchType.JumpProject);
            // Any record type other than TEXT is labelled as digital recognition.
            if (recordType == ScriptRecordType.TEXT) {
                this.propertyName.setText("Recognize text");
            } else {
                this.propertyName.setText("Recognize digital");
            }
            this.valueInput.setText(matchBean.content);
            this.modeAdapter = new ScriptItemAdapter(Arrays.asList(MatchType.CONTAIN, MatchType.PERFECT), 2);
            this.successAdapter = new ScriptItemAdapter(matchTypeList, 2);
            this.failAdapter = new ScriptItemAdapter(matchTypeList, 2);
            this.timeoutAdapter = new ScriptItemAdapter(matchTypeList, 2);
            this.modeList.setAdapter(this.modeAdapter);
            this.successList.setAdapter(this.successAdapter);
            this.failList.setAdapter(this.failAdapter);
            this.timeoutList.setAdapter(this.timeoutAdapter);
            // From here the state comes from matchBean; its match and outcome types are
            // dereferenced for their labels, so none of them may be null.
            this.matchType = matchBean.matchType;
            this.modeText.setText(this.matchType.getValue());
            this.timeLimitInput.setText(String.valueOf(matchBean.duration));
            this.successType = matchBean.successType;
            this.successText.setText(this.successType.getValue());
            this.failType = matchBean.failType;
            this.failText.setText(this.failType.getValue());
            this.timeoutType = matchBean.timeoutType;
            this.timeoutText.setText(this.timeoutType.getValue());
            // Until a selection replaces them, these are the same objects that matchBean holds.
            this.successJump = matchBean.successJump;
            this.failJump = matchBean.failJump;
            this.timeoutJump = matchBean.timeoutJump;
            // The next-node label appears only for an action index inside actionList; with 5
            // actions and index 2 it reads "3 " plus that node's record type value, while an index
            // of 5 or -1 leaves it hidden.
            if (this.successJump != null && this.successJump.scriptActionIndex >= 0 && this.successJump.scriptActionIndex < actionList.size()) {
                ScriptRecordBean actionBean = (ScriptRecordBean) actionList.get(this.successJump.scriptActionIndex);
                String formatName = String.format("%d %s", this.successJump.scriptActionIndex + 1, actionBean.scriptRecordType.getValue());
                this.successNextText.setVisibility(View.VISIBLE);
                this.successNextText.setText(formatName);
            }
            // The cancel button and the four dropdown rows share SpinnerClickListener with codes 0
            // to 4, while the save button uses DialogActionTask with 4.
            this.saveButton.setOnClickListener(new DialogActionTask(this, 4));
            this.cancelButton.setOnClickListener(new SpinnerClickListener(this, 0));
            this.modeTextLayout.setOnClickListener(new SpinnerClickListener(this, 1));
            this.successTextLayout.setOnClickListener(new SpinnerClickListener(this, 2));
            this.failTextLayout.setOnClickListener(new SpinnerClickListener(this, 3));
            this.timeoutTextLayout.setOnClickListener(new SpinnerClickListener(this, 4));
            // Owner numbers run 0 to 3 in the order mode, success, fail, timeout, matching the
            // rows whose lists these adapters fill.
            this.modeAdapter.owner = new IndexedEntry(this, 0);
            this.successAdapter.owner = new IndexedEntry(this, 1);
            this.failAdapter.owner = new IndexedEntry(this, 2);
            this.timeoutAdapter.owner = new IndexedEntry(this, 3);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Back presses and outside touches do not dismiss the dialog; it closes only when code
        // dismisses it.
        setCancelable(false);
        Window window = getWindow();
        // Color 0 is fully transparent, so only the layout's own background shows, and a dim of 0
        // leaves the screen behind undarkened.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0.0F);
    }
}

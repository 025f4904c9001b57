/*
 * Handles the buttons of an AutoClickNodeDialog. Action 0 only dismisses the dialog. Any other
 * action copies each non-empty edit field into the dialog's AutoClickPointerBean through
 * ParseUtils.parseOrDefault, checks the click duration against the pointer type, compares the
 * results with the texts captured when the dialog opened, and then dismisses. A difference marks
 * the shared ClickerStateHolder.state as unsaved.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.joke.connectdevice.bean.AutoClickPointerBean;

public final class PlanDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AutoClickNodeDialog dialog;

    public PlanDialogClickListener(AutoClickNodeDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every code other than 0 takes the save path.
        switch (action){
            case 0:
                dialog.dismiss();
                break;
            default:
                final EditText clickCountEdit = this.dialog.clickCountEdit;
                final AutoClickPointerBean pointerBean = this.dialog.pointerBean;
                // Empty or missing fields are skipped, so the bean keeps its previous value for
                // them. The click count passes its current value to parseOrDefault, while the
                // other fields pass fixed numbers.
                if(clickCountEdit!=null&&!TextUtils.isEmpty(clickCountEdit.getText())){
                    String text = this.dialog.clickCountEdit.getText().toString();
                    pointerBean.setClickCnt(ParseUtils.parseOrDefault(pointerBean.getClickCnt(), text));
                }
                if(this.dialog.intervalStartEdit!=null&&!TextUtils.isEmpty(this.dialog.intervalStartEdit.getText())){
                    pointerBean.setClickIntervalStart(ParseUtils.parseOrDefault(100, this.dialog.intervalStartEdit.getText().toString()));
                }
                if(this.dialog.intervalEndEdit!=null&&!TextUtils.isEmpty(this.dialog.intervalEndEdit.getText())){
                    pointerBean.setClickIntervalEnd(ParseUtils.parseOrDefault(150, this.dialog.intervalEndEdit.getText().toString()));
                }
                if (this.dialog.clickTimeEdit != null && !TextUtils.isEmpty(this.dialog.clickTimeEdit.getText())) {
                    final int clickTime = ParseUtils.parseOrDefault(10, this.dialog.clickTimeEdit.getText().toString());
                    final Activity activity = this.dialog.activity;
                    // For example, a type-3 pointer with 250 shows a toast, resets the field to
                    // 300 and returns without dismissing, so the user has to press again. The
                    // fields handled above this check are already written into the bean.
                    if (pointerBean.getType() == 3 && clickTime < 300) {
                        Toast.makeText(activity,
                                "The sliding duration cannot be less than 300ms", Toast.LENGTH_SHORT).show();
                        this.dialog.clickTimeEdit.setText(String.valueOf(300));
                        return;
                    }
                    // Type 2 is checked the same way with a 1000 minimum. Only one of the two
                    // checks can match a given pointer.
                    if (pointerBean.getType() == 2 && clickTime < 1000) {
                        Toast.makeText(activity,
                                "The minimum duration supported by HOLD is 1000s", Toast.LENGTH_SHORT).show();
                        this.dialog.clickTimeEdit.setText(String.valueOf(1000));
                        return;
                    }
                    pointerBean.setClickTime(clickTime);
                }
                // The delay and offset fields are reached only after the duration check passes, or
                // when the duration field is empty.
                if(this.dialog.delayStartEdit!=null&&!TextUtils.isEmpty(this.dialog.delayStartEdit.getText())){
                    pointerBean.setDelayStart(ParseUtils.parseOrDefault(100, this.dialog.delayStartEdit.getText().toString()));
                }
                if(this.dialog.delayEndEdit!=null&&!TextUtils.isEmpty(this.dialog.delayEndEdit.getText())){
                    pointerBean.setDelayEnd(ParseUtils.parseOrDefault(150, this.dialog.delayEndEdit.getText().toString()));
                }
                if(this.dialog.offsetEdit!=null&&!TextUtils.isEmpty(this.dialog.offsetEdit.getText())){
                    pointerBean.setOffset(ParseUtils.parseOrDefault(5, this.dialog.offsetEdit.getText().toString()));
                }
                // Compares the opening texts with the bean's new values as strings. Any difference
                // sets unsaved before the dialog closes.
                if (!TextUtils.equals(this.dialog.clickCountText, String.valueOf(pointerBean.getClickCnt())) ||
                        !TextUtils.equals(this.dialog.intervalStartText, String.valueOf(pointerBean.getClickIntervalStart())) ||
                        !TextUtils.equals(this.dialog.intervalEndText, String.valueOf(pointerBean.getClickIntervalEnd())) ||
                        !TextUtils.equals(this.dialog.delayStartText, String.valueOf(pointerBean.getDelayStart())) ||
                        !TextUtils.equals(this.dialog.delayEndText, String.valueOf(pointerBean.getDelayEnd())) ||
                        !TextUtils.equals(this.dialog.clickTimeText, String.valueOf(pointerBean.getClickTime())) ||
                        !TextUtils.equals(this.dialog.offsetText, String.valueOf(pointerBean.getOffset()))) {
                    // The flag is only set here, never cleared.
                    ClickerStateHolder.state.unsaved = true;
                }
                // The dialog closes only after every field has been written and compared.
                dialog.dismiss();

        }
    }
}

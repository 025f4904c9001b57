/*
 * Toggles the drop-down sections of a MatchDialog, with each instance bound to one action code.
 * Code 0 dismisses the dialog and then runs propertyListener if one is set. Codes 1, 2, 3 and any
 * other code each flip the selected state of one header layout (mode, success, fail, timeout),
 * then use the new state to swap the arrow drawable and show or hide that section's list. The
 * toggles are independent, so several lists can be open at the same time.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

import com.joke.script.bean.MatchType;

public final class SpinnerClickListener implements View.OnClickListener {

    public final int action;
    public final MatchDialog owner;

    public SpinnerClickListener(MatchDialog owner, int action){
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                // The dialog is dismissed before propertyListener runs, so the listener sees it
                // already closed.
                owner.dismiss();
                if (owner.propertyListener != null) {
                    owner.propertyListener.run();
                }
                break;
            case 1:
                // The header's selected flag is the only open/closed state, and it is read back
                // right after flipping.
                owner.modeTextLayout.setSelected(!owner.modeTextLayout.isSelected());
                if (owner.modeTextLayout.isSelected()) {
                    owner.modeImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_up"));
                    owner.modeList.setVisibility(View.VISIBLE);
                } else {
                    owner.modeImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
                    owner.modeList.setVisibility(View.GONE);
                }
                break;
            case 2:
                owner.successTextLayout.setSelected(!owner.successTextLayout.isSelected());
                if (owner.successTextLayout.isSelected()) {
                    owner.successImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_up"));
                    // While the success list is open, successNextText is hidden.
                    owner.successList.setVisibility(View.VISIBLE);
                    owner.successNextText.setVisibility(View.GONE);
                } else {
                    owner.successImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
                    owner.successList.setVisibility(View.GONE);
                    // On close, successNextText reappears only for JumpNode or JumpProject; for
                    // other types it is left as it was.
                    if (owner.successType == MatchType.JumpNode || owner.successType == MatchType.JumpProject) {
                        owner.successNextText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                owner.failTextLayout.setSelected(!owner.failTextLayout.isSelected());
                if (owner.failTextLayout.isSelected()) {
                    owner.failImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_up"));
                    owner.failList.setVisibility(View.VISIBLE);
                } else {
                    owner.failImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
                    owner.failList.setVisibility(View.GONE);
                }
                break;
            // Any code outside 0..3 toggles the timeout section.
            default:
                owner.timeoutTextLayout.setSelected(!owner.timeoutTextLayout.isSelected());
                if (owner.timeoutTextLayout.isSelected()) {
                    owner.timeoutImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_up"));
                    owner.timeoutList.setVisibility(View.VISIBLE);
                } else {
                    owner.timeoutImage.setBackground(ResourceLoader.loadDrawable("script_ic_spinner_down"));
                    owner.timeoutList.setVisibility(View.GONE);
                }
                break;
        }
    }
}

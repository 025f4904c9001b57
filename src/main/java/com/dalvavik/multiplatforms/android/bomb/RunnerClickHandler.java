package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

import com.joke.script.bean.ScriptRecordType;

/**
 * The runner's home and play bar buttons: 0 Record/Stop, 1 Text, 2 Number, 3 pause or go on,
 * 4 show or hide the touch markers, 5 stop playing.
 */
public final class RunnerClickHandler implements View.OnClickListener {
    public final ScriptRunner runner;
    public final int action;

    public RunnerClickHandler(ScriptRunner runner, int action) {
        this.runner = runner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        ScriptRunner runner = this.runner;
        switch (this.action) {
            case 0:
                if (!runner.isRecording()) {
                    runner.setRecording(true);
                    return;
                }
                // Stop: the recorded actions are listed for review, with Resume to record more.
                runner.setRecording(false);
                FloatingDialog dialog = runner.actionDialog;
                ScriptItemAdapter adapter = (ScriptItemAdapter) dialog.adapter;
                adapter.items = runner.actions;
                adapter.notifyDataSetChanged();
                dialog.resumeButton.setVisibility(View.VISIBLE);
                dialog.show();
                return;
            case 1:
            case 2:
                if (!runner.isRecording()) {
                    runner.setRecording(true);
                }
                runner.playActions(this.action == 1 ? ScriptRecordType.TEXT : ScriptRecordType.NUMBER);
                return;
            case 3:
                runner.paused = !runner.paused;
                runner.updateViews();
                return;
            case 4:
                if (runner.operationView != null) {
                    runner.operationView.setVisibility(runner.operationView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                runner.updateViews();
                return;
            default:
                runner.stopPlaying();
        }
    }
}

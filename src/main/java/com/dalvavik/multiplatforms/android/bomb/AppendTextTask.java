package com.dalvavik.multiplatforms.android.bomb;

import com.dalvavik.entry.ConsumerAbility;

/**
 * Shows text on a ConsumerAbility; posted to the main thread. Kind 0 adds a line to the log,
 * kind 1 shows the name of the picked input file.
 */
public final class AppendTextTask implements Runnable {
    public final ConsumerAbility ability;
    public final String text;
    public final int kind;

    public AppendTextTask(ConsumerAbility ability, String text, int kind) {
        this.ability = ability;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.ability.inputView.setText("Input -> " + this.text);
                return;
            default:
                this.ability.logView.append(this.text + "\n");
                return;
        }
    }
}

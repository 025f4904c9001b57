package com.dalvavik.multiplatforms.android.bomb;

import android.widget.Toast;

import com.dalvavik.entry.ConsumerAbility;

/**
 * Runs on a ConsumerAbility's main thread. Kind 3 (a result with a request code the ability never
 * asked for) tells the user that it was not handled.
 */
public final class AbilityTask implements Runnable {
    public final ConsumerAbility ability;
    public final int kind;

    public AbilityTask(ConsumerAbility ability, int kind) {
        this.ability = ability;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                Toast.makeText(this.ability, "Unsupported request", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}

/*
 * Single-method callback that hands back a result of any type.
 */
package com.dalvavik.multiplatforms.android.bomb;

public interface PlanCallback {
    void onResult(final Object result);
}

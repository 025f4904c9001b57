package com.dalvavik.multiplatforms.android.bomb;

import android.widget.AbsListView;

/**
 * Scroll listener of the plan list (kind 0) and the project list (kind 1); both ignore scrolling.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final int kind;

    public ListScrollListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

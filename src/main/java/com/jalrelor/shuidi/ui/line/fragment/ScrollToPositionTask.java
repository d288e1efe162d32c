/*
 * Scrolls the fragment's list so the saved province row sits at the top; ApplyProvincesTask runs
 * it once after a delay.
 */
package com.jalrelor.shuidi.ui.line.fragment;

import android.support.v7.widget.RecyclerView;

final class ScrollToPositionTask implements Runnable {
    private final ApplyProvincesTask task;

    @Override
    public void run() {
        int n = task.loader.fragment.scrollPosition;
        RecyclerView mRecyclerView = task.loader.fragment.mRecyclerView;

        if (mRecyclerView != null) {
            // 第一个可见位置
            int firstItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            //  最后一个可见位置
            int lastItemPosition = mRecyclerView.getChildLayoutPosition(
                    mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            // Target above the view: scroll up until the row shows.
            if (n < firstItemPosition) {
                mRecyclerView.smoothScrollToPosition(n);
                return;
            }

            // Target visible: scroll by its child's top offset. For example, first 2 and n 5 use
            // child 3.
            if (n <= lastItemPosition) {
                int top = n - firstItemPosition;
                if (top >= 0 && top < mRecyclerView.getChildCount()) {
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(top).getTop());
                }
                return;
            }

            // Target below: scrolling brings it in only at the bottom, so pendingScroll lets the
            // listener align it once scrolling stops.
            mRecyclerView.smoothScrollToPosition(n);
            task.loader.fragment.scrollPosition = n;
            task.loader.fragment.pendingScroll = true;
        }
    }

    ScrollToPositionTask(ApplyProvincesTask applyProvincesTask) {
        this.task = applyProvincesTask;
    }
}

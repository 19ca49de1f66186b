package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the XRecyclerView library (not served by any registry), written from this app's
 * calls: a RecyclerView whose pull down at the top, or refresh(), calls onRefresh, and whose
 * scroll to the last row calls onLoadMore once until loadMoreComplete or refreshComplete.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 150;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore;
    private float downY;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        loadingMore = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && !canScrollVertically(-1) && e.getY() - downY > PULL_DISTANCE) {
            refresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || loadingMore || mLoadingListener == null || getAdapter() == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }
}

package com.elvovan.ineos.widgets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that reports the scroll direction and asks for the next page once the last item
 * of a LinearLayoutManager list is visible.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy > 0 && manager instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }
}

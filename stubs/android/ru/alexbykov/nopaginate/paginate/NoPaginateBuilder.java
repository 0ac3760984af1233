// Stand-in for NoPaginate's NoPaginateBuilder.
package ru.alexbykov.nopaginate.paginate;

import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.item.ErrorItem;
import ru.alexbykov.nopaginate.item.LoadingItem;

public final class NoPaginateBuilder {
    final RecyclerView list;
    OnLoadMoreListener loadMore;
    int threshold;
    LoadingItem loadingItem;

    NoPaginateBuilder(RecyclerView list) {
        this.list = list;
    }

    public NoPaginateBuilder setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMore = listener;
        return this;
    }

    /** Rows from the end at which the next page is asked for. */
    public NoPaginateBuilder setLoadingTriggerThreshold(int rows) {
        threshold = rows;
        return this;
    }

    /** Taken but never shown, as no caller turns the error state on. */
    public NoPaginateBuilder setCustomErrorItem(ErrorItem item) {
        // The item is dropped here, while the library's builder keeps it for its error row.
        return this;
    }

    public NoPaginateBuilder setCustomLoadingItem(LoadingItem item) {
        loadingItem = item;
        return this;
    }

    public NoPaginate build() {
        return new NoPaginate(this);
    }
}

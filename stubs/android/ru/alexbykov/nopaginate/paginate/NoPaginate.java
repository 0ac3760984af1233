// Stand-in for NoPaginate's NoPaginate: asks for the next page when the list nears its end, with a loading row while it loads.
package ru.alexbykov.nopaginate.paginate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.item.LoadingItem;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NoPaginate extends RecyclerView.OnScrollListener {
    private static final int LOADING_ROW = Integer.MIN_VALUE + 1;
    private final RecyclerView list;
    private final RecyclerView.Adapter items;
    private final OnLoadMoreListener loadMore;
    private final int threshold;
    private final LoadingItem loadingItem;
    private final Rows rows;
    private boolean loading, noMore;

    /** Starts a builder over the list, whose adapter must already be set. */
    public static NoPaginateBuilder with(RecyclerView list) {
        return new NoPaginateBuilder(list);
    }

    NoPaginate(NoPaginateBuilder builder) {
        list = builder.list;
        items = list.getAdapter();
        loadMore = builder.loadMore;
        threshold = builder.threshold;
        loadingItem = builder.loadingItem;
        rows = items == null ? null : new Rows();
        if (rows != null) list.setAdapter(rows);
        list.addOnScrollListener(this);
        list.post(this::check);
    }

    /** The paginator turns it on when it asks for a page; the app turns it off. */
    public void showLoading(boolean show) {
        loading = show;
        if (rows != null) rows.notifyDataSetChanged();
    }

    /** Stops asking for pages. */
    public void setNoMoreItems(boolean none) {
        noMore = none;
        if (rows != null) rows.notifyDataSetChanged();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        view.post(this::check);
    }

    private void check() {
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        int last = lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : -1;
        int count = items == null ? 0 : items.getItemCount();
        if (loading || noMore || loadMore == null || last < count - 1 - threshold) return;
        showLoading(true);
        loadMore.onLoadMore();
    }

    /** The app's adapter plus, while loading, one loading row at the end. */
    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Only a loading row is added; the library's NoPaginate also shows an error row through
         * showError, which this stub lacks.
         */
        Rows() {
            items.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }

                @Override public void onItemRangeChanged(int from, int n) { notifyDataSetChanged(); }

                @Override public void onItemRangeInserted(int from, int n) { notifyDataSetChanged(); }

                @Override public void onItemRangeRemoved(int from, int n) { notifyDataSetChanged(); }

                @Override public void onItemRangeMoved(int from, int to, int n) { notifyDataSetChanged(); }
            });
        }

        @Override
        public int getItemCount() {
            return items.getItemCount() + (loading && !noMore && loadingItem != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < items.getItemCount() ? items.getItemViewType(position) : LOADING_ROW;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == LOADING_ROW ? loadingItem.onCreateViewHolder(parent, viewType) : items.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < items.getItemCount()) items.onBindViewHolder(holder, position);
            else loadingItem.onBindViewHolder(holder, position);
        }
    }
}

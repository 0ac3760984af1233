// Stand-in for NoPaginate's OnLoadMoreListener: onLoadMore asks for the next page.
package ru.alexbykov.nopaginate.callback;

public interface OnLoadMoreListener {
    void onLoadMore();
}

// Stand-in for NoPaginate's NoPaginateBuilder (m.a.a.f.b).
package m.a.a.f;

import androidx.recyclerview.widget.RecyclerView;

public final class b {
    final RecyclerView list;
    m.a.a.d.b loadMore;
    int threshold;
    m.a.a.e.e_2 loadingItem;

    b(RecyclerView list) {
        this.list = list;
    }

    /** On load more. */
    public b e(m.a.a.d.b listener) {
        loadMore = listener;
        return this;
    }

    /** Loading trigger threshold: rows from the end at which the next page is asked for. */
    public b d(int rows) {
        threshold = rows;
        return this;
    }

    /** Custom error row: taken but never shown, as no caller turns the error state on. */
    public b b(m.a.a.e.d_2 item) {
        return this;
    }

    /** Custom loading row. */
    public b c(m.a.a.e.e_2 item) {
        loadingItem = item;
        return this;
    }

    /** Build. */
    public a a() {
        return new a(this);
    }
}

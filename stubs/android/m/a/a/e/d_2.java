// Stand-in for NoPaginate's ErrorItem (m.a.a.e.d_2): a creates, b binds the error row.
package m.a.a.e;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface d_2 {
    RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

    void b(RecyclerView.ViewHolder holder, int position, m.a.a.d.c retry);
}

// Stand-in for NoPaginate's LoadingItem (m.a.a.e.e_2): a creates, b binds the loading row.
package m.a.a.e;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface e_2 {
    RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

    void b(RecyclerView.ViewHolder holder, int position);
}

package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.taxi100.driver.R;

/**
 * Supplies the loading row of a paged list, inflated from a static layout.
 */
public class LoadingItemFactory implements m.a.a.e.e_2 {
    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
        return new RecyclerView.ViewHolder(view) {

        };
    }

    /**
     * Binding does nothing because the row holds no per-position data.
     */
    @Override
    public void b(RecyclerView.ViewHolder holder, int position) {

    }

}

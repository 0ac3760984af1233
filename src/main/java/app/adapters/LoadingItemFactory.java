/*
 * Supplies the loading row for the nopaginate library by inflating the loading layout into a bare
 * ViewHolder; binding does nothing because the row shows no per-position data.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.taxi100.driver.R;
import ru.alexbykov.nopaginate.item.LoadingItem;

public class LoadingItemFactory implements LoadingItem {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
        return new RecyclerView.ViewHolder(view) {

        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}

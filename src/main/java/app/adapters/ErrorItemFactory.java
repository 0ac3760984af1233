/*
 * Supplies the error row for the nopaginate pagination library. It inflates the error layout into
 * a bare ViewHolder and, on each bind, wires the retry button to the library's OnRepeatListener so
 * that a tap asks the library to repeat the failed load.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.taxi100.driver.R;
import ru.alexbykov.nopaginate.callback.OnRepeatListener;
import ru.alexbykov.nopaginate.item.ErrorItem;

public class ErrorItemFactory implements ErrorItem {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {

        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, OnRepeatListener retry) {
        holder.itemView.findViewById(R.id.tryAgainButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no retry listener, the button does nothing.
                if (retry != null) {
                    retry.onClickRepeat();
                }
            }
        });
    }

}

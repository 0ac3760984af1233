/*
 * Shows comment options as a multiple-choice list. A tap toggles the item's id in selectedIds and
 * its text in selectedTexts, then redraws the whole list. Binding marks a row as selected when its
 * id is in selectedIds. Callers read the choices through the two getters.
 */
package app.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.driver.models.CommentDialogModel;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.MultiSelectHolder> {

    ArrayList<CommentDialogModel> items;
    private Resources resources;
    /**
     * Both lists are updated together on every tap, one entry each.
     */
    ArrayList selectedIds = new ArrayList();
    ArrayList selectedTexts = new ArrayList();

    public MultiSelectAdapter(ArrayList<CommentDialogModel> items, int rating, Resources resources) {
        this.items = items;
        this.resources = resources;
    }

    /**
     * Returns the adapter's own list, so later taps change what the caller holds.
     */
    public ArrayList getSelectedIds() {
        return selectedIds;
    }

    public ArrayList getSelectedTexts() {
        return selectedTexts;
    }

    @Override
    public void onBindViewHolder(@NonNull MultiSelectHolder holder, int position) {
        holder.reasonText.setText(items.get(position).getText());
        if (selectedIds.contains(items.get(position).getId())) {
            // The selected background is loaded through ResourcesCompat from the constructor's
            // Resources, while the plain one is set by resource id.
            holder.parent.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.cancel_dialog_row_bg_enable, null));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.parent.setBackgroundResource(R.drawable.message_box_row_bg);
            holder.checkIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MultiSelectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cancel_travel_row, viewGroup, false);
        return new MultiSelectHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty instead of crashing.
        return items != null ? items.size() : 0;
    }

    public class MultiSelectHolder extends RecyclerView.ViewHolder {
        BoldTextView reasonText;
        final RelativeLayout parent;
        AppCompatImageView checkIcon;

        public MultiSelectHolder(View view) {
            super(view);

            reasonText = view.findViewById(R.id.cancel_row_reason);
            parent = view.findViewById(R.id.cancel_travel_parent);
            checkIcon = view.findViewById(R.id.cancel_row_check);
            // Membership is checked by id, so items that share an id are selected and cleared
            // together.
            view.setOnClickListener(view1 -> {
                if (!selectedIds.contains(items.get(getAdapterPosition()).getId())) {
                    selectedIds.add(items.get(getAdapterPosition()).getId());
                    selectedTexts.add(items.get(getAdapterPosition()).getText());
                } else {
                    selectedIds.remove(items.get(getAdapterPosition()).getId());
                    selectedTexts.remove(items.get(getAdapterPosition()).getText());
                }
                // Rebinds every row so the tapped row shows its new state.
                notifyDataSetChanged();
            });

        }
    }
}

/*
 * Shows cancel reasons as a single-choice list. A tap stores the holder's position in
 * selectedPosition and rebinds the new row and the previous one. Binding then paints the selected
 * row as enabled and copies its id and text into selectedItems, while every other row gets the
 * plain background and a hidden check. The selected row also records itself in previousPosition as
 * it is bound, so the next tap knows which highlighted row to redraw.
 */
package app.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.map.callback.ActionListener;

import ir.lorrilix.driver.models.CancelTravelModel;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CancelTravelAdapter extends RecyclerView.Adapter<CancelTravelAdapter.CancelTravelHolder> {

    /**
     * Filled while binding, not on click. Each bind of the selected row sets its id and then its
     * text, so the list reads [id, text] however often the row is rebound.
     */
    public  ArrayList<String> selectedItems = new ArrayList<>();

    /**
     * Filled only by addReasons, so getItemCount returns 0 until reasons arrive.
     */
    private List<CancelTravelModel> reasons = new ArrayList<>();

    /**
     * Both positions start at -1, meaning no row is selected, so no row shows as selected before
     * the first tap.
     */
    private int previousPosition = -1;
    private int selectedPosition = -1;

    /**
     * The listener is called once, right here during construction, before any reasons are added.
     */
    public CancelTravelAdapter(Resources resources, final ActionListener listener) {
        listener.onAction();
    }


    /**
     * A null list adds nothing, but the list is still fully redrawn.
     */
    public void addReasons(ArrayList<CancelTravelModel> reasons) {

        if (reasons!= null){
            this.reasons.addAll(reasons);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CancelTravelHolder holder, final int position) {

        if (selectedPosition == position) {
            previousPosition = selectedPosition;
            holder.rowLayout.setBackgroundResource(R.drawable.cancel_dialog_row_bg_enable);
            holder.checkIcon.setVisibility(View.VISIBLE);
            selectedItems.clear();
            selectedItems.add(reasons.get(position).getId());
            selectedItems.add(reasons.get(position).getText());
        } else {
            holder.rowLayout.setBackgroundResource(R.drawable.cancel_dialog_row_bg);
            holder.checkIcon.setVisibility(View.GONE);
        }

        holder.reasonText.setText(reasons.get(position).getText());
    }

    @NonNull
    @Override
    public CancelTravelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cancel_travel_row, viewGroup, false);
        return new CancelTravelHolder(view);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class CancelTravelHolder extends RecyclerView.ViewHolder {

        private BoldTextView reasonText;
        private AppCompatImageView checkIcon;
        private RelativeLayout rowLayout;

        public CancelTravelHolder(View view) {
            super(view);

            reasonText = view.findViewById(R.id.cancel_row_reason);
            checkIcon = view.findViewById(R.id.cancel_row_check);
            rowLayout = view.findViewById(R.id.cancel_travel_parent);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, so it matches the row that this recycled holder shows now.
                    selectedPosition = getAdapterPosition();

                    // Emptied here so no stale pair from the old choice survives; the rebind of
                    // the newly selected row refills it.
                    selectedItems.clear();

                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(previousPosition );
                }
            });
        }
    }
}

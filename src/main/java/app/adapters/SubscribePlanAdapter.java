/*
 * Lists subscription plans and keeps one plan selected. Every row gets a rounded light background
 * with a 1dp border that is colored for the selected row and transparent for the others. Tapping a
 * row moves the shared SelectionState, keeping the old choice as previousPosition.
 * refreshSelection then rebinds just those two rows, so getSelectedPlan returns the plan last
 * tapped, or the initial one. Each position is its own view type, which lets a holder's click
 * handler keep the position it was created for.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.driver.models.SubscribePlanModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class SubscribePlanAdapter extends RecyclerView.Adapter<SubscribePlanAdapter.PlanHolder> {


    private ArrayList<SubscribePlanModel> plans;

    /**
     * Shared by every holder's click handler and by onBindViewHolder, which compares it with each
     * position.
     */
    SelectionState selection;

    public SubscribePlanAdapter(ArrayList<SubscribePlanModel> plans , int initialPosition) {
        this.plans = plans;
        selection = new SelectionState(initialPosition);
        // No observer is attached yet inside the constructor, so these notifications reach no
        // view. The first layout binds the initial selection anyway.
        refreshSelection();
    }

    /**
     * Throws if the list is empty, or if initialPosition was outside the list and no row has been
     * tapped.
     */
    public SubscribePlanModel getSelectedPlan(){
        return plans.get(selection.selectedPosition);
    }

    public class SelectionState{
        public int previousPosition = 0;
        /**
         * Both zero starting values are overwritten by the constructor.
         */
        public int selectedPosition = 0;

        SelectionState(int initialPosition){
            selectedPosition = initialPosition;
            previousPosition = initialPosition;
        }
    }

    @NonNull
    @Override
    public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public final PlanHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_plan_row, parent, false);
        return new PlanHolder(v, viewType);
    }

    /**
     * Rebinds only the old and the new selection. Tapping the selected row again makes both equal,
     * so the same row is notified twice.
     */
    public void refreshSelection(){
        notifyItemChanged(selection.previousPosition);
        notifyItemChanged(selection.selectedPosition);
    }


    public GradientDrawable createPlanBackground(boolean isSelected){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#f4f4f4"));
        // dpToPx converts 10dp to pixels for the corner radius. The eight values are x and y radii
        // for four corners, so every corner rounds the same.
        float value = AndroidUtilities.dpToPx(10);
        ((GradientDrawable) drawable.mutate()).setCornerRadii(new float[]{value, value, value, value, value, value, value, value});
        // The border is always 1dp wide and only its color changes, so a row keeps the same size
        // whether or not it is selected.
        drawable.setStroke(AndroidUtilities.dp(1), isSelected ? Color.parseColor("#FFE400") : Color.parseColor("#00000000"));

        return drawable;
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        holder.nameView.setText(plans.get(position).getPlan_name());
        holder.timeView.setText(plans.get(position).getPlan_time());
        // The plan cost is a string parsed by Integer.valueOf, so non-numeric text throws
        // NumberFormatException while binding.
        holder.costView.setText(
                String.format(AndroidUtilities.getString(R.string.cst_by_unit) ,
                        AndroidUtilities.getFormatedText(Integer.valueOf(plans.get(position).getPlan_cost()))));
        // Each bind builds a new drawable, so rows never share one mutable background.
        holder.rowLayout.setBackground(
                createPlanBackground(selection.selectedPosition == position)
        );
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder's stored position stays valid for the rows it is
        // reused for.
        return position;
    }


    public class PlanHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rowLayout;
        public BoldTextView nameView;
        public BoldTextView costView;
        public BoldTextView timeView;

        public PlanHolder(View itemView,final int position) {
            super(itemView);

            // The root of subscribe_plan_row must be a RelativeLayout for this cast to succeed.
            rowLayout = (RelativeLayout) itemView;
            nameView = rowLayout.findViewById(R.id.plan_name);
            costView = rowLayout.findViewById(R.id.plan_cost);
            timeView = rowLayout.findViewById(R.id.plan_time);


            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old selection is saved before being overwritten, so refreshSelection can
                    // redraw that row without its border.
                    selection.previousPosition = selection.selectedPosition;
                    selection.selectedPosition = position;
                    refreshSelection();

                }
            });
        }

    }
}

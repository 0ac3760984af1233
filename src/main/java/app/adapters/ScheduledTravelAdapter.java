/*
 * Lists scheduled trips from ScheduledTravelListModel entries, using one view type and one holder.
 * Binding copies the pick-up date, code, source and destination into the row and decides what to
 * show as the second destination. A tap passes the trip's id to ScheduledTravelView.showTitle. The
 * constructor keeps the list by reference, so changes the caller makes to it appear after the
 * adapter is notified.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.contract.ScheduledTravelView;
import ir.lorrilix.driver.models.ScheduledTravelListModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class ScheduledTravelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Shared with the caller; getItemCount reads its size, so a null list throws on the first
     * layout.
     */
    private ArrayList<ScheduledTravelListModel> scheduledTravels;
    ScheduledTravelView listener;

    public ScheduledTravelAdapter(ScheduledTravelView listener, ArrayList<ScheduledTravelListModel> data){
        this.scheduledTravels = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return scheduledTravels.size();
    }

    public class ScheduledTravelHolder extends RecyclerView.ViewHolder {

        private BoldTextView dateView;
        private BoldTextView codeView;
        private BoldTextView sourceView;
        private BoldTextView destinationView;
        private BoldTextView secondDestinationView;

        ScheduledTravelHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.new_scheduled_travel_date);
            codeView = itemView.findViewById(R.id.travelCode);
            sourceView = itemView.findViewById(R.id.new_scheduled_travel_source_txt);
            destinationView = itemView.findViewById(R.id.new_scheduled_travel_destination_txt);
            secondDestinationView = itemView.findViewById(R.id.new_scheduled_travel_second_destination_txt);


            // The position is read at click time, so the click reports the travel now shown in
            // this holder even after the holder has been recycled for another row. A tap while
            // the list changes, when the holder has no position, is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                        listener.showTitle(scheduledTravels.get(getAdapterPosition()).getTravel_id());
                    }
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions are swallowed, so if a field such as the service type is null, the row keeps
        // the texts set before the failure and shows stale text from recycling elsewhere.
        try {
            // The second destination is shown only when the service type is not "delivery", does
            // not contain "truck", and the place is non-empty; otherwise the dontHave string is
            // shown. For example, a service type of "truck_heavy" shows dontHave even when a
            // second place is set.
            if (holder instanceof ScheduledTravelHolder) {
                ((ScheduledTravelHolder) holder).dateView.setText(scheduledTravels.get(position).getScheduledTravelModel().getPick_up_date());
                ((ScheduledTravelHolder) holder).codeView.setText(scheduledTravels.get(position).getCode());
                ((ScheduledTravelHolder) holder).sourceView.setText(scheduledTravels.get(position).getSource_place());
                ((ScheduledTravelHolder) holder).destinationView.setText(scheduledTravels.get(position).getDestination_place());
                ((ScheduledTravelHolder) holder).secondDestinationView.setText(
                        !scheduledTravels.get(position).getService_type().equals("delivery")
                                && !scheduledTravels.get(position).getService_type().contains("truck")
                                && !scheduledTravels.get(position).getSecond_destination_place().equalsIgnoreCase("")
                                ? scheduledTravels.get(position).getSecond_destination_place() :
                                AndroidUtilities.getString(R.string.dontHave)
                );
            }
        }catch (Exception e){

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_scheduled_travel, parent, false);
        return new ScheduledTravelHolder(v);
    }
}

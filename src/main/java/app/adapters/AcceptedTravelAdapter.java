/*
 * Shows TravelListRowModel rows in a RecyclerView and inflates the same row layout for every item.
 * Binding copies the pick-up date, code, source, destination and second destination onto the
 * holder's BoldTextViews. The adapter reads the list it was given on every call, so the caller
 * keeps ownership and later edits show through once the caller notifies the adapter. A tap on a
 * row sends that row's travel id back to the TravelListView listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.contract.TravelListView;

import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

/**
 * Adapter for accepted travel rows. Each row's item type becomes its view type.
 */
public class AcceptedTravelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row taps and may be null, in which case taps do nothing.
     */
    TravelListView listener;
    /**
     * Held by reference, not copied, and indexed by getItemCount, getItemViewType, binding and
     * clicks alike. A null row throws in getItemViewType, which has no catch.
     */
    private ArrayList<TravelListRowModel> travels;

    public AcceptedTravelAdapter(TravelListView listener, ArrayList<TravelListRowModel> items) {
        this.travels = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The constructor does not check items, so a null list throws NullPointerException on the
        // first layout pass.
        return travels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this value and always inflates the same row layout, so every
        // type binds as an AcceptedTravelHolder.
        return travels.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Any exception while binding, such as a null field, is swallowed. A recycled row then
            // keeps the text from its earlier binding.
            if (holder instanceof AcceptedTravelHolder) {
                ((AcceptedTravelHolder) holder).date.setText(travels.get(position).getScheduledTravelModel().getPick_up_date());
                ((AcceptedTravelHolder) holder).code.setText(travels.get(position).getCode());

                ((AcceptedTravelHolder) holder).source.setText(travels.get(position).getSource_place());

                ((AcceptedTravelHolder) holder).destination.setText(travels.get(position).getDestination_place());

                // The second destination shows the "dontHave" text for delivery, for any service
                // type containing "truck", or when it is empty. A null service type or second
                // destination throws and is caught above.
                if (travels.get(position).getService_type().equals("delivery")
                        || travels.get(position).getService_type().contains("truck")
                        || travels.get(position).getSecond_destination_place().equalsIgnoreCase("")) {
                    ((AcceptedTravelHolder) holder).secondDestination.setText(AndroidUtilities.getString(R.string.dontHave));
                } else
                    ((AcceptedTravelHolder) holder).secondDestination.setText(travels.get(position).getSecond_destination_place());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_scheduled_travel, parent, false);

        return new AcceptedTravelHolder(view);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Passes straight to RecyclerView.Adapter; nothing in this class calls it.
        super.setHasStableIds(hasStableIds);
    }

    /**
     * The id equals the position, so an id follows the slot rather than the travel.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Not static, so the click handler can read the adapter's listener and travels list.
     */
    public class AcceptedTravelHolder extends RecyclerView.ViewHolder {

        /**
         * The five views are looked up once per holder and reused for every binding. An id missing
         * from the layout leaves its field null, and the binding then throws into the swallowed
         * exception.
         */
        private BoldTextView date;
        private BoldTextView code;
        private BoldTextView source;
        private BoldTextView destination;
        private BoldTextView secondDestination;

        AcceptedTravelHolder(final View view) {
            super(view);
            date = view.findViewById(R.id.new_scheduled_travel_date);
            code = view.findViewById(R.id.travelCode);
            source = view.findViewById(R.id.new_scheduled_travel_source_txt);
            destination = view.findViewById(R.id.new_scheduled_travel_destination_txt);
            secondDestination = view.findViewById(R.id.new_scheduled_travel_second_destination_txt);

            // Set once when the holder is created, not on each bind, so one listener serves every
            // travel the holder shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the travel up by the holder's current adapter position at click time,
                    // not the position it was bound at. A tap while the list changes, when the
                    // holder has no position, is ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.showTitle(travels.get(getAdapterPosition()).getTravel_id());
                }
            });
        }
    }
}

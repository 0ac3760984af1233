/*
 * Shows paged trips in a RecyclerView and opens a detail screen when a row is tapped. Construction
 * parses the page number, clears the shared static trip list on page 1 and starts a
 * TravelListLoader for that page. addTravel appends one trip and ends the fragment's refresh, and
 * showEndOfList shows the empty message or an end-of-list toast. Tapping a row copies that trip's
 * fields into a Bundle and asks the DrawerActivity to show a TravelInfoFragment with it.
 */
package app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.travel.loaders.TravelListLoader;
import com.squareup.picasso.Picasso;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.fragments.TravelInfoFragment;
import ir.lorrilix.driver.fragments.TravelListFragment;
import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class TravelListAdapter extends RecyclerView.Adapter<TravelListAdapter.TravelViewHolder> {

    /**
     * Static, so it is shared by every adapter instance; later pages append to rows loaded by
     * earlier ones until a page-1 adapter clears it.
     */
    private static ArrayList<TravelListRowModel> travels = new ArrayList<>();
    private DrawerActivity activity;
    private TravelListRowModel selectedTravel;
    private TravelListFragment fragment;
    /**
     * Holds the parsed page number; only the constructor reads it.
     */
    private int pageType;

    public TravelListAdapter(final DrawerActivity activity, Picasso picasso, TravelListFragment fragment, RecyclerView recyclerView, String pageNumber) {
        this.activity = activity;
        this.fragment = fragment;
        // A non-numeric page string makes parseInt throw before any loading starts.
        pageType = Integer.parseInt(pageNumber);
        if (pageType == 1)
            travels.clear();
        // Receives the fragment, this adapter, the string "10", the page number and the activity;
        // the loader object is not kept.
        new TravelListLoader(fragment, this,"10", pageNumber,activity);

    }

    /**
     * Unlike the transaction adapter there is no attachment check, and finishRefresh runs once per
     * trip added.
     */
    public void addTravel(TravelListRowModel travel){
        travels.add(travel);
        fragment.finishRefresh();
    }

    public void showEndOfList(){

        // An empty list at this point means no trip arrived since the last page-1 reset, so the
        // empty view replaces the toast and the loading indicator is hidden.
        if (travels.isEmpty()) {
            fragment.setEmptyVisible(true);
            fragment.hideLoading();

        }else{
            App.getInstance().showToast(AndroidUtilities.getString(R.string.endOfList),activity);
            fragment.stopLoading();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TravelViewHolder holder, int position) {
        selectedTravel = travels.get(position);

        holder.codeText.setText(selectedTravel.getCode());
        holder.dateText.setText(selectedTravel.getFull_date());
        holder.sourceText.setText(selectedTravel.getSource_place());
        holder.destinationText.setText(selectedTravel.getDestination_place());
        // A null or empty second destination shows the dontHave string instead, so the field never
        // renders blank.
        holder.secondDestinationText.setText((selectedTravel.getSecond_destination_place() != null && !selectedTravel.getSecond_destination_place().equalsIgnoreCase("")) ? selectedTravel.getSecond_destination_place() : AndroidUtilities.getString(R.string.dontHave));

    }

    @NonNull
    @Override
    public TravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_list_row, parent, false);
        return new TravelViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return travels.size();
    }

    /**
     * Each holder listens for taps on its whole row view and builds the detail arguments from the
     * trip at its current position.
     */
    public class TravelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BoldTextView codeText;
        private BoldTextView dateText;
        private BoldTextView sourceText;
        private BoldTextView destinationText;
        private BoldTextView secondDestinationText;

        TravelViewHolder(View itemView) {
            super(itemView);
                // The listener is registered once per holder, so rebinding a recycled holder to
                // another trip needs no new listener.
                itemView.setOnClickListener(this);
            codeText = itemView.findViewById(R.id.tlr_travel_code_txt);
            dateText = itemView.findViewById(R.id.tlr_date_txt);
            sourceText = itemView.findViewById(R.id.tlr_source_txt);
            destinationText = itemView.findViewById(R.id.tlr_destination_txt);
            secondDestinationText = itemView.findViewById(R.id.tlr_second_destination_txt);


        }


        @Override
        public void onClick(View view) {
            // The returned position is not used; every put below calls getAdapterPosition again.
            getAdapterPosition();
            Bundle bundle = new Bundle();
            // The keys written here, including the mixed-case "Destination_place", must match what
            // the detail screen reads, since the Bundle is matched by exact key.
            bundle.putParcelableArrayList("options",travels.get(getAdapterPosition()).getItemModelList());
            bundle.putString("date_time",travels.get(getAdapterPosition()).getFull_date());
            bundle.putString("source_place",travels.get(getAdapterPosition()).getSource_place());
            bundle.putString("travel_code",travels.get(getAdapterPosition()).getCode());
            bundle.putString("Destination_place",travels.get(getAdapterPosition()).getDestination_place());
            bundle.putString("second_destination_place",travels.get(getAdapterPosition()).getSecond_destination_place());
            bundle.putString("stop_time",travels.get(getAdapterPosition()).getStop_time());
            bundle.putString("state",travels.get(getAdapterPosition()).getTravel_state());
            bundle.putInt("stop_time_value",travels.get(getAdapterPosition()).getStop_time_value());
            bundle.putBoolean("is_two_way",travels.get(getAdapterPosition()).is_two_way());
            bundle.putString("source_exact_address",travels.get(getAdapterPosition()).getSource_exact_address());
            bundle.putString("cost",travels.get(getAdapterPosition()).getCost());
            bundle.putBoolean("is_paid",travels.get(getAdapterPosition()).isIs_paid());
            bundle.putString("payment_type",travels.get(getAdapterPosition()).getPay_type());
            bundle.putBoolean("air_conditioner_on",travels.get(getAdapterPosition()).isAir_conditioner_on());
            bundle.putBoolean("has_over_load",travels.get(getAdapterPosition()).isHasOverLoad());
            bundle.putString("service_type",travels.get(getAdapterPosition()).getService_type());
            // Receiver details are added only when the service type equals "delivery" or contains
            // "truck" anywhere; other trips leave these keys absent. A null service type throws
            // here.
            if ((travels.get(getAdapterPosition()).getService_type().equals("delivery")) || (travels.get(getAdapterPosition()).getService_type().contains("truck"))){
                bundle.putString("full_name",travels.get(getAdapterPosition()).getReciver().getFullName());
                bundle.putString("phone_number",travels.get(getAdapterPosition()).getReciver().getPhoneNumber());
                bundle.putString("address",travels.get(getAdapterPosition()).getReciver().getAddress());
                bundle.putString("info",travels.get(getAdapterPosition()).getReciver().getDescription());
                bundle.putBoolean("afterpay",travels.get(getAdapterPosition()).getReciver().isPayByReceiver());
            }
            // Opens the detail screen under the tag "travel_info_fragment", passing the Bundle
            // built above.
            activity.showFragment(new TravelInfoFragment(), "travel_info_fragment",true,bundle);

        }
    }
}

/*
 * Backs a RecyclerView of trip requests in which an item's type selects either a state view
 * (loading, empty, placeholder or retry) or a request row. The caller's list is shared and grows
 * through addRequests without change events, so the caller notifies the adapter. Request rows show
 * the cost inside a unit format string and fall back to a fixed text when there is no second
 * destination. Tapping a request row passes the request at the row's current position to the
 * RequestListView listener. Retry rows ask the listener to clear the requests.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.contract.RequestListView;
import app.views.EmptyStateView;
import app.views.LoadingView;
import app.views.PlaceholderView;
import ir.lorrilix.driver.models.RequestListRowModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class RequestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller. Its size is the item count, and each element's item type becomes
     * that row's view type.
     */
    private ArrayList<RequestListRowModel> requests;

    /**
     * May be null. Both click handlers check it before calling.
     */
    RequestListView listener;

    /**
     * The list is kept by reference. Changes made through addRequests or through the list returned
     * by getRequests change what the adapter shows. The rtl argument is not read here.
     */
    public RequestListAdapter(RequestListView requestListView, boolean rtl, ArrayList<RequestListRowModel> requests) {
        this.requests = requests;
        this.listener = requestListView;
    }

    /**
     * Appends in place without notifying, so the caller must notify the adapter for new rows to
     * show. A null argument makes addAll throw.
     */
    public void addRequests(ArrayList<RequestListRowModel> payloadRequests) {
        requests.addAll(payloadRequests);
    }

    public ArrayList<RequestListRowModel> getRequests() {
        return requests;
    }

    /**
     * Ids are positions, so they shift for every row after an inserted or removed request.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * For example, a request of type 3 shows the full-size empty view, and any type other than 1
     * to 5 shows a request row.
     */
    @Override
    public int getItemViewType(int position) {
        return requests.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cost is turned into text by appending it to an empty string, formatted by
            // getFormatedText and placed into the cst_by_unit format string. An empty second
            // destination shows the dontHave string instead. If the second destination is null,
            // equalsIgnoreCase throws inside the try, so that row's status text is not updated.
            if (holder instanceof RequestRowHolder) {
                ((RequestRowHolder) holder).costView.setText(
                        String.format(AndroidUtilities.getString(R.string.cst_by_unit) ,
                                AndroidUtilities.getFormatedText(requests.get(position).getCost() + "")));

                ((RequestRowHolder) holder).originView.setText(requests.get(position).getSource_place());
                ((RequestRowHolder) holder).destinationView.setText(requests.get(position).getDestination_place());
                ((RequestRowHolder) holder).secondDestinationView.setText(
                        requests.get(position).getSecond_destination_place().equalsIgnoreCase("") ?
                                AndroidUtilities.getString(R.string.dontHave) :
                                requests.get(position).getSecond_destination_place()
                );
                ((RequestRowHolder) holder).statusView.setText(requests.get(position).getShowing_travel_state());
            }
        }catch (Exception e){

        }
    }

    /**
     * Each state view is set up completely here, so onBindViewHolder can skip every holder that is
     * not a RequestRowHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types: 2 loading, 3 empty list, 5 placeholder, 1 no internet, 4 other error, else a request row
        if (viewType == 2) {
            LoadingView loadingView = new LoadingView(parent.getContext());
            loadingView.showLoading();
            // MATCH_PARENT in both directions lets a single loading item fill the whole list.
            loadingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new ContentViewHolder(loadingView, parent);
        } else if (viewType == 3) {
            EmptyStateView emptyView = new EmptyStateView(parent.getContext(),
                    AndroidUtilities.getString(R.string.request_list_view_empty_msg));
            emptyView.showEmptyState();
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new EmptyViewHolder(emptyView, parent);
        } else if (viewType == 5) {
            PlaceholderView placeholderView = new PlaceholderView(parent.getContext());
            placeholderView.showPlaceholder();
            return new PlaceholderViewHolder(placeholderView);
        } else if (viewType == 1 || viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.retry_connection_row, parent, false);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            // Types 1 and 4 share the retry layout. Type 1 shows the no-connection message and
            // type 4 the default error.
            return new RetryViewHolder(v, AndroidUtilities.getString(viewType == 1 ? R.string.err_internet_no_connection : R.string.defaultErr));
        }
        // attachToRoot is false because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_list_row, parent, false);
        return new RequestRowHolder(v);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        View view;
        ViewGroup group;

        public ContentViewHolder(View view, ViewGroup group) {
            super(view);
            this.view = view;
            this.group = group;
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        View view;
        ViewGroup group;

        public EmptyViewHolder(View view, ViewGroup group) {
            super(view);
            this.view = view;
            this.group = group;
        }
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class RetryViewHolder extends RecyclerView.ViewHolder {

        View view;
        CustomButton connectButton;
        BoldTextView retryMessage;

        public RetryViewHolder(View view, String retryText) {
            super(view);
            this.view = view;

            // A missing view in the retry layout is caught here, leaving the row without text or a
            // click handler.
            try {
                connectButton = (view.findViewById(R.id.connect_btn));

                retryMessage = view.findViewById(R.id.retry_message);
                retryMessage.setText(retryText);
                connectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            // A retry tap is forwarded as clearRequests. Without a listener
                            // nothing happens.
                            listener.clearRequests();
                        }
                    }
                });
            } catch (Exception e) {


            }

        }
    }


    /**
     * Finds each row view once at creation and sets the row's click handler, so binding only sets
     * text.
     */
    public class RequestRowHolder extends RecyclerView.ViewHolder {
        BoldTextView originView;
        BoldTextView destinationView;
        BoldTextView secondDestinationView;
        BoldTextView costView;
        AppCompatImageView detailsButton;
        BoldTextView statusView;

        RequestRowHolder(View itemView) {
            super(itemView);

            originView = itemView.findViewById(R.id.rlr_origin_txt);
            destinationView = itemView.findViewById(R.id.rlr_destination_txt);
            secondDestinationView = itemView.findViewById(R.id.rlr_second_destination_txt);
            costView = itemView.findViewById(R.id.rlr_cost_txt);
            detailsButton = itemView.findViewById(R.id.rlr_details_btn);
            statusView = itemView.findViewById(R.id.rlr_status_txt);

            // The details arrow is rotated 180 degrees unless the layout is right-to-left.
            detailsButton.setRotation(AndroidUtilities.isRTL() ? 0 : 180);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The position is read when the row is tapped, not captured at bind time,
                        // so the request handed over matches the row's current place in the list.
                        listener.showRequest(requests.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

}

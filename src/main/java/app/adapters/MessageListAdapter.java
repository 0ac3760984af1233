/*
 * Backs a RecyclerView of messages in which each item's type also stands for a whole-list state.
 * In onCreateViewHolder the type picks a loading view, an empty-state view, a placeholder, a retry
 * row or a message row. The adapter shares the caller's list and grows it through addMessages
 * without raising change events, so the caller must notify the adapter afterwards.
 * onBindViewHolder fills text only for message rows, because the state views are fully set up when
 * they are created. Retry rows report taps to the MessagesView listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.contract.MessagesView;
import app.views.EmptyStateView;
import app.views.LoadingView;
import app.views.PlaceholderView;
import ir.lorrilix.driver.models.Message;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller. Its size is the item count, and each element's item type becomes
     * that row's view type.
     */
    private ArrayList<Message> messages;

    /**
     * May be null. The retry button checks it before each call.
     */
    MessagesView listener;

    /**
     * The list is kept by reference. Changes made through addMessages or through the list returned
     * by getMessages change what the adapter shows. The rtl argument is not read here.
     */
    public MessageListAdapter(MessagesView messagesView, boolean rtl, ArrayList<Message> messages) {
        this.messages = messages;
        this.listener = messagesView;
    }

    /**
     * Appends in place without any notify call, so new rows appear only after the caller notifies
     * the adapter. A null argument makes addAll throw.
     */
    public void addMessages(ArrayList<Message> payloadMessages) {
        messages.addAll(payloadMessages);
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    /**
     * Ids are positions, so inserting or removing an item moves the id of every row after it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The model's item type drives onCreateViewHolder. For example, an item of type 2 becomes a
     * full-size loading view, and any type other than 1 to 5 becomes a message row.
     */
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only message rows take data here. An exception while setting the texts is caught and the
        // row keeps whatever text it already had.
        try {
            if (holder instanceof MessageHolder) {
                ((MessageHolder) holder).title.setText(messages.get(position).getTitle());
                ((MessageHolder) holder).text.setText(messages.get(position).getText());
                ((MessageHolder) holder).date.setText(messages.get(position).getDate());
            }
        }catch (Exception e){

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types: 2 loading, 3 empty list, 5 placeholder, 1 no internet, 4 other error, else a message row
        if (viewType == 2) {
            LoadingView loadingView = new LoadingView(parent.getContext());
            loadingView.showLoading();
            // MATCH_PARENT in both directions lets a single state item fill the whole list area.
            loadingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new ContentViewHolder(loadingView, parent);
        } else if (viewType == 3) {
            EmptyStateView emptyView = new EmptyStateView(parent.getContext(),
                    AndroidUtilities.getString(R.string.noMessage));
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
            // Types 1 and 4 share one layout and differ only in their message: type 1 gets the
            // no-connection text and type 4 the default error text.
            return new RetryViewHolder(v, AndroidUtilities.getString(viewType == 1 ? R.string.err_internet_no_connection : R.string.defaultErr));
        }
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's params are built for it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_box, parent, false);
        return new MessageHolder(v);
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

            // If either view is missing from the layout, the exception is caught and the row shows
            // without its text or click handling.
            try {
                connectButton = (view.findViewById(R.id.connect_btn));

                retryMessage = view.findViewById(R.id.retry_message);
                retryMessage.setText(retryText);
                connectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry tap is forwarded as showEmptyMessages. Without a listener it
                        // does nothing.
                        if(listener != null){
                            listener.showEmptyMessages();
                        }
                    }
                });
            } catch (Exception e) {


            }

        }
    }


    /**
     * Looks up its three text views once, so binding only sets text.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        private BoldTextView title;
        private BoldTextView text;
        private BoldTextView date;


        MessageHolder(View itemView) {
            super(itemView);
            // The view ids must exist in adapter_message_box. Otherwise these fields stay null and
            // onBindViewHolder's catch hides the resulting failure.
            title = itemView.findViewById(R.id.notifi_lst_row_title);
            text = itemView.findViewById(R.id.notifi_lst_row_text);
            date = itemView.findViewById(R.id.notifi_lst_row_date_time);
        }
    }

}

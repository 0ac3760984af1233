/*
 * Shows paged wallet transactions in a RecyclerView. The constructor clears the shared row list
 * when asked for page 1 and starts a TransactionListLoader for that page. addItem appends rows and
 * tells the fragment loading finished, while showEndOfList shows either the empty state or an
 * end-of-list toast. The row list is static, so every adapter instance reads and appends to the
 * same rows. Both callbacks do nothing once the fragment has lost its activity.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.travel.loaders.TransactionListLoader;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.fragments.TransactionListFragment;
import ir.lorrilix.driver.models.TransactionModel.Transaction;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder> {

    /**
     * Static so that the adapter made for page 2 still holds the rows loaded for page 1; only a
     * page-1 construction resets it.
     */
    private static ArrayList<Transaction> transactions = new ArrayList<>();
    private TransactionListFragment fragment;
    private Transaction selectedTransaction;

    public TransactionListAdapter(final TransactionListFragment fragment, String pageNumber) {
        this.fragment = fragment;
        // The page number must be a decimal string or parseInt throws; "1" empties the list, while
        // "3" keeps everything loaded so far.
        if (Integer.parseInt(pageNumber) == 1)
            transactions.clear();
        // The loader gets this fragment, this adapter, the string "10" and the page number; no
        // reference to it is kept here.
        new TransactionListLoader(fragment,this,"10", pageNumber);
    }

    public void addItem(Transaction item){
        // If the fragment is detached the item is dropped, so rows arriving after the screen
        // closes are not stored.
        if (fragment.getActivity() == null)
            return;
        transactions.add(item);
        fragment.onLoadFinished();
    }

    public void showEndOfList(){

        if (fragment.getActivity() == null)
            return;
        // Empty here means nothing has been added since the last page-1 reset, so the empty state
        // is shown instead of the toast.
        if (transactions.isEmpty()) {
            fragment.showEmptyState();
            fragment.onLoadStarted();
        }else{
            App.getInstance().showToast(AndroidUtilities.getString(R.string.endOfList),(DrawerActivity) fragment.getActivity());
            fragment.onLoadStarted();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // Overwritten on every bind, so this field only ever holds the most recently bound row,
        // not a user selection.
        selectedTransaction = transactions.get(position);

        holder.dateText.setText(selectedTransaction.getFull_date());
        // The payment cost is turned into a string, formatted, then placed into the cst_by_unit
        // format string.
        holder.walletDescriptionText.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText(String.valueOf(selectedTransaction.getTransaction_payment_cost()))));
        holder.descriptionText.setText(selectedTransaction.getDescription_long());
        // A case-insensitive "debtor" picks the decrease icon; any other turnover type, e.g.
        // "creditor", picks the increase icon. A null type throws here.
        if (selectedTransaction.getTurnover_type().equalsIgnoreCase("debtor"))
            holder.creditImage.setImageResource(R.drawable.ic_credit_decrease);
        else
            holder.creditImage.setImageResource(R.drawable.ic_credit_increase);
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_list_row, parent, false);
        return new TransactionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private final BoldTextView dateText;
        private final RialTextView walletDescriptionText;
        private final RialTextView descriptionText;
        private final AppCompatImageView creditImage;



        TransactionViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.row_transaction_date);
            walletDescriptionText = itemView.findViewById(R.id.row_transaction_wallet_description);
            descriptionText = itemView.findViewById(R.id.row_transaction_description);
            creditImage = itemView.findViewById(R.id.row_transaction_credit_image);
        }
    }
}

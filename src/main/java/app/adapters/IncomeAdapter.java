/*
 * Lists income entries and status rows in one RecyclerView. Each IncomeItem's getItemType chooses
 * the row: 1 and 4 give a retry row with a no-connection or general error message, 2 a loading
 * spinner, and any other value an income row. onCreateViewHolder builds the holder for that type,
 * and onBindViewHolder fills only income rows. The retry button calls the IncomeView's
 * showNoIncome, and the static App.navigationEnabled flag decides whether the navigation amount
 * and its title are shown.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.mvp.contract.IncomeView;

import app.views.LoadingView;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.IncomeItem;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    IncomeView listener;
    /**
     * The constructor keeps the caller's list by reference, so addIncomes, getIncomes and the
     * caller all work on one list.
     */
    private ArrayList<IncomeItem> incomes;
    public IncomeAdapter(IncomeView listener, boolean rtl, ArrayList<IncomeItem> items) {

        this.incomes = items;
        this.listener = listener;
    }

    /**
     * Adds with no notify call, so new rows appear only after the caller notifies the adapter; a
     * null argument throws.
     */
    public void addIncomes(ArrayList<IncomeItem> items) {
        incomes.addAll(items);
    }

    public ArrayList<IncomeItem> getIncomes() {
        return incomes;
    }

    @Override
    public int getItemCount() {
        return incomes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item of type 2 makes onCreateViewHolder build the loading row.
        return incomes.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is swallowed, so a failing row keeps whatever texts were set
        // before the failure.
        try {
            if (holder instanceof IncomeHolder) {

                ((IncomeHolder) holder).income.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit),
                        AndroidUtilities.getFormatedText("" + incomes.get(position).getIncome())));
                ((IncomeHolder) holder).incomeTitle.setText(String.format("%s :", AndroidUtilities.getString(R.string.item_money)));
                // Checked on every bind, so rows follow the flag's current value. When the flag is
                // on, only the text is set and visibility is not changed.
                if (App.navigationEnabled) {
                    ((IncomeHolder) holder).navigation.setText(String.format(AndroidUtilities.getString(R.string.navigationByUnit),
                            AndroidUtilities.getFormatedText("" + incomes.get(position).getNavigation())));
                } else {
                    ((IncomeHolder) holder).navigation.setVisibility(View.GONE);
                    ((IncomeHolder) holder).navigationTitle.setVisibility(View.GONE);
                }
                ((IncomeHolder) holder).timeDescription.setText(incomes.get(position).getMessage());
                ((IncomeHolder) holder).timeShort.setText(incomes.get(position).getTitle());

                // getImg is a drawable resource id, loaded as a vector drawable from the
                // application's resources with no theme.
                Drawable drawable = VectorDrawableCompat.create(App.getInstance().getResources(), incomes.get(position).getImg(), null);

                ((IncomeHolder) holder).image.setImageDrawable(drawable);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view;
        if (viewType == 1 || viewType == 4)// no internet or general error
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.retry_connection_row, parent, false);
            // MATCH_PARENT height makes the status row fill the list, for example the whole
            // visible area when it is the only item.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            // Type 1 picks the no-connection text and type 4 the general error text.
            return new RetryHolder(view, AndroidUtilities.getString(viewType == 1 ? R.string.err_internet_no_connection : R.string.defaultErr));
        } else if (viewType == 2) // loading
        {
            LoadingView loadingView = new LoadingView(parent.getContext());
            loadingView.showLoading();
            loadingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new ContainerHolder(loadingView, parent);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.income_row, parent, false);
        return new IncomeHolder(view);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching the stable-id setting that setHasStableIds passes straight
        // to the superclass.
        return position;
    }

    private class RetryHolder extends RecyclerView.ViewHolder {
        View view;
        BoldTextView messageText;
        CustomButton connectButton;

        public RetryHolder(View v, String message) {
            super(v);
            this.view = v;
            // The lookups and the listener are inside a try, so a layout without these views gives
            // a row with no click action instead of a crash.
            try {
                connectButton = v.findViewById(R.id.connect_btn);

                messageText = v.findViewById(R.id.retry_message);
                messageText.setText(message);
                connectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // showNoIncome serves as the retry action; without a listener the tap does
                        // nothing.
                        if (listener != null)
                            listener.showNoIncome();
                    }
                });
            } catch (Exception e) {
            }

        }
    }

    /**
     * Wraps the loading view so it can be returned as a RecyclerView holder.
     */
    private class ContainerHolder extends RecyclerView.ViewHolder {
        View view;
        ViewGroup container;

        public ContainerHolder(View v, ViewGroup container) {
            super(v);
            this.view = v;
            this.container = container;
        }
    }

    public class IncomeHolder extends RecyclerView.ViewHolder {

        BoldTextView timeShort, timeDescription;
        AppCompatImageView image;
        BoldTextView income;
        BoldTextView incomeTitle;
        BoldTextView navigation;
        BoldTextView navigationTitle;

        IncomeHolder(final View view) {
            super(view);
            timeShort = view.findViewById(R.id.timeShort);
            timeDescription = view.findViewById(R.id.timeDescription);
            image = view.findViewById(R.id.img);
            income = view.findViewById(R.id.income);
            incomeTitle = view.findViewById(R.id.incomeTitleTextview);
            navigation = view.findViewById(R.id.navigation);
            navigationTitle = view.findViewById(R.id.navigationTitleTextview);

            // Hidden once at creation, so new income rows start without navigation while the flag
            // is off.
            if (!App.navigationEnabled) {
                navigation.setVisibility(View.GONE);
                navigationTitle.setVisibility(View.GONE);
            }
        }
    }
}

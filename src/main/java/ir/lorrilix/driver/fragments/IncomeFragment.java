/*
 * Shows the driver's income rows in a RecyclerView placed inside a TravelListView. An injected
 * presenter does the loading and calls back through the IncomeView methods. onAttach injects
 * dependencies and onCreateView inflates the root. onActivityCreated then builds the list and,
 * when online, shows state 2 and asks the presenter for income; when offline it shows state 1.
 * Each state is a single IncomeItem whose item type tells the adapter what to draw, and showIncome
 * removes a leading state 2 row before appending the delivered items. Pull-to-refresh routes to
 * refresh, which clears the rows and loads again.
 */
package ir.lorrilix.driver.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import app.mvp.view.IncomeInfoMvpPresenter;
import app.mvp.contract.IncomeView;
import app.mvp.base.ViewPresenterFragment;
import app.adapters.IncomeAdapter;
import app.di.component.IncomeFragmentComponent;
import app.di.factory.IncomeModule;
import app.prefs.UserPreferences;
import app.views.TravelListView;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.IncomeItem;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.LayoutHelper;
import ir.lorrilix.driver.utils.NetworkChecker;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

/**
 * Callbacks that touch recyclerView, swipeRefresh or connectionChecker depend on onActivityCreated
 * having run, since those fields stay null until then.
 */
public class IncomeFragment extends ViewPresenterFragment<DrawerActivity, IncomeInfoMvpPresenter> implements IncomeView {



    /**
     * Passed to every IncomeAdapter built here. refresh clears it before the presenter loads the income again.
     */
    private ArrayList<IncomeItem> incomeItems;

    /**
     * Created in onActivityCreated; refresh and showNoIncome both ask it whether the device is
     * online before choosing a path.
     */
    private NetworkChecker connectionChecker;

    /**
     * Starts at 1 and is only ever set back to 1. It decides whether showNoConnection shows
     * state 1 or drops the last row.
     */
    private int page;

    /**
     * Null until the first showState; showState and showIncome each replace it with a new adapter
     * over incomeItems.
     */
    IncomeAdapter adapter;

    /**
     * Set by onCreateView and read by onActivityCreated, which looks up the container frame in it
     * and binds views against it.
     */
    private View rootView;

    /**
     * Built in onActivityCreated; hideRefreshing treats a non-null value as the sign that
     * swipeRefresh has been fetched.
     */
    TravelListView listLayout;

    FrameLayout containerFrame;

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefresh;

    /**
     * picasso, repository and apiService are filled in by IncomeFragmentInjector.
     */
    Picasso picasso;

    UserPreferences repository;

    TaxiApi apiService;

    LinearLayoutManager layoutManager;


    /**
     * Starting at page 1 with an empty list means refresh and showNoConnection treat an early
     * offline result as a page 1 case.
     */
    public IncomeFragment() {
        page = 1;
        incomeItems = new ArrayList<>();
    }

    /**
     * Pads every row 15dp on top, left and right and nothing below, so the first row also sits
     * 15dp under the top of the list.
     */
    public class IncomeSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = dpToPx(15);
            outRect.right = dpToPx(15);
            outRect.bottom = 0;
            outRect.right = outRect.left = dpToPx(15);
        }
    }

    /**
     * Scales dp by the screen density and truncates: at density 1.5, 15dp is 22.5 and becomes 22
     * pixels. Needs the fragment attached for getResources.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Closes through the base class, then backs out through the host activity; any exception from
     * the back press is ignored.
     */
    @Override
    public void closeView() {
        super.closeView();
        try {
            getHostActivity().onBackPressed();
        } catch (Exception e) {
        }
    }

    /**
     * Asks the presenter to load income, and does nothing while no presenter is attached.
     */
    public void loadPage(int page) {
        if (getPresenter() != null) {
            getPresenter().loadIncome();
        }
    }


    /**
     * Runs last in onActivityCreated; it wires pull-to-refresh only once recyclerView and
     * swipeRefresh have been fetched.
     */
    private void setupSwipeRefresh() {
        if (recyclerView == null)
            return;
        if (swipeRefresh != null)
            swipeRefresh.setOnRefreshListener(this::refresh);
    }

    /**
     * Online, it starts over at page 1 with an empty list and resets the presenter. Offline, it
     * shows the no-connection message, stops the spinner and calls showNoConnection(page).
     * Exceptions are swallowed, including the one thrown before connectionChecker exists.
     */
    public void refresh() {
        try {
            if (connectionChecker.isNetworkAvailable()) {
                page = 1;
                if (incomeItems != null)
                    incomeItems.clear();
                if (getPresenter() != null)
                    getPresenter().loadIncome();
            } else {
                showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                showNoConnection(page);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces every row with one IncomeItem of the given type. The old adapter's rows are
     * cleared, a new adapter over incomeItems is set and the state row is added, then the spinner
     * stops. recyclerView must already be set, or this throws.
     */
    public void showState(int state) {
        IncomeItem incomeItem = new IncomeItem();
        incomeItem.setItemType(state);
        if (adapter != null)
            adapter.getIncomes().clear();
        adapter = new IncomeAdapter(this, AndroidUtilities.isRTL(), incomeItems);
        recyclerView.setAdapter(adapter);
        adapter.getIncomes().add(incomeItem);
        adapter.notifyDataSetChanged();
        hideRefreshing();
    }

    public void hideRefreshing() {
        try {
            if (listLayout != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: rootView must exist before containerFrame is found, and recyclerView and
     * swipeRefresh must be fetched before showState and setupSwipeRefresh use them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(false);
        containerFrame = rootView.findViewById(R.id.am_container_frame);
        listLayout = new TravelListView(getHostActivity());
        listLayout.init();
        containerFrame.addView(listLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
        setUnbinder(ButterKnife.bind(this, rootView));
        layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = listLayout.getTravelRecyclerView();
        swipeRefresh = listLayout.getSwipeRefreshLayout();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With no item animator, adapter swaps and notifyDataSetChanged change rows without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new IncomeSpacingDecoration());
        connectionChecker = new NetworkChecker(getHostActivity());
        // Online, state 2 stays until the presenter answers; offline, state 1 is shown and no
        // request is made.
        if (connectionChecker.isNetworkAvailable()) {
            showState(2);
            if (getPresenter() != null)
                getPresenter().loadIncome();
        } else {
            showState(1);
        }

        setupSwipeRefresh();
    }

    /**
     * Builds the fragment's component from an IncomeModule bound to this view and the app
     * component, then injects fields. It needs the host activity during attach to reach App.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IncomeFragmentComponent.Builder builder = IncomeFragmentComponent.builder();
        builder.incomeModule(new IncomeModule(this));
        builder.appComponent(App.getAppFromActivity(getHostActivity()).component);
        builder.build().injectMembers(this);
    }

    /**
     * Inflated without attaching to the container; the list view is added into its frame later, in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.content_actionbar, container, false);
        return rootView;
    }

    /**
     * Sets the toolbar title on every resume; failures are ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getHostActivity() != null)
                getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.item_money));
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The parameter shadows the field. The leading state 2 placeholder is removed from the field
     * list, a new adapter over that list is set, and the delivered items are added through
     * addIncomes. For example, with [state 2] as the only row, the placeholder goes first, so the
     * new adapter starts from an empty list before the delivered items are added.
     */
    @Override
    public void showIncome(ArrayList<IncomeItem> incomeItems) {
        if (this.incomeItems != null && this.incomeItems.size() != 0) {
            if (this.incomeItems.get(0).getItemType() == 2)
                this.incomeItems.remove(0);
        }
        adapter = new IncomeAdapter(this, AndroidUtilities.isRTL(), this.incomeItems);
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.addIncomes(incomeItems);
            adapter.notifyDataSetChanged();
        }
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Online, it shows state 2 and asks the presenter again. Offline, it shows the message and
     * calls showNoConnection(page).
     */
    @Override
    public void showNoIncome() {
        if (connectionChecker.isNetworkAvailable()) {
            showState(2);
            loadPage(page);
        } else {
            showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
            swipeRefresh.setRefreshing(false);
            showNoConnection(page);
        }
    }

    /**
     * Replaces all rows with a state 3 row.
     */
    @Override
    public void onLoaded() {
        showState(3);
    }

    /**
     * Page 1 disables pull-to-refresh, clears the rows and shows state 4. Any other page shows the
     * default error and drops the last row. The removed position equals the new count: with 5
     * rows, row 4 goes and getItemCount() is 4. Exceptions are swallowed.
     */
    @Override
    public void showLoadError(int failedPage, String message, int status) {
        try {
            if (failedPage == 1) {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(false);
                }
                if (adapter != null && adapter.getIncomes() != null) {
                    adapter.getIncomes().clear();
                }
                showState(4);
            } else {
                swipeRefresh.setEnabled(false);
                showMessage(AndroidUtilities.getString(R.string.defaultErr));
                if (adapter != null && adapter.getIncomes() != null) {
                    adapter.getIncomes().remove(adapter.getItemCount() - 1);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Page 1 shows state 1. Any other page drops the last row, refreshes the adapter and shows the
     * no-connection message.
     */
    @Override
    public void showNoConnection(int failedPage) {
        try {
            if (failedPage == 1) {
                showState(1);
            } else {
                if (adapter != null) {
                    adapter.getIncomes().remove(adapter.getItemCount() - 1);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    adapter.notifyDataSetChanged();
                }
                showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
            }
        } catch (Exception e) {
        }
    }
}

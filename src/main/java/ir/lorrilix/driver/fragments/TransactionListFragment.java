/*
 * Shows transaction pages in a RecyclerView, handing each page to a new TransactionListAdapter
 * built with the page number as text. onActivityCreated finds the views, sets up the bottom
 * refresh layout, and builds the first adapter only when the network helper reports a connection;
 * otherwise it shows a network layout that retries when tapped. Pulling the bottom refresh layout
 * swaps in an adapter for pageNumber, and requesting blocks further pulls until nextPage advances
 * the number and clears the flag. onLoadStarted, onLoadFinished and onDataLoaded hide the loading
 * indicator and switch the refresh layout, each only while the fragment is attached.
 */
package ir.lorrilix.driver.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.TransactionListAdapter;
import app.di.component.TransactionListFragmentComponent;
import app.di.factory.TransactionListModule;
import app.driver.travel.TransactionListPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.network.TaxiApi;
import app.mvp.base.BaseFragment;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.SwipeRefreshLayoutBottom;
import ir.lorrilix.taxi100.driver.R;

import javax.inject.Inject;

public class TransactionListFragment extends BaseFragment {
    public UserPreferences preferences;
    public TaxiApi apiService;

    DrawerActivity activity;
    @Inject
    TransactionListPresenter presenter;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private TransactionListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayoutBottom swipeRefresh;
    /**
     * Static, so every instance shares one value; initViews puts it back to 1 for each new view.
     * It holds the page the next bottom pull asks for.
     */
    private static int pageNumber = 1;
    private View rootView;
    private LinearLayout networkLayout;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Set when a bottom pull starts a page and cleared only by nextPage, so pulls in between are
     * ignored.
     */
    private Boolean requesting = false;

    private void initViews() {
        pageNumber = 1;
        loadingIndicator = rootView.findViewById(R.id.home_rotateloading);
        recyclerView = rootView.findViewById(R.id.transactiont_recycler);
        emptyText = rootView.findViewById(R.id.transactions_empty);
        recyclerView.setHasFixedSize(true);
    }

    private void setupPlaceholder() {
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getDrawerActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The first adapter is always built for page "1", given as text.
        adapter = new TransactionListAdapter(this, "1");
        recyclerView.setAdapter(adapter);
    }

    private void setupNetworkView() {
        networkLayout = rootView.findViewById(R.id.relative_network);
        // Online, the list starts at once. Offline, the network layout stays visible, and tapping
        // it runs the same start once a connection is back.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            networkLayout.setVisibility(View.GONE);
            this.loadingIndicator.smoothToShow();
            setupRecycler();
        } else {
            networkLayout.setVisibility(View.VISIBLE);
            this.loadingIndicator.smoothToHide();

        }
        networkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getInstance().getHelper().isNetworkAvailable()) {
                    networkLayout.setVisibility(View.GONE);
                    loadingIndicator.smoothToShow();
                    setupRecycler();
                }
            }
        });
    }

    private void setupSwipeRefresh() {
        swipeRefresh = rootView.findViewById(R.id.ft_swipe_bottom_transaction);
        // The bottom pull stays disabled until onDataLoaded or onLoadFinished enables it.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_green_dark);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayoutBottom.OnBottomRefreshListener() {
            @Override
            public void onRefresh() {
                if (App.getInstance().getHelper().isNetworkAvailable()) {
                    if (!requesting) {
                        // The next page number goes in as text.
                        recyclerView.setAdapter(new TransactionListAdapter(TransactionListFragment.this, pageNumber + ""));
                        requesting = true;
                    }
                } else {
                    // Offline, the pull is cancelled at once and pageNumber stays as it is.
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Pops the top entry of the activity's fragment back stack; any failure is ignored.
            getDrawerActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }

    public DrawerActivity getDrawerActivity() {
        // Prefers the activity stored in onAttach and falls back to getActivity().
        return activity != null ? activity : (DrawerActivity) getActivity();
    }

    public void onDataLoaded() {
        if (getDrawerActivity() != null && isAdded()) {
            if (pageNumber == 1) {
                networkLayout.setVisibility(View.VISIBLE);
            }
            loadingIndicator.smoothToHide();
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because setupNetworkView uses the loadingIndicator and
        // recyclerView it finds.
        initViews();
        setupPlaceholder();
        setupSwipeRefresh();
        setupNetworkView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a DrawerActivity; the component
        // built next injects presenter.
        this.activity = (DrawerActivity) activity;
        TransactionListFragmentComponent.Builder injectorBuilder = TransactionListFragmentComponent.builder();
        injectorBuilder.transactionListModule(new TransactionListModule(this));
        injectorBuilder.appComponent(App.getAppFromActivity(activity).component).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transaction_list_layout, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().logDebug("get_Around_taxies");
        App.getInstance().logDebug("costreq");
        App.getInstance().logDebug("centermarkeraddress");
        getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.nav_item_transactionList));
    }

    public void nextPage() {
        if (getDrawerActivity() != null && isAdded()) {
            // The spacing decoration is added only on the first advance, while pageNumber is still
            // 1, so offsets do not stack. After pages 1 and 2, pageNumber is 3 and one decoration
            // is attached.
            if (pageNumber == 1) {
                recyclerView.addItemDecoration(new TransactionItemSpacing(10));
            }
            pageNumber++;
            // Clearing the flag lets the next bottom pull fetch the new pageNumber.
            this.requesting = false;
        }
    }

    public void onLoadStarted() {
        if (getDrawerActivity() != null && isAdded()) {
            loadingIndicator.smoothToHide();
            swipeRefresh.setEnabled(false);
            swipeRefresh.setRefreshing(false);
        }
    }

    public void showEmptyState() {
        emptyText.setVisibility(View.VISIBLE);
    }

    public void onLoadFinished() {
        if (getDrawerActivity() != null && isAdded()) {
            loadingIndicator.smoothToHide();
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The spacing is used as raw pixels, unlike RequestItemSpacing, which converts from dp.
     * TransactionItemSpacing(10) gives 10px above, left and right of each row and none below.
     */
    public class TransactionItemSpacing extends RecyclerView.ItemDecoration {
        private int spacing;

        public TransactionItemSpacing(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
            outRect.right = spacing;
            outRect.bottom = 0;
            outRect.left = spacing;
        }
    }

}

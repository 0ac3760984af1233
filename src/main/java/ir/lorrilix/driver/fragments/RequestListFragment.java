/*
 * Displays the driver's request rows in a RecyclerView, loading pages through the presenter and
 * filling the list from the RequestListView callbacks. onActivityCreated builds the list inside
 * am_container_frame, asks for page 1 when online, then wires the scroll and refresh listeners.
 * The fields pageNumber, endReached and loadingMore are shared by the scroll listener,
 * loadNextPage and showRequests to control when the next page is requested. loadNextPage appends a
 * type-5 row, and the page>1 branches of showRequests, showLoadError and showNoConnection remove
 * the last row. showPlaceholder swaps the list for one row: type 2 before page 1 loads, type 1
 * when offline, type 4 after a page-1 error, and type 3 from onLoaded.
 */
package ir.lorrilix.driver.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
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

import app.mvp.view.RequestListMvpPresenter;
import app.mvp.base.ViewPresenterFragment;
import app.mvp.contract.RequestListView;
import app.adapters.RequestListAdapter;
import app.di.component.RequestListFragmentComponent;
import app.di.factory.RequestListModule;
import app.views.TravelListView;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.RequestListRowModel;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.LayoutHelper;
import ir.lorrilix.driver.utils.NetworkChecker;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows the driver's request list one page at a time through the presenter's loadPage(page).
 * While nothing real is shown, the list holds a single row whose item type is passed to
 * showPlaceholder.
 */
public class RequestListFragment extends ViewPresenterFragment<DrawerActivity, RequestListMvpPresenter> implements RequestListView {

    /**
     * These come from contentView in onActivityCreated, not from ButterKnife, so they are null
     * until that runs; setupListeners and stopRefreshing check for that.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    FrameLayout containerFrame;

    @Inject
    TaxiApi apiService;
    @Inject
    Picasso picasso;
    @Inject
    UserPreferences preferences;
    TravelListView contentView;
    /**
     * endReached starts true, so loadNextPage does nothing until showRequests for page 1 or
     * showPlaceholder clears it. loadingMore stops the scroll listener from asking again while a
     * page is pending.
     */
    private boolean endReached = true, loadingMore;
    /**
     * visibleThreshold is how many rows before the end a scroll starts the next load. pageNumber
     * is the page loadNextPage asks for, and showRequests sets it to page + 1.
     */
    private int visibleThreshold = 3, pageNumber = 1;
    LinearLayoutManager layoutManager;
    private ArrayList<RequestListRowModel> requestList = new ArrayList<>();
    RequestListAdapter adapter;
    private NetworkChecker networkChecker;
    private View rootView;


    /**
     * Setup recycler view listeners
     */
    private void setupListeners() {

        this.loadingMore = false;
        if (recyclerView == null) return;
        //recycler view item scroll listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!loadingMore) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // With 20 rows and row 17 the last visible, 20 <= 17 + 3 holds and a load is
                    // tried; with row 16 last visible, 20 <= 19 fails and nothing happens.
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loadingMore = networkChecker.isNetworkAvailable();
                        // Offline it stays false, so a scroll once the connection is back loads.
                        // Online it becomes true even when the check below fails. It stays true
                        // until showRequests or a failure path resets it. A next page is asked for
                        // only when the adapter holds at least App.pageSize rows, the same count
                        // showRequests uses to decide endReached.
                        if (adapter != null && adapter.getItemCount() >= App.pageSize) {
                            loadNextPage();
                        }
                    }
                }

                // pull-to-refresh only while the list is scrolled to the very top
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    swipeRefresh.setEnabled(false);
                } else {
                    // In this branch the first visible position is 0, so the test below reduces to
                    // the top child's top being at or below zero. A top of 20 gives 0*h - 20 = -20
                    // and enables refresh; a top of -5 gives 5 and disables it.
                    View topView = recyclerView.getChildAt(0);
                    if (topView != null) {
                        int firstViewTop = topView.getTop();
                        int firstViewHeight = topView.getHeight();
                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                        if (firstVisiblePosition * firstViewHeight - firstViewTop <= 0) {
                            swipeRefresh.setEnabled(true);
                        } else {
                            swipeRefresh.setEnabled(false);
                        }
                    }
                }

            }
        });
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshList();
                }
            });
        }


    }

    @Override
    public void onBackPressed() {
        // Any exception from the host activity's own back handling is ignored.
        super.onBackPressed();
        try {
            getHostActivity().onBackPressed();
        } catch (Exception e) {
        }

    }

    /**
     * show requests on recycler view
     *
     * @param requests
     */
    @Override
    public void showRequests(int page, ArrayList<RequestListRowModel> requests) {
        // A type-2 row at the head of requestList is dropped before the real rows are added.
        if (requestList != null && requestList.size() != 0 && requestList.get(0).getItemType() == 2) {
            requestList.remove(0);
        }
        // Page 1 gets a fresh adapter over requestList and reopens paging.
        if (page == 1) {

            adapter = new RequestListAdapter(this, AndroidUtilities.isRTL(), requestList);
            recyclerView.setAdapter(adapter);
            endReached = false;

        }

        // A page shorter than App.pageSize is taken as the last one.
        if (requests.size() < App.pageSize) {
            endReached = true;
        }

        // For later pages the last row is removed; this is expected to be the type-5 row from
        // loadNextPage. After the removal, getItemCount() equals that row's former index, which is
        // why it is passed to notifyItemRemoved.
        if (page > 1 && adapter != null) {
            adapter.getRequests().remove(adapter.getItemCount() - 1);
            adapter.notifyItemRemoved(adapter.getItemCount());
        }

        // For example, page 2 arriving sets pageNumber to 3 for the next loadNextPage.
        pageNumber = page + 1;

        if (adapter != null) {
            adapter.addRequests(requests);
            adapter.notifyDataSetChanged();
        }

        swipeRefresh.setRefreshing(false);

        // Lets the scroll listener ask again on its next threshold crossing.
        loadingMore = false;
    }

    @Override
    public void showLoadError(int page, String message, int type) {
        try {
            // On page 1 all rows give way to one type-4 row and pull-to-refresh is disabled. On
            // later pages the rows already shown stay and only the trailing row is dropped.
            if (page == 1) {
                if (swipeRefresh != null)
                    swipeRefresh.setEnabled(false);
                if (adapter != null && adapter.getRequests() != null)
                    adapter.getRequests().clear();
                showPlaceholder(4);
            } else {
                // Reset so that a later scroll can try the same page again.
                loadingMore = false;
                swipeRefresh.setEnabled(false);
                showMessage(AndroidUtilities.getString(R.string.defaultErr));
                if (adapter != null && adapter.getRequests() != null) {
                    adapter.getRequests().remove(adapter.getItemCount() - 1);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showNoConnection(int page) {
        try {
            // Page 1 is replaced by a type-1 row. For later pages the loaded rows stay and only
            // the trailing row is removed.
            if (page == 1) {
                showPlaceholder(1);
            } else {
                if (adapter != null) {
                    adapter.getRequests().remove(adapter.getItemCount() - 1);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    adapter.notifyDataSetChanged();
                }
                showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
                loadingMore = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * applyDimension multiplies dp by the display density, so 10dp at density 2.0 gives 20px; the
     * cast drops any fraction.
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()
        );
    }

    public void loadNextPage() {
        //append a loading row and request the next page
        try {
            // All four checks must pass: online, not in the middle of a layout pass (RecyclerView
            // rejects adapter notifications then), paging not ended, and the last row not already
            // type 5. The last check stops a second call from adding a second loading row while
            // one page is pending.
            if (networkChecker.isNetworkAvailable()) {
                if (!recyclerView.isComputingLayout()) {
                    if (!endReached) {
                        if (adapter != null && adapter.getRequests().get(adapter.getItemCount() - 1).getItemType() != 5 && adapter.getItemCount() != 0) {
                            RequestListRowModel item = new RequestListRowModel();
                            item.setItemType(5);
                            adapter.getRequests().add(item);
                            adapter.notifyItemInserted(adapter.getItemCount() - 1);
                            // pageNumber is not advanced here; showRequests advances it when the
                            // page arrives.
                            loadPage(pageNumber);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(false);
        // The list view is built in code and added to am_container_frame; recyclerView and
        // swipeRefresh are taken from it further down.
        containerFrame = rootView.findViewById(R.id.am_container_frame);
        contentView = new TravelListView(getHostActivity());
        contentView.init();
        containerFrame.addView(contentView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
        setUnbinder(ButterKnife.bind(this, rootView));
        layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = contentView.getTravelRecyclerView();
        swipeRefresh = contentView.getSwipeRefreshLayout();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RequestItemSpacing());
        networkChecker = new NetworkChecker(getHostActivity());
        // Page 1 is requested only when online. Offline, the list shows a type-1 row until
        // refreshList or clearRequests runs.
        if (networkChecker.isNetworkAvailable()) {
            showPlaceholder(2);
            if (getPresenter() != null)
                getPresenter().loadPage(1);

        } else {
            showPlaceholder(1);
        }
        // Must come after recyclerView is assigned above, because setupListeners returns early
        // when it is null.
        setupListeners();

        // Every new app message reloads from page 1. The observer is tied to this view's
        // lifecycle.
        App.getInstance().getMessageLiveData().observe(getViewLifecycleOwner(), message -> {
            refreshList();
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a component whose module receives this fragment, then injects the @Inject fields
        // apiService, picasso and preferences.
        RequestListFragmentComponent.Builder injectorBuilder = RequestListFragmentComponent.builder();
        injectorBuilder.requestListModule(new RequestListModule(this));
        injectorBuilder.appComponent(App.getAppFromActivity(getHostActivity()).component).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.content_actionbar, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getHostActivity() != null)
                getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.activeTravels));
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * refresh list view
     */
    public void refreshList() {
        try {
            if (networkChecker.isNetworkAvailable()) {
                // Resets to page 1 and empties requestList before asking the presenter, so
                // showRequests(1) rebuilds the adapter from an empty list.
                pageNumber = 1;
                if (requestList != null) {
                    requestList.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
                if (getPresenter() != null)
                    getPresenter().loadPage(1);

            } else {
                // Offline, the spinner stops and showNoConnection(1) replaces the rows with a
                // type-1 row.
                showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                showNoConnection(1);
            }
        } catch (Exception e) {

        }

    }

    public void showPlaceholder(int type) {

        // Clears the previous adapter's rows, binds a new adapter over requestList and adds the
        // placeholder through it, so the placeholder becomes the only row.
        RequestListRowModel placeholder = new RequestListRowModel();
        placeholder.setItemType(type);
        if (adapter != null) {
            adapter.getRequests().clear();
        }
        adapter = new RequestListAdapter(this, AndroidUtilities.isRTL(), requestList);
        recyclerView.setAdapter(adapter);
        adapter.getRequests().add(placeholder);
        adapter.notifyDataSetChanged();

        // Paging is reopened and any running refresh spinner is stopped.
        endReached = false;
        stopRefreshing();
    }

    public void loadPage(int pageNumber) {
        if (getPresenter() != null)
            getPresenter().loadPage(pageNumber);
    }

    @Override
    public void showRequest(RequestListRowModel model) {
        // The back-stack tag check keeps repeated taps from stacking a second details fragment.
        // The row is passed as a Serializable under "data".
        if (getHostActivity() != null && !getHostActivity().hasBackStackEntry("offline_request_info")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            getHostActivity().showFragment(new AcceptedRequestFragment(), "offline_request_info", true, bundle);
        }
    }

    public void stopRefreshing() {
        try {
            // swipeRefresh is taken from contentView, so a null contentView means the views are
            // not built yet.
            if (contentView != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reloads page 1, as the retry row has replaced every row.
     */
    @Override
    public void clearRequests() {
        if (networkChecker.isNetworkAvailable()) {
            showPlaceholder(2);
            loadPage(1);
        } else {
            // Offline, the current rows stay and only the spinner stops.
            showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
            swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onLoaded() {
        showPlaceholder(3);
    }

    /**
     * Adds 10dp above, left and right of every row and nothing below, using dpToPx for the
     * conversion.
     */
    public class RequestItemSpacing extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = dpToPx(10);
            outRect.right = dpToPx(10);
            outRect.bottom = 0;
            outRect.left = dpToPx(10);
        }
    }
}

/*
 * Shows a paged list of messages in a RecyclerView inside a TravelListView, with an injected
 * presenter that loads pages and answers through the MessagesView methods. onActivityCreated
 * builds the list and, when online, shows state 2 and requests page 1; offline it shows state 1.
 * It then installs the scroll listener. Near the bottom of the list the listener calls
 * loadNextPage, which appends a type 5 footer and requests the stored page; showMessages drops
 * that footer, appends the rows and moves page on. The listener, refresh and the presenter
 * callbacks share page, loading and endReached, and pull-to-refresh is enabled only while the list
 * sits at its top.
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

import app.mvp.view.NotificationsMvpPresenter;
import app.mvp.contract.MessagesView;
import app.mvp.base.ViewPresenterFragment;
import app.adapters.MessageListAdapter;
import app.di.component.MessagesFragmentComponent;
import app.di.factory.MessagesModule;
import app.prefs.UserPreferences;
import app.views.TravelListView;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.Message;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.LayoutHelper;
import ir.lorrilix.driver.utils.NetworkChecker;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

/**
 * Fields such as recyclerView, swipeRefresh and connectionChecker stay null until
 * onActivityCreated, so the presenter callbacks and listeners assume it has run.
 */
public class MessagesFragment extends ViewPresenterFragment<DrawerActivity, NotificationsMvpPresenter> implements MessagesView {

    /**
     * Cleared by showState and by delivery of page 1. Set when a page has fewer than
     * App.pageSize rows. loadNextPage only proceeds while it is false.
     */
    private boolean endReached = true;

    /**
     * Assigned by the scroll listener near the end of the list. It is cleared in
     * setupScrollListener, in showMessages, and in the later-page paths of showLoadError and
     * showNoConnection. While it is set, scrolling requests nothing.
     */
    private boolean loading;

    /**
     * Given to every MessageListAdapter built here; refresh clears it.
     */
    private ArrayList<Message> messages;

    /**
     * page is the next page to request: 1 at the start and after refresh, otherwise one past the
     * last delivered page. preloadThreshold is how many rows from the end the last visible row may
     * be before a load starts.
     */
    private int page, preloadThreshold;

    /**
     * Created in onActivityCreated and consulted by loadNextPage, refresh, showEmptyMessages and
     * the scroll listener.
     */
    private NetworkChecker connectionChecker;

    /**
     * Replaced by showState and by delivery of page 1; later pages append to the current one.
     */
    MessageListAdapter adapter;

    private View rootView;

    TravelListView listLayout;

    FrameLayout containerFrame;

    RecyclerView recyclerView;

    /**
     * The scroll listener enables it only while the list is at its very top.
     */
    SwipeRefreshLayout swipeRefresh;

    /**
     * picasso, repository and apiService are filled in by MessagesFragmentInjector.
     */
    Picasso picasso;

    UserPreferences repository;

    TaxiApi apiService;

    LinearLayoutManager layoutManager;

    /**
     * page starts at 1 and the preload distance at three rows.
     */
    public MessagesFragment() {
        page = 1;
        preloadThreshold = 3;
        messages = new ArrayList<>();
    }

    /**
     * Pads every row 10dp on top, left and right and nothing below; at density 3.0 each gap is 30
     * pixels.
     */
    public class MessageSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = dpToPx(10);
            outRect.right = dpToPx(10);
            outRect.bottom = 0;
            outRect.left = dpToPx(10);
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Closes through the base class, then backs out through the host activity, ignoring any
     * exception.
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
     * Appends a type 5 footer and requests page, but only when online, not mid-layout, not at the
     * end, and with no footer already last. RecyclerView rejects change notifications while it
     * computes a layout, which is why that check comes first. Any exception is swallowed.
     */
    public void loadNextPage() {
        try {
            if (connectionChecker.isNetworkAvailable() && !recyclerView.isComputingLayout()) {
                if (!endReached && adapter != null) {
                    // A type 5 last row means a page is already pending, so no second footer or
                    // request is added.
                    if (adapter.getMessages().get(adapter.getItemCount() - 1).getItemType() != 5) {
                        if (adapter.getItemCount() != 0) {
                            // Footer row shown while the next page loads
                            Message loadingItem = new Message();
                            loadingItem.setItemType(5);
                            adapter.getMessages().add(loadingItem);
                            adapter.notifyItemInserted(adapter.getItemCount() - 1);
                            loadPage(page);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes the page number to the presenter; a no-op while no presenter is attached.
     */
    public void loadPage(int page) {
        if (getPresenter() != null) {
            getPresenter().loadPage(page);
        }
    }

    /**
     * Resets loading before wiring the scroll listener and pull-to-refresh; if recyclerView is
     * null, neither is wired.
     */
    private void setupScrollListener() {
        loading = false;
        if (recyclerView == null)
            return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!loading) {
                    // Near-end test: with 20 rows and last visible position 17, 20 <= 17 + 3
                    // holds; at position 16, 20 <= 19 fails.
                    if (layoutManager.getItemCount() <= (layoutManager.findLastVisibleItemPosition() + preloadThreshold)) {
                        loading = connectionChecker.isNetworkAvailable();
                        // Offline it stays clear, so a scroll once the connection is back loads.
                        // Online it stays set even when no request is made, so later scrolls do
                        // nothing until a delivery or an error path clears it.
                        if (adapter != null && adapter.getItemCount() >= App.pageSize) {
                            // Reached only when the list holds at least App.pageSize rows, so a
                            // lone state row or a short first page requests nothing.
                            loadNextPage();
                        }
                    }
                }
                // Pull-to-refresh is allowed only at the very top, so it is off once the first
                // visible row is past position 0.
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    swipeRefresh.setEnabled(false);
                } else {
                    View topView = recyclerView.getChildAt(0);
                    if (topView != null) {
                        // With the first visible position 0 the product is 0, so this reduces to
                        // topView.getTop() >= 0. A top of -12 after a slight scroll gives 12 and
                        // disables refresh.
                        if ((layoutManager.findFirstVisibleItemPosition() * topView.getHeight() - topView.getTop()) <= 0) {
                            swipeRefresh.setEnabled(true);
                        } else {
                            swipeRefresh.setEnabled(false);
                        }
                    }
                }
            }
        });
        if (swipeRefresh != null)
            swipeRefresh.setOnRefreshListener(this::refresh);
    }

    /**
     * Online, it restarts at page 1 with an empty list. Offline, it shows the message, stops the
     * spinner and calls showNoConnection(1).
     */
    public void refresh() {
        try {
            if (connectionChecker.isNetworkAvailable()) {
                page = 1;
                if (messages != null)
                    messages.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                if (getPresenter() != null) {
                    getPresenter().loadPage(page);
                }
            } else {
                showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                showNoConnection(1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Besides replacing the rows, this clears endReached so loadNextPage can run after a state row.
     */
    public void showState(int state) {
        // The state row is a Message carrying only its item type.
        Message message = new Message();
        message.setItemType(state);
        if (adapter != null)
            adapter.getMessages().clear();
        adapter = new MessageListAdapter(this, AndroidUtilities.isRTL(), messages);
        recyclerView.setAdapter(adapter);
        adapter.getMessages().add(message);
        adapter.notifyDataSetChanged();
        endReached = false;
        hideRefreshing();
    }

    /**
     * Stops the refresh spinner once listLayout exists; exceptions are ignored.
     */
    public void hideRefreshing() {
        try {
            if (listLayout != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: rootView must exist before containerFrame is found, and recyclerView,
     * swipeRefresh and connectionChecker must be set before showState and setupScrollListener use
     * them.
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
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new MessageSpacingDecoration());
        connectionChecker = new NetworkChecker(getHostActivity());
        // Online, state 2 stays until page 1 arrives; offline, state 1 is shown and nothing is
        // requested.
        if (connectionChecker.isNetworkAvailable()) {
            showState(2);
            if (getPresenter() != null)
                getPresenter().loadPage(1);
        } else {
            showState(1);
        }

        // Installed last, after the first showState, and it resets loading to false.
        setupScrollListener();
    }

    /**
     * Builds the component from a MessagesModule bound to this view and the app component, then
     * injects fields. It needs the host activity during attach to reach App.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MessagesFragmentComponent.Builder builder = MessagesFragmentComponent.builder();
        builder.messagesModule(new MessagesModule(this));
        builder.appComponent(App.getAppFromActivity(getHostActivity()).component);
        builder.build().injectMembers(this);
    }

    /**
     * Inflated unattached; the list view goes into its container frame in onActivityCreated.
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
                getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.messages));
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * deliveredPage is the delivered page number. Page 1 gets a fresh adapter over messages,
     * replacing the state row. Later pages first drop the trailing footer from loadNextPage. For
     * example, deliveredPage 2 leaves page at 3.
     */
    @Override
    public void showMessages(int deliveredPage, ArrayList<Message> messages) {
        // Removes the leading state 2 placeholder from the field list before the new rows go in.
        if (this.messages != null && this.messages.size() != 0) {
            if (this.messages.get(0).getItemType() == 2)
                this.messages.remove(0);
        }
        if (deliveredPage == 1) {
            adapter = new MessageListAdapter(this, AndroidUtilities.isRTL(), this.messages);
            recyclerView.setAdapter(adapter);
            endReached = false;
        }

        // A short page marks the end: if App.pageSize were 10, a delivery of 7 rows sets
        // endReached and loadNextPage stops requesting.
        if (messages.size() < App.pageSize)
            endReached = true;

        // For later pages this drops the last row, where loadNextPage puts its footer before
        // requesting.
        if (deliveredPage > 1 && adapter != null) {
            adapter.getMessages().remove(adapter.getItemCount() - 1);
            adapter.notifyItemRemoved(adapter.getItemCount());
        }

        page = deliveredPage + 1;

        if (adapter != null) {
            adapter.addMessages(messages);
            adapter.notifyDataSetChanged();
        }
        swipeRefresh.setRefreshing(false);
        // Clearing loading lets the next scroll near the end request page.
        loading = false;
    }

    /**
     * Online, it shows state 2 and asks again for page 1; offline, it shows the message and stops
     * the spinner.
     */
    @Override
    public void showEmptyMessages() {
        // The offline path does not call showNoConnection, unlike the income screen.
        if (connectionChecker.isNetworkAvailable()) {
            showState(2);
            loadPage(1);
        } else {
            showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
            swipeRefresh.setRefreshing(false);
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
     * Page 1 clears the rows and shows state 4. Other pages also clear loading so scrolling can
     * request again, and drop the last row.
     */
    @Override
    public void showLoadError(int failedPage, String message, int status) {
        try {
            if (failedPage == 1) {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(false);
                }
                if (adapter != null && adapter.getMessages() != null) {
                    adapter.getMessages().clear();
                }
                showState(4);
            } else {
                loading = false;
                swipeRefresh.setEnabled(false);
                showMessage(AndroidUtilities.getString(R.string.defaultErr));
                if (adapter != null && adapter.getMessages() != null) {
                    adapter.getMessages().remove(adapter.getItemCount() - 1);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Page 1 shows state 1. Otherwise the last row is dropped, loading is cleared and the
     * no-connection message is shown.
     */
    @Override
    public void showNoConnection(int failedPage) {
        try {
            if (failedPage == 1) {
                showState(1);
            } else {
                if (adapter != null) {
                    adapter.getMessages().remove(adapter.getItemCount() - 1);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    adapter.notifyDataSetChanged();
                }
                showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
                loading = false;
            }
        } catch (Exception e) {
        }
    }
}

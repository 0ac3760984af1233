/*
 * Shows scheduled travels as a paged RecyclerView with swipe-to-refresh, a NoPaginate load-more
 * footer and four view states: loading, content, empty and error. Every request goes through
 * requestTravels to the injected presenter's loadPage. The presenter answers through
 * showScheduledTravels, showLoadError or showNoConnection, which clear loading, pick a state and,
 * on a non-empty result, advance page. The loading and page fields are shared by the first load,
 * refresh, the retry button, the load-more listener and these callbacks. showTitle opens
 * NewTravelInfoFragment for a travel id.
 */
package ir.lorrilix.driver.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mvp.view.ScheduledTravelMvpPresenter;
import app.mvp.contract.ScheduledTravelView;
import app.mvp.base.ViewPresenterFragment;
import app.adapters.ErrorItemFactory;
import app.adapters.LoadingItemFactory;
import app.adapters.ScheduledTravelAdapter;
import app.databinding.NewScheduledTravelFragmentBinding;
import app.di.component.ScheduledTravelsFragmentComponent;
import app.di.factory.ScheduledTravelsModule;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.ScheduledTravelListModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.paginate.NoPaginate;
import ru.alexbykov.nopaginate.paginate.NoPaginateBuilder;

public class ScheduledTravelsFragment extends ViewPresenterFragment<DrawerActivity, ScheduledTravelMvpPresenter> implements ScheduledTravelView
{
    /**
     * Null between onDestroyView and the next onCreateView, so the methods that use it either
     * check for null or catch the failure.
     */
    NewScheduledTravelFragmentBinding binding;
    ScheduledTravelAdapter adapter;

    /**
     * True from the start of a request until one of the presenter callbacks clears it. While it is
     * set, refresh and load-more do nothing.
     */
    private boolean loading;
    /**
     * The next page to request. It starts at 1, is reset to 1 by refresh and grows by one after
     * each result that leaves the list non-empty.
     */
    private int page = 1;

    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the view.
     */
    private ArrayList<ScheduledTravelListModel> travels = new ArrayList<>();

    /**
     * Null until setupPaginator builds it, and any exception there leaves it null, so every user
     * checks for null first.
     */
    NoPaginate paginator = null;

    private void setupListeners() {
        try
        {
            binding.swipeRefresh.setColorSchemeResources(R.color.secondaryColor, R.color.textDarkColor);
            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });

            // Retry shows the loading state and requests the current page without checking
            // loading.
            binding.connectRetry.connectBtn.setOnClickListener(view -> {
                showLoadingState();
                loading = true;
                requestTravels(page);
            });
        } catch (Exception e) {
        }
    }

    private void setupPaginator() {
        try
        {
            // Runs from setupRecyclerView after the adapter is attached to travelsList.
            NoPaginateBuilder paginatorBuilder = NoPaginate.with(binding.travelsList);
            paginatorBuilder.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Blocks a second request while one is in flight; showScheduledTravels and the
                    // error handlers clear the flag.
                    if (loading)
                        return;

                    loading = true;
                    requestTravels(page);

                }
            });


            // The footer asks for more items when the list is scrolled to within 3 items of its
            // end.
            paginatorBuilder.setLoadingTriggerThreshold(3);
            paginatorBuilder.setCustomErrorItem(new ErrorItemFactory());
            paginatorBuilder.setCustomLoadingItem(new LoadingItemFactory());

            paginator = paginatorBuilder.build();
        } catch (Exception e) {
        }
    }

    private void setupRecyclerView() {
        try {
            binding.travelsList.addItemDecoration(new ItemSpacingDecoration());
            // When travels still holds items from an earlier view, the content state is shown
            // right away instead of the loading state.
            if (!travels.isEmpty()) {
                showContentState();

                // A batch count that is not a multiple of App.pageSize calls setNoMoreItems(true), as in
                // showScheduledTravels. For example, 25 items with pageSize 10 leaves 5.
                if (travels.size() % App.pageSize != 0) {
                    // At this point paginator is the one built by an earlier setup; on the first
                    // view it is null and the flag is skipped.
                    if (paginator != null)
                        paginator.setNoMoreItems(true);
                }
            }

            adapter = new ScheduledTravelAdapter(this, travels);
            binding.travelsList.setAdapter(adapter);
            if (adapter != null)
                adapter.notifyDataSetChanged();

            setupPaginator();
        } catch (Exception ex) {
        }
    }

    /**
     * Each of the four state methods makes exactly one of loadingIndicator, travelsList, emptyText
     * and the retry panel visible and hides the other three.
     */
    private void showErrorState() {
        try {
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.travelsList.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
            binding.connectRetry.getRoot().setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    private void showEmptyState() {
        try {
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.travelsList.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.connectRetry.getRoot().setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    private void showLoadingState() {
        try
        {
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.travelsList.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
            binding.connectRetry.getRoot().setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void showContentState() {
        try {
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.travelsList.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.connectRetry.getRoot().setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    /**
     * Pops the host activity's back stack, not this fragment's child stack.
     */
    @Override public void onBackPressed() {
        try
        {
            if (getHostActivity() != null)
                getHostActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception ex) {
        }
    }

    /**
     * A page-1 result replaces the list, as does the first non-empty batch; later pages append.
     * page advances only when the list is non-empty afterwards, so an empty first result, or an
     * empty page 1 after a refresh, shows the empty state and stays on page 1.
     */
    @Override public void showScheduledTravels(int page, ArrayList<ScheduledTravelListModel> modelArrayList) {
        try {
            if (binding != null)
                binding.swipeRefresh.setRefreshing(false);
            if (paginator != null) {
                // Hides the footer spinner before the batch is applied.
                paginator.showLoading(false);
                // A batch smaller than App.pageSize calls setNoMoreItems(true), e.g. 7 items when pageSize
                // is 10.
                if (modelArrayList.size() < App.pageSize)
                    paginator.setNoMoreItems(true);
            }

            // Cleared before the list is touched, so a failure below does not block later
            // requests.
            loading = false;

            // Example: a refresh gets an empty page 1, so the list is cleared, the empty state is
            // shown and page stays at 1.
            if ((travels.isEmpty() || page == 1) && modelArrayList.isEmpty()) {
                travels.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                showEmptyState();
            } else {
                // Example: with 10 items shown, page 2 brings 10 more, so they are appended and
                // the list holds 20.
                if ((travels.isEmpty() && !modelArrayList.isEmpty()) || page == 1) {
                    showContentState();
                    travels.clear();
                    travels.addAll(modelArrayList);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    travels.addAll(modelArrayList);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                // This increments the field; the page parameter only chooses between replacing and
                // appending. In the example above the field goes from 2 to 3.
                this.page++;
            }
        } catch (Exception ex) {
        }
    }

    @Override public void showLoadError(int page, String message, int responseCode) {
        try
        {
            if (binding != null)
                binding.swipeRefresh.setRefreshing(false);

            // A first-page failure replaces the screen with the retry panel and the default error
            // text. A later page keeps the list and only shows a message.
            if (page == 1) {
                loading = false;

                showErrorState();

                binding.connectRetry.retryMessage.setText(AndroidUtilities.getString(R.string.defaultErr));
            } else {
                loading = false;
                showMessage(AndroidUtilities.getString(R.string.defaultErr));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same split as showLoadError, for a failed connection (-1000): both texts say no connection.
     */
    @Override public void showNoConnection(int page) {
        try
        {
            if (binding != null)
                binding.swipeRefresh.setRefreshing(false);

            if (page == 1) {
                loading = false;

                showErrorState();

                binding.connectRetry.retryMessage.setText(AndroidUtilities.getString(R.string.err_internet_no_connection));
            } else {
                loading = false;
                showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
            }
        } catch (Exception ex) {
        }
    }

    @Override public void showTitle(String travelId) {
        if (getHostActivity() != null) {
            // The back-stack tag check keeps repeated calls from stacking duplicate detail
            // screens. The id travels in the bundle under "travel_id".
            if (!getHostActivity().hasBackStackEntry("new_travel_info_fragment")) {
                Bundle bundle = new Bundle();
                bundle.putString("travel_id", travelId);

                getHostActivity().showFragment(new NewTravelInfoFragment(),
                        "new_travel_info_fragment",
                        true, bundle);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setRetainInstance(false);
        // The first load runs only when nothing is held yet, and loading then blocks load-more
        // until the result arrives.
        if (travels.isEmpty()) {
            requestTravels(page);
            loading = true;
        }

        setupRecyclerView();
        setupListeners();

        // Any value posted to the app-wide message LiveData reloads from page 1. Observing with
        // the view's lifecycle owner ties the observer to this view.
        App.getInstance().getMessageLiveData().observe(getViewLifecycleOwner(), message -> refresh());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs in onAttach, using the host activity's app component, so the presenter
        // exists by the time onActivityCreated requests the first page.
        ScheduledTravelsFragmentComponent.builder()
                .scheduledTravelsModule(new ScheduledTravelsModule(this))
                .appComponent(App.getAppFromActivity(getHostActivity()).component)
                .build()
                .injectMembers(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NewScheduledTravelFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Presenter callbacks arriving after this see a null binding. They skip the spinner and
        // still keep the result and clear loading; the state methods' try/catch absorbs the rest.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        try
        {
            if (getHostActivity() != null) {
                getHostActivity().editProfileButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    public void refresh() {
        try {
            if (loading) {
                // A request already in flight makes the swipe a no-op apart from stopping its
                // spinner.
                binding.swipeRefresh.setRefreshing(false);
                return;
            }

            // Resetting page to 1 makes showScheduledTravels replace the list instead of appending
            // to it.
            page = 1;
            // Calls setNoMoreItems(false) to undo any setNoMoreItems(true) set when a short batch arrived.
            if (paginator != null)
                paginator.setNoMoreItems(false);
            loading = true;
            requestTravels(page);
        } catch (Exception ex) {
        }
    }

    public void requestTravels(int page) {
        // Does nothing when there is no presenter.
        if (getPresenter() != null) {
            getPresenter().loadPage(page);
        }
    }

    /**
     * Gives every item a 10 dp top, left and right offset and no bottom offset, converted to
     * pixels through AndroidUtilities.dpToPx.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration
    {
        public ItemSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = AndroidUtilities.dpToPx(10);
            outRect.right = AndroidUtilities.dpToPx(10);
            outRect.bottom = 0;
            outRect.left = AndroidUtilities.dpToPx(10);
        }
    }
}

/*
 * Shows the driver's accepted travels as a paged list inside DrawerActivity, with pull-to-refresh
 * and a retry button. Pages are requested through the presenter's loadPage. They come back through
 * the TravelListView callbacks showTravels, showLoadError and showNoConnection, which append to or
 * replace the shared travels list the adapter reads. The loadingMore flag, set before each request
 * and cleared by those callbacks, keeps the paginator, swipe refresh and the LiveData trigger from
 * starting overlapping loads. Four helpers switch between the spinner, list, empty-text and retry
 * layouts.
 */
package ir.lorrilix.driver.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ErrorItemFactory;
import app.adapters.LoadingItemFactory;
import app.adapters.AcceptedTravelAdapter;
import app.databinding.NewScheduledTravelFragmentBinding;
import app.di.component.AcceptedTravelsFragmentComponent;
import app.di.factory.AcceptedTravelsModule;
import app.mvp.base.ViewPresenterFragment;
import app.mvp.contract.TravelListView;
import app.mvp.view.ClaimedScheduleMvpPresenter;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.paginate.NoPaginate;
import ru.alexbykov.nopaginate.paginate.NoPaginateBuilder;

public class AcceptedTravelsFragment extends ViewPresenterFragment<DrawerActivity, ClaimedScheduleMvpPresenter> implements TravelListView {
    NoPaginate paginator = null;
    AcceptedTravelAdapter adapter;
    NewScheduledTravelFragmentBinding binding;
    /**
     * Set while a page request is in flight and cleared by showTravels or a failure. It
     * prevents a paginator load or refresh from starting a second request.
     */
    private boolean loadingMore;
    /**
     * The next page to request; showTravels increments it after each result it displays, and
     * refresh resets it to 1.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so every change is made in place and followed by
     * notifyDataSetChanged; the list is a fragment field that survives onDestroyView, which lets
     * onActivityCreated reuse it.
     */
    private ArrayList<TravelListRowModel> travels = new ArrayList<>();

    private void setupRefresh() {
        try {
            this.binding.swipeRefresh.setColorSchemeResources(R.color.secondaryColor, R.color.textDarkColor);
            this.binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    AcceptedTravelsFragment.this.refresh();
                }
            });
            // The retry button shows the spinner layout and reloads the current page without
            // checking loadingMore, marking a request as in flight first.
            this.binding.connectRetry.connectBtn.setOnClickListener(view -> {
                showLoadingState();
                loadingMore = true;
                loadPage(page);
            });
        } catch (Exception unused) {
        }
    }

    private void setupPaginator() {
        try {
            NoPaginateBuilder paginatorBuilder = NoPaginate.with(this.binding.travelsList);
            paginatorBuilder.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // A trigger while a request is in flight is ignored; otherwise the page held
                    // in page is requested.
                    if (!AcceptedTravelsFragment.this.loadingMore) {
                        AcceptedTravelsFragment.this.loadingMore = true;
                        AcceptedTravelsFragment.this.loadPage(AcceptedTravelsFragment.this.page);
                    }
                }
            });
            paginatorBuilder.setLoadingTriggerThreshold(3);
            paginatorBuilder.setCustomErrorItem(new ErrorItemFactory());
            paginatorBuilder.setCustomLoadingItem(new LoadingItemFactory());
            this.paginator = paginatorBuilder.build();
        } catch (Exception unused) {
        }
    }

    private void setupList() {
        try {
            this.binding.travelsList.addItemDecoration(new ListSpacingDecoration());
            if (!this.travels.isEmpty()) {
                showListState();
                // With a page size of 10, 14 kept items leave a remainder of 4, so the list is
                // marked complete; this acts only when a paginator exists from an earlier
                // setupList call, since this call builds a new one at its end.
                if (this.travels.size() % App.pageSize != 0 && this.paginator != null) {
                    this.paginator.setNoMoreItems(true);
                }
            }
            this.adapter = new AcceptedTravelAdapter(this, this.travels);
            this.binding.travelsList.setAdapter(this.adapter);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            setupPaginator();
        } catch (Exception unused) {
        }
    }

    /**
     * Shows only the connect-retry layout; both load-failure handlers use it on page 1 and then
     * fill in its message.
     */
    private void showEmptyState() {
        try {
            this.binding.loadingIndicator.setVisibility(View.GONE);
            this.binding.travelsList.setVisibility(View.GONE);
            this.binding.emptyText.setVisibility(View.GONE);
            this.binding.connectRetry.getRoot().setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }

    /**
     * Shows only the empty text; showTravels uses it when page 1 or a first load comes back with
     * no travels.
     */
    private void showErrorState() {
        try {
            this.binding.loadingIndicator.setVisibility(View.GONE);
            this.binding.travelsList.setVisibility(View.GONE);
            this.binding.emptyText.setVisibility(View.VISIBLE);
            this.binding.connectRetry.getRoot().setVisibility(View.GONE);
        } catch (Exception unused) {
        }
    }

    /**
     * Shows only the spinner; the retry button uses it before reloading.
     */
    private void showLoadingState() {
        try {
            this.binding.loadingIndicator.setVisibility(View.VISIBLE);
            this.binding.travelsList.setVisibility(View.GONE);
            this.binding.emptyText.setVisibility(View.GONE);
            this.binding.connectRetry.getRoot().setVisibility(View.GONE);
        } catch (Exception unused) {
        }
    }

    private void showListState() {
        try {
            this.binding.loadingIndicator.setVisibility(View.GONE);
            this.binding.travelsList.setVisibility(View.VISIBLE);
            this.binding.emptyText.setVisibility(View.GONE);
            this.binding.connectRetry.getRoot().setVisibility(View.GONE);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Pops only the top back stack entry, unlike the full clear done after a refused
            // confirm.
            if (getHostActivity() != null) {
                getHostActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Page 1, or a first non-empty result, replaces the list, and later pages are appended. With a
     * page size of 10, getting 10 on page 1 leads to page 2, then getting 4 is short, so setNoMoreItems(true)
     * is called and page becomes 3. An empty first result, or an empty page 1 after a refresh,
     * shows emptyText and leaves page unchanged.
     */
    @Override
    public void showTravels(int page, ArrayList<TravelListRowModel> newTravels) {
        try {
            if (this.binding != null) {
                this.binding.swipeRefresh.setRefreshing(false);
            }
            // The paginator is null until setupList has run, so a result that arrives before then
            // skips both the spinner and the end marking.
            if (this.paginator != null) {
                this.paginator.showLoading(false);
                // Any page shorter than App.pageSize, page 1 included, ends pagination until
                // refresh clears the flag.
                if (newTravels.size() < App.pageSize) {
                    this.paginator.setNoMoreItems(true);
                }
            }
            // Cleared before the branches so that a later trigger can load again whichever state
            // is shown.
            this.loadingMore = false;
            if ((this.travels.isEmpty() || page == 1) && newTravels.isEmpty()) {
                this.travels.clear();
                if (this.adapter != null) this.adapter.notifyDataSetChanged();
                showErrorState();
                return;
            }
            if ((this.travels.isEmpty() && !newTravels.isEmpty()) || page == 1) {
                showListState();
                this.travels.clear();
                this.travels.addAll(newTravels);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                this.travels.addAll(newTravels);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
            this.page++;
        } catch (Exception unused) {
        }
    }

    /**
     * Only page is used: a server error. On page 1 the error layout shows defaultErr, and on later
     * pages only a toast is shown.
     */
    @Override
    public void showLoadError(int page, String message, int responseCode) {
        try {
            if (this.binding != null) {
                this.binding.swipeRefresh.setRefreshing(false);
            }
            if (page == 1) {
                this.loadingMore = false;
                showEmptyState();
                this.binding.connectRetry.retryMessage.setText(AndroidUtilities.getString(R.string.defaultErr));
                return;
            }
            // loadingMore is cleared but page is kept, so the next paginator trigger asks for the
            // same page again.
            this.loadingMore = false;
            showMessage(AndroidUtilities.getString(R.string.defaultErr));
        } catch (Exception unused) {
        }
    }

    /**
     * Only page is used: no connection (-1000). On page 1 the error layout shows the no-connection
     * text, and on later pages a no-connection toast is shown.
     */
    @Override
    public void showNoConnection(int page) {
        try {
            if (this.binding != null) {
                this.binding.swipeRefresh.setRefreshing(false);
            }
            if (page == 1) {
                this.loadingMore = false;
                showEmptyState();
                this.binding.connectRetry.retryMessage.setText(AndroidUtilities.getString(R.string.err_internet_no_connection));
                return;
            }
            // As with load errors, page stays the same, so the next trigger retries it.
            this.loadingMore = false;
            showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
        } catch (Exception unused) {
        }
    }

    @Override
    public void showTitle(String travelId) {
        // The tag check keeps repeated taps from stacking a second info screen; the travel id goes
        // in the bundle under "travel_id".
        if (getHostActivity() != null && !getHostActivity().hasBackStackEntry("accepted_travel_info_fragment")) {
            Bundle bundle = new Bundle();
            bundle.putString("travel_id", travelId);
            getHostActivity().showFragment(new AcceptedTravelInfoFragment(), "accepted_travel_info_fragment", true, bundle);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The fragment is not retained across configuration changes, so a new instance then starts
        // with an empty travels list and page 1.
        setRetainInstance(false);
        // Only an empty list triggers page 1; travels kept from an earlier view are shown again by
        // setupList without a request.
        if (travels.isEmpty()) {
            loadPage(page);
            loadingMore = true;
        }
        setupList();
        setupRefresh();

        // The observer follows this view's lifecycle, and any posted value triggers refresh.
        App.getInstance().getMessageLiveData().observe(getViewLifecycleOwner(), s -> refresh());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the DI component from a module holding this fragment and the app component taken
        // from the host activity, then injects this fragment before any view callback runs.
        AcceptedTravelsFragmentComponent.Builder builder = AcceptedTravelsFragmentComponent.builder();
        builder.acceptedTravelsModule(new AcceptedTravelsModule(this));
        builder.appComponent(App.getAppFromActivity(getHostActivity()).component);
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NewScheduledTravelFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, binding is null. The result handlers skip the spinner and still keep the
        // result; other methods that use it swallow the resulting exception inside their try blocks.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getHostActivity() != null) {
                // Hides the host's profile edit button each time this screen resumes.
                getHostActivity().editProfileButton.setVisibility(View.GONE);
            }
        } catch (Exception unused) {
        }
    }

    public int dpToPx(int dp) {
        // Converts using display density, so 10dp at a density of 2.0 gives 20px; the cast drops
        // any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void refresh() {
        try {
            // A refresh while a request is in flight is dropped, and the swipe spinner then stops
            // only when that request returns.
            if (!this.loadingMore) {
                this.page = 1;
                if (this.paginator != null) {
                    // Clearing the no-more flag lets the paginator trigger again after a list that
                    // had ended.
                    this.paginator.setNoMoreItems(false);
                }
                this.loadingMore = true;
                loadPage(this.page);
            }
        } catch (Exception unused) {
        }
    }

    public void loadPage(int page) {
        // Without a presenter nothing is requested, and loadingMore stays as the caller set it.
        if (getPresenter() != null) {
            getPresenter().loadPage(page);
        }
    }

    /**
     * Spaces each row: the top gap is 10dp converted to pixels, left and right are 10 raw pixels,
     * and the bottom gets none.
     */
    public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
        public ListSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = AcceptedTravelsFragment.this.dpToPx(10);
            outRect.right = 10;
            outRect.bottom = 0;
            outRect.left = 10;
        }
    }
}

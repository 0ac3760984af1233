/*
 * Shows travel pages in a RecyclerView. Each load (first page, top pull, bottom pull or network
 * retry) installs a new TravelListAdapter built with the page number as a string. The shared page
 * counter decides which page the next adapter gets: the top pull and the network layout tap reset
 * it to 1, and the bottom pull increments it. The top pull is enabled only while the list sits at
 * its top, and the bottom pull is enabled only by finishRefresh. onActivityCreated must look up
 * views first, then build the list, then load, and only then wire the swipe listeners that use
 * networkLayout.
 */
package ir.lorrilix.driver.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.TravelListAdapter;
import app.di.component.TravelListFragmentComponent;
import app.di.factory.TravelListModule;
import app.prefs.UserPreferences;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.network.TaxiApi;
import app.mvp.base.BaseFragment;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.NetworkChecker;
import ir.lorrilix.driver.utils.SwipeRefreshLayoutBottom;
import ir.lorrilix.taxi100.driver.R;

public class TravelListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View rootView;
    private SwipeRefreshLayoutBottom bottomRefreshLayout;
    private SwipeRefreshLayout topRefreshLayout;
    private LinearLayout networkLayout;
    /**
     * This is the last page number requested. It starts at 1, goes back to 1 on a top pull or a
     * tap on the network layout, and is incremented before each bottom pull.
     */
    private int page = 1;
    private TextView emptyTextView;
    private LinearLayoutManager layoutManager;
    /**
     * Created in initRecyclerView and read by every load path to choose between loading and
     * showing networkLayout.
     */
    private NetworkChecker networkChecker;
    AVLoadingIndicatorView loadingIndicator;
    Picasso picasso;
    public UserPreferences preferences;
    public TaxiApi networkClient;
    private DrawerActivity drawerActivity;


    public class TravelSpacingDecoration extends RecyclerView.ItemDecoration {

        public TravelSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Top, left and right are 10dp converted to pixels; the bottom is 10 raw pixels.
            outRect.top = dpToPx(10);
            outRect.right = dpToPx(10);
            outRect.bottom = 10;
            outRect.left = dpToPx(10);
        }
    }

    private void initRecyclerView() {
        networkChecker = new NetworkChecker(getDrawerActivity());

        recyclerView = rootView.findViewById(R.id.tl_listView);
        // With a fixed size, no item animator and no predictive animations, a replaced adapter
        // shows its rows at once without change animations.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        recyclerView.addItemDecoration(new TravelSpacingDecoration());

        layoutManager = new LinearLayoutManager(getDrawerActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadTravels() {
        // Each call builds a fresh adapter for page "1", discarding whatever the previous adapter
        // held.
        recyclerView.setAdapter(new TravelListAdapter(getDrawerActivity(), picasso,
                this, recyclerView, "1"));
    }

    private void checkNetworkAndLoad() {
        // networkLayout is looked up here, so it stays null until this method has run;
        // setupSwipeRefresh and showNetworkLayout depend on that order.
        networkLayout = rootView.findViewById(R.id.relative_network);
        if (networkChecker.isNetworkAvailable()) {
            // With a network, the retry layout is hidden and the spinner shown before the adapter
            // starts page 1; without one, only the retry layout is shown and nothing is loaded.
            try {
                networkLayout.setVisibility(View.GONE);
                loadingIndicator.smoothToShow();
            } catch (Exception e) {

            }
            loadTravels();
        } else {
            try {
                networkLayout.setVisibility(View.VISIBLE);
                loadingIndicator.smoothToHide();
            } catch (Exception e) {

            }
        }

        // A tap does nothing while offline; once online, it resets page to 1 and reloads as on
        // creation.
        networkLayout.setOnClickListener(v -> {
            if (networkChecker.isNetworkAvailable()) {
                page = 1;
                networkLayout.setVisibility(View.GONE);
                loadingIndicator.smoothToShow();
                loadTravels();
            }
        });
    }

    private void setupSwipeRefresh() {
        bottomRefreshLayout = rootView.findViewById(R.id.tl_swipe_bottom);
        topRefreshLayout = rootView.findViewById(R.id.tl_swipe_top);
        // Both pulls start disabled: the scroll listener turns on the top one, and finishRefresh
        // turns on the bottom one.
        topRefreshLayout.setEnabled(false);
        bottomRefreshLayout.setEnabled(false);
        topRefreshLayout.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_blue_light,
                android.R.color.holo_blue_dark, android.R.color.holo_green_dark);
        bottomRefreshLayout.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_blue_light,
                android.R.color.holo_blue_dark, android.R.color.holo_green_dark);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For the first item, topOffset is minus its top: a top of 10 gives -10 and
                // enables the top pull, while a top of -5 gives 5 and disables it.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    View firstChild = recyclerView.getChildAt(0);
                    int topOffset;
                    if (firstChild != null) {
                        topOffset = layoutManager.findFirstVisibleItemPosition() * firstChild.getHeight() - firstChild.getTop();
                        if (topOffset <= 0)
                            topRefreshLayout.setEnabled(true);
                        else
                            topRefreshLayout.setEnabled(false);
                    }
                } else
                    topRefreshLayout.setEnabled(false);
            }
        });

        topRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty text is hidden before any network check, so an offline pull clears it
                // too.
                setEmptyVisible(false);
                if (networkChecker.isNetworkAvailable()) {
                    page = 1;
                    networkLayout.setVisibility(View.GONE);
                    recyclerView.setAdapter(new TravelListAdapter(getDrawerActivity(), picasso,
                            TravelListFragment.this, recyclerView, "1"));
                } else {
                    // Offline pulls only stop both spinners; page and the current adapter are
                    // kept.
                    bottomRefreshLayout.setRefreshing(false);
                    topRefreshLayout.setRefreshing(false);
                }
            }
        });

        bottomRefreshLayout.setOnRefreshListener(new SwipeRefreshLayoutBottom.OnBottomRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkChecker.isNetworkAvailable()) {
                    recyclerView.setAdapter(new TravelListAdapter(getDrawerActivity(), picasso,
                            TravelListFragment.this, recyclerView, "" + (++page)));
                    // Both spinners stop right after the adapter is set, not when its data
                    // arrives.
                    bottomRefreshLayout.setRefreshing(false);
                    topRefreshLayout.setRefreshing(false);
                } else {
                    bottomRefreshLayout.setRefreshing(false);
                    topRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            getDrawerActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }

    /**
     * Unlike finishRefresh, this disables both pulls, leaving no refresh gesture until scrolling
     * re-enables the top one.
     */
    public void hideLoading() {
        try {
            loadingIndicator.smoothToHide();
            topRefreshLayout.setEnabled(false);
            bottomRefreshLayout.setEnabled(false);
            bottomRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up before initRecyclerView and checkNetworkAndLoad, which use the
        // spinner and the list.
        loadingIndicator = rootView.findViewById(R.id.tl_loding);
        emptyTextView = rootView.findViewById(R.id.travels_empty);
        initRecyclerView();
        checkNetworkAndLoad();
        setupSwipeRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast keeps the drawer host for getDrawerActivity; the component is then built from
        // this fragment's module and the app component, and it injects this fragment.
        drawerActivity = (DrawerActivity) activity;
        TravelListFragmentComponent.Builder builder = TravelListFragmentComponent.builder();
        builder.travelListModule(new TravelListModule(this)).appComponent(App.getAppFromActivity(activity).component);
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.travel_list_layout, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set on every resume, so it comes back after another screen has
        // changed it.
        getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.item_travel_list));
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public void setEmptyVisible(boolean visible) {
        emptyTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public DrawerActivity getDrawerActivity() {
        return drawerActivity == null ? ((DrawerActivity) getActivity()) : drawerActivity;
    }

    /**
     * Unlike stopLoading, this also shows the retry layout and stops the top spinner; the top pull
     * stays as the scroll listener last set it.
     */
    public void showNetworkLayout() {
        try {
            networkLayout.setVisibility(View.VISIBLE);
            loadingIndicator.smoothToHide();
            bottomRefreshLayout.setEnabled(false);
            topRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the spinner and disables the bottom pull, but leaves both refresh spinners as they
     * are.
     */
    public void stopLoading() {
        try {
            loadingIndicator.smoothToHide();
            bottomRefreshLayout.setEnabled(false);
        } catch (Exception e) {

        }
    }

    /**
     * This is the only helper that enables the bottom pull, so a next page can be requested once a
     * load has finished.
     */
    public void finishRefresh() {
        try {
            loadingIndicator.smoothToHide();
            bottomRefreshLayout.setEnabled(true);
            bottomRefreshLayout.setRefreshing(false);
            topRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }
}

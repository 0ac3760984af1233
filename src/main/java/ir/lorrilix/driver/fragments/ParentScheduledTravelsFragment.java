/*
 * Shows two tabs inside a DrawerActivity: scheduled travels, titled with the session's
 * scheduled-travel count, and accepted travels. rootView is inflated in onCreateView, and
 * onActivityCreated then looks up the tab layout and pager in it, sets the toolbar title and
 * builds the pager, so the lifecycle order matters. The fragment registers with CallbackRegistry
 * as its dismiss listener, and onResult resets the toolbar when the registry calls it. It
 * subscribes to EventBus from onStart until onDestroy, and an "update_scheduled_travel_number"
 * event rewrites the first tab's count in the view, in the adapter titles and in the session.
 */
package ir.lorrilix.driver.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapters.TabsPagerAdapter;
import app.map.callback.CallbackRegistry;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.BusEvent;
import app.mvp.base.BaseFragment;
import ir.lorrilix.taxi100.driver.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentScheduledTravelsFragment extends BaseFragment implements CallbackRegistry.ResultListener {

    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabsPagerAdapter pagerAdapter;
    /**
     * Cached in onAttach; getDrawerActivity falls back to getActivity() while this is null.
     */
    private DrawerActivity activity;

    private void setupViewPager() {
        // Uses the child fragment manager because both pages are fragments nested in this one.
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        // The tab title is the stored count as text, so a count of 3 gives "3".
        pagerAdapter.addFragment(new ScheduledTravelsFragment(), App.getInstance().getSession().getScheduledTravelsCount() + "");
        pagerAdapter.addFragment(new AcceptedTravelsFragment(), AndroidUtilities.getString(R.string.accepted));
        viewPager.setAdapter(pagerAdapter);

        // Creates one tab per adapter page from the adapter titles, so getTabAt(0) and getTabAt(1)
        // are usable only after this call.
        tabLayout.setupWithViewPager(viewPager);

        // The first tab uses the tab_item layout and the second uses accepted_travel_tab_item, in
        // place of the default tab views.
        tabLayout.getTabAt(0).setCustomView(getLayoutInflater().inflate(R.layout.tab_item, null));
        getLayoutInflater().inflate(R.layout.tab_item, null);
        tabLayout.getTabAt(1).setCustomView(getLayoutInflater().inflate(R.layout.accepted_travel_tab_item, null));
    }

    @Override
    public void onResult() {
        // Any exception from updating the toolbar or the profile button is swallowed.
        try {
            if (getDrawerActivity() != null) {
                getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.tracelReserved));
                getDrawerActivity().editProfileButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public DrawerActivity getDrawerActivity() {
        // The cast throws ClassCastException if the host is not a DrawerActivity.
        return (DrawerActivity) (activity == null ? getActivity() : activity);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tabLayout = rootView.findViewById(R.id.parent_fragment_tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets the dark text color. The first tab's text view is looked up
                // as R.id.title and the second tab's as android.R.id.text1.
                if (tab.getCustomView() != null && tab.getPosition() == 0) {
                    ((BoldTextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(ContextCompat.getColor(getContext(), R.color.textDarkColor));
                }

                if (tab.getCustomView() != null && tab.getPosition() == 1) {
                    ((BoldTextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getContext(), R.color.textDarkColor));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab goes back to the normal text color, using the same lookups as
                // onTabSelected.
                if (tab.getCustomView() != null && tab.getPosition() == 0) {
                    ((BoldTextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(ContextCompat.getColor(getContext(), R.color.textNormalColor));
                }

                if (tab.getCustomView() != null && tab.getPosition() == 1) {
                    ((BoldTextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getContext(), R.color.textNormalColor));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.tracelReserved));
        // viewPager must be assigned before setupViewPager runs below, which sets its adapter.
        viewPager = rootView.findViewById(R.id.parent_fragment_viewPager);
        // Cleared again in onDestroy so the registry stops calling this fragment.
        CallbackRegistry.getInstance().setDismissListener(this);
        setupViewPager();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Throws ClassCastException for any host that is not a DrawerActivity.
        activity = (DrawerActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_parent_scheduled_travels, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onStart. The fragment stays subscribed through stop
        // and restart and is unsubscribed only here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        CallbackRegistry.getInstance().setDismissListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Makes the action bar content visible, resets the title and hides both action buttons
            // each time the fragment resumes. Any failure is swallowed.
            getDrawerActivity().findViewById(R.id.actionbar_rel_content).setVisibility(View.VISIBLE);
            getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.tracelReserved));
            getDrawerActivity().setActionButtonsVisibility(false, false);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration on a later onStart, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent event) {
        switch (event.eventType) {
            // Only this event type is handled, and all others are ignored. The number is written
            // to the visible tab text, to the adapter's title list and to the session, so a later
            // setupViewPager starts from the same count.
            case "update_scheduled_travel_number":
                if (tabLayout != null)
                    ((BoldTextView) tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1)).setText(event.number + "");
                if (pagerAdapter != null)
                    pagerAdapter.getTitles().set(0, event.number + "");
                App.getInstance().getSession().setScheduledTravelsCount(event.number);
                break;
        }
    }
}

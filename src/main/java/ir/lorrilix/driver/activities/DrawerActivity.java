/*
 * Hosts screen fragments in content_frame, picking the first one by a name passed in the launching
 * intent, and offers a back-arrow toolbar and action buttons that fragments reach through the
 * public fields. Back presses and bulk removal read the name of the top back-stack entry, which
 * showFragment sets equal to the fragment's tag. They then hand info screens back to that fragment
 * as a ReadyListener. From onCreate to onDestroy the activity is the CallbackRegistry close
 * listener. A close that arrives while the activity is paused waits for the next onResume.
 */
package ir.lorrilix.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mvp.base.BaseActivity;
import app.map.callback.CallbackRegistry;
import app.map.callback.ReadyListener;

import ir.lorrilix.driver.ChangeLanguage.ChangeLanguageFragment;
import ir.lorrilix.driver.fragments.AboutUsFragment;
import ir.lorrilix.driver.fragments.ChangePassFragment;
import ir.lorrilix.driver.fragments.IncomeFragment;
import ir.lorrilix.driver.fragments.MessagesFragment;
import ir.lorrilix.driver.fragments.MyBankFragment;
import ir.lorrilix.driver.fragments.ParentScheduledTravelsFragment;
import ir.lorrilix.driver.fragments.RequestListFragment;
import ir.lorrilix.driver.fragments.SettingsFragment;
import ir.lorrilix.driver.fragments.TransactionListFragment;
import ir.lorrilix.driver.fragments.TravelListFragment;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.Dialogs.DialogsBuilder;
import ir.lorrilix.taxi100.driver.R;

public class DrawerActivity extends BaseActivity implements CallbackRegistry.CloseListener {

    BoldTextView titleView;
    ImageView drawerIcon;
    DialogsBuilder dialogsBuilder;
    String replacedFragmentName;
    public FrameLayout editProfileButton;
    public AppCompatImageView showScheduleMapButton;
    public AppCompatImageView cancelScheduleButton;
    public BoldTextView editProfileText;
    /**
     * Back-stack entry names that get special handling. Only when the top entry's name is in this
     * list does onBackPressed call the fragment's own handler, or removeAllFragments pop an info
     * screen. A top entry with any other name gets neither.
     */
    String[] fragmentTags = {
            "change_pass",
            "transactionlist_fragment",
            "my_bank", "passenger_invite",
            "driver_invite",
            "travel_list_item",
            "income_fragment",
            "show_passenger_invite_fragment",
            "show_driver_invite_fragment",
            "accepted_travel_info_fragment",
            "new_travel_info_fragment",
            "travel_info_fragment",
            "change_language",
            "offline_request_info",
            "about"};

    /**
     * Used together by onClose, onPause and onResume to defer a close request until the activity
     * is in the foreground again.
     */
    private boolean finishOnResume = false, paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtilities.checkDisplaySize(this);
        // Registers before the layout is set. onDestroy clears the registry's listener again.
        CallbackRegistry.getInstance().setCloseListener(this);
        setContentView(R.layout.drawer_fragment_layout);
        dialogsBuilder = new DialogsBuilder();

        drawerIcon = findViewById(R.id.ab_drawer_icon);
        titleView = findViewById(R.id.ab_title);
        // Every occurrence of the driver string is cut out of the shown app name before it becomes
        // the title.
        titleView.setText(AndroidUtilities.getShowingAppName().replace(AndroidUtilities.getString(R.string.driver),""));
        drawerIcon.setImageResource(R.drawable.ic_back);

        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        editProfileButton = findViewById(R.id.ab_edit_profile_btn);
        cancelScheduleButton = findViewById(R.id.ab_cancel_schedule_travel_btn);
        showScheduleMapButton = findViewById(R.id.ab_show_schedule_map_btn);
        editProfileText = findViewById(R.id.av_edit_profile_btn_txt);
        // Change password is the one screen that always goes on the back stack, and its tag is in
        // fragmentTags. Back therefore reaches it through its ReadyListener.
        editProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(new ChangePassFragment(), "change_pass", true, null);
            }
        });

        // A missing extra makes the switch on a null string throw NullPointerException. Unknown
        // names show nothing. A recreated activity gets its screens back from the saved state.
        replacedFragmentName = getIntent().getStringExtra("replaced_fragment");
        if (savedInstanceState == null)
            showFragmentByName(replacedFragmentName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackRegistry.getInstance().setCloseListener(null);
    }

    public void showFragmentByName(String name) {
        // Some cases pass a tag other than the case name. parent_scheduled_travel uses
        // travel_list_item and transaction_list uses transactionlist_fragment, and these tags
        // decide back handling.
        switch (name) {
            case "income_fragment":
                showFragment(new IncomeFragment(), name, false, null);
                break;
            case "offline_request_list":
                showFragment(new RequestListFragment(), name, false, null);
                break;
            case "about":
                showFragment(new AboutUsFragment(), "about", false, null);
                break;
            case "required_setting":
                showFragment(new SettingsFragment(), name, false, null);
                break;
            case "my_bank":
                showFragment(new MyBankFragment(), "my_bank", false, null);
                break;
            case "travel_list_item":
                showFragment(new TravelListFragment(), "travel_list_item", false, null);
                break;
            case "parent_scheduled_travel":
                showFragment(new ParentScheduledTravelsFragment(), "travel_list_item", false, null);
                break;
            case "change_language":
                // Goes on the back stack only when content_frame already holds a fragment, so back
                // returns to that screen. As the first screen, back instead falls through to the
                // default behaviour.
                showFragment(new ChangeLanguageFragment(), name, getSupportFragmentManager().findFragmentById(R.id.content_frame) != null, null);
                break;
            case "transaction_list":
                showFragment(new TransactionListFragment(), "transactionlist_fragment", false, null);
                break;
            case "message_box":
                showFragment(new MessagesFragment(), "message_box", false, null);
                break;
        }

    }

    /**
     * Hides the action buttons, pops a shown travel/request info fragment, removes all fragments
     * and, if requested, closes the activity.
     */
    public void removeAllFragments(boolean useCallback) {
        setActionButtonsVisibility(false, false);
        // getCurrentFragment needs at least one entry, because an empty stack would give index -1.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            for (int i = 0; i < fragmentTags.length; i++) {
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(fragmentTags[i])) {

                    Fragment activeFragment = getCurrentFragment();
                    // Only the three info screens are popped. Other listed tags just lead on to
                    // the removal below.
                    if (activeFragment.getTag().equals("new_travel_info_fragment") ||
                            activeFragment.getTag().equals("accepted_travel_info_fragment") ||
                            activeFragment.getTag().equals("offline_request_info")) {
                        getSupportFragmentManager().popBackStack();
                        CallbackRegistry.getInstance().notifyDismiss();
                    }

                }
            }
        }

        // Each fragment is removed in its own transaction, including fragments that are not on the
        // back stack.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

        // onClose finishes right away, or at the next onResume if the activity is paused.
        if (useCallback)
            onClose();
    }

    /**
     * Resolves the top back-stack entry's name as a fragment tag. This works because showFragment
     * passes the same string to addToBackStack and to the tag.
     */
    private Fragment getCurrentFragment() {

        FragmentManager fm = getSupportFragmentManager();
        String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        return fm.findFragmentByTag(tag);

    }

    /**
     * Returns true if any entry anywhere in the stack has this name. An exception, for example
     * from an entry with no name, is swallowed, and the result found up to that point is returned.
     */
    public boolean hasBackStackEntry(String tag) {
        boolean result = false;
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    if (getSupportFragmentManager().getBackStackEntryAt(i) != null) {
                        if (getSupportFragmentManager().getBackStackEntryAt(i).getName().equals(tag)) {
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }


    public DialogsBuilder getDialogsBuilder() {
        return dialogsBuilder;
    }

    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack, Bundle bundle) {

        if (bundle != null)
            fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so popping plays the
        // reverse pair.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);

        // info fragments are shown on top of the current one, all others replace it
        if (tag.equalsIgnoreCase("accepted_travel_info_fragment") || tag.equalsIgnoreCase("new_travel_info_fragment") || tag.equalsIgnoreCase("travel_info_fragment") || tag.equalsIgnoreCase("offline_request_info")) {

            // Adding keeps the screen underneath alive, so popping an info screen shows it again
            // without recreating it.
            transaction.add(R.id.content_frame, fragment, tag);
        } else
            transaction.replace(R.id.content_frame, fragment, tag);

        if (addToBackStack)
            transaction.addToBackStack(tag);

        // A transaction built after the state is saved or after the manager is destroyed is
        // dropped, not deferred, because a commit at that point would throw IllegalStateException.
        if (!getSupportFragmentManager().isDestroyed() && !getSupportFragmentManager().isStateSaved()) {
            transaction.commit();
        }

    }

    /**
     * The first argument controls the show-schedule button and the second the cancel button. GONE
     * also frees their layout space.
     */
    public void setActionButtonsVisibility(boolean showScheduleButton, boolean showCancelButton) {
        cancelScheduleButton.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        showScheduleMapButton.setVisibility(showScheduleButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClose() {
        // The flag is set first so that a close arriving during a pause is kept. In the foreground
        // it is cleared again and the activity finishes at once.
        finishOnResume = true;
        if (!paused) {
            finishOnResume = false;
            finish();
        }
    }

    /**
     * With entries on the back stack, this never pops by itself. Popping is left to
     * the fragment's onBackPressed. Matching fragments must implement ReadyListener, or the cast throws.
     */
    @Override
    public void onBackPressed() {
        // With an empty back stack the default handling runs, which normally finishes the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            for (int i = 0; i < fragmentTags.length; i++) {
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(fragmentTags[i])) {

                    Fragment activeFragment = getCurrentFragment();
                    if (activeFragment.getTag().equals("accepted_travel_info_fragment")) {
                        ((ReadyListener) activeFragment).onBackPressed();
                        CallbackRegistry.getInstance().notifyDismiss();
                        // Leaving an accepted travel also puts the edit-profile label back to the
                        // change-password text.
                        editProfileText.setText(AndroidUtilities.getString(R.string.changePass));
                    } else if (activeFragment.getTag().equals("new_travel_info_fragment")) {
                        ((ReadyListener) activeFragment).onBackPressed();
                        CallbackRegistry.getInstance().notifyDismiss();
                    } else if (activeFragment.getTag().equals("travel_info_fragment") ||
                            activeFragment.getTag().equals("offline_request_info")) {
                        ((ReadyListener) activeFragment).onBackPressed();
                        CallbackRegistry.getInstance().notifyDismiss();
                    } else
                        ((ReadyListener) activeFragment).onBackPressed();

                }
            }

        } else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (dialogsBuilder != null)
            dialogsBuilder.ShowStackedDialog(getLifecycle().getCurrentState());
        // Finishes for a close that onClose received while the activity was paused.
        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so that a close arriving during the pause is deferred.
        paused = true;
        super.onPause();
    }
}

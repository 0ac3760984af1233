/*
 * Settings screen hosted in a DrawerActivity: onCreateView inflates a generated SettingsBinding,
 * and onActivityCreated then wires four buttons to one onClick, shows or hides the help panel and
 * sets the toolbar title and protected-app text. onClick dispatches on the view id. Its four
 * actions hide the help panel and persist that choice in the session, request device-admin rights
 * for the OkReciever component, open the volume dialog at most once, and try to open a
 * manufacturer-specific autostart screen. onCreateView must run before onActivityCreated, because
 * the latter reads the binding field.
 */
package ir.lorrilix.driver.fragments;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import app.databinding.SettingsBinding;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.fragments.volume.VolumeDialog;
import ir.lorrilix.driver.receivers.OkReciever;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.List;

public class SettingsFragment extends Fragment {
    /**
     * Set in onCreateView and read by onActivityCreated and onClick, so it is null before the view
     * is created.
     */
    SettingsBinding binding;
    /**
     * Cached host from onAttach; read only through getDrawerActivity.
     */
    DrawerActivity activity;
    private VolumeDialog voiceDialog;

    /**
     * Falls back to getActivity() when onAttach did not cache the host; both paths cast to
     * DrawerActivity, so any other host makes this throw ClassCastException.
     */
    public DrawerActivity getDrawerActivity() {
        return activity == null ? (DrawerActivity) getActivity() : activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All four buttons share onClick, which tells them apart only by view id.
        binding.closeHelpButton.setOnClickListener(this::onClick);
        binding.adminButton.setOnClickListener(this::onClick);
        binding.protectedButton.setOnClickListener(this::onClick);
        binding.newTravelSoundButton.setOnClickListener(this::onClick);
        // The session flag decides whether the help panel starts visible; closing the panel clears
        // it, so it stays hidden on later visits.
        binding.helpLayout.setVisibility(App.getInstance().getSession().isHelpShown() ? View.VISIBLE : View.GONE);
        getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.nav_item_setting));
        // The localized template is filled with String.format, with the app's display name as its
        // argument.
        binding.protectedDescText.setText(String.format(AndroidUtilities.getString(R.string.setting_protected_txt), AndroidUtilities.getShowingAppName()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            // Caches the host so getDrawerActivity need not query getActivity() again.
            activity = (DrawerActivity) context;
        }
    }

    @OnClick
    public void onClick(View view) {
        // Ids that match no case are ignored.
        switch (view.getId()) {

            case R.id.closeHelpBtn:
                binding.helpLayout.setVisibility(View.GONE);
                App.getInstance().getSession().setHelpShown(false);
                break;
            case R.id.setting_admin_btn:
                DevicePolicyManager mDPM = (DevicePolicyManager) getDrawerActivity().getSystemService(Context.DEVICE_POLICY_SERVICE);
                ComponentName mAdminName = new ComponentName(getDrawerActivity(), OkReciever.class);
                // The admin request is launched when the policy service is unavailable or
                // OkReciever is not yet an active admin; if it is already active, the tap does
                // nothing.
                if (mDPM == null || !mDPM.isAdminActive(mAdminName)) {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                            new ComponentName(getDrawerActivity(), OkReciever.class));
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "");
                    // Started from the activity, not the fragment, so the result with request code
                    // 15 reaches DrawerActivity's onActivityResult.
                    getDrawerActivity().startActivityForResult(intent, 15);
                }
                break;

            case R.id.setting_newTravel_sound_btn:
                // Looking up the "changeVoice" tag stops repeated taps from stacking a second
                // VolumeDialog while one is already shown.
                if (getDrawerActivity().getSupportFragmentManager().findFragmentByTag("changeVoice") == null) {
                    voiceDialog = new VolumeDialog();
                    voiceDialog.show(getDrawerActivity().getSupportFragmentManager(), "changeVoice");
                }
                break;

            case R.id.setting_protected_btn:
                try {
                    Intent intent = new Intent();
                    String manufacturer = android.os.Build.MANUFACTURER;
                    // Picks a vendor autostart or startup-manager screen by case-insensitive
                    // manufacturer match, with the last check on Build.BRAND; when nothing
                    // matches, the intent has no component.
                    if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                    } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    } else if (android.os.Build.BRAND.equalsIgnoreCase("Letv")) {
                        intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                    }
                    // Starts the intent only when some activity resolves for it, so a missing
                    // vendor screen is skipped rather than raising ActivityNotFoundException.
                    List<ResolveInfo> list = getDrawerActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.size() > 0) {
                        getDrawerActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure, for example a security error from a vendor screen, is printed
                    // and swallowed, so the tap never crashes the fragment.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Asks for location permissions when the screen starts and reacts to the answers. onCreate fills
 * permissionList and calls requestPermissions, and the system's reply arrives in
 * onRequestPermissionsResult. For a denied permission that gets no rationale, that method opens a
 * dialog leading to the app settings. For permissions that can still be explained, it calls the
 * showPermissionRationale hook, which subclasses override. permissionList is the shared state
 * every request reads, so it has to be filled before requestPermissions runs.
 */
package ir.lorrilix.driver.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import app.mvp.base.BaseActivity;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PermissionActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private ArrayList<String> permissionList = new ArrayList<>();

    /**
     * Stops at the first permission that is not granted and returns true for an empty list.
     */
    private boolean hasAllPermissions(ArrayList<String> permissions) {
        for (int i = 0; i < permissions.size(); i++) {
            if (ContextCompat.checkSelfPermission(this, permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * If the package lookup fails, the value stays at 99999, so the app counts as targeting API 23
     * or higher. For example, a targetSdkVersion of 22 returns true, since M is 23.
     */
    private boolean isTargetSdkBelow23() {
        // Build.VERSION.SDK_INT is always the API level the current os is running, find out the targetSdkVersion though
        // PackageManager
        int targetSdkVersion = 99999; // Set to a very high value
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return targetSdkVersion < Build.VERSION_CODES.M; // Below Android 6
    }

    /**
     * If everything is already granted, it asks again only when some permission still wants a
     * rationale, and break keeps that to one request for the whole list. If anything is missing,
     * it asks for the full list. Request code 0 is never checked in the result handler.
     */
    public void requestPermissions() {
        if (hasAllPermissions(permissionList)) {
            for (String permission : permissionList) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]),0);
                    break;
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]),0);
        }
    }

    /**
     * The dialog cannot be cancelled, and both buttons finish the activity. The positive button
     * first opens this app's details page in system settings as a new task.
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(AndroidUtilities.getString(R.string.permission));
        builder.setMessage(AndroidUtilities.getString(R.string.permission3));
        builder.setPositiveButton(AndroidUtilities.getString(R.string.goToSetting), (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
        builder.setNegativeButton(AndroidUtilities.getString(R.string.item_exit_txt), (dialog, which) -> {
            dialog.cancel();
            finish();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Background location is a separate permission only from API 29 (Q), so older systems get
        // just the two foreground ones.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q)
            permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        requestPermissions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * When the target SDK is below 23, every reported permission goes into denied and no dialog
     * follows, because the rationale call sits in the else branch. Otherwise each result is sorted
     * on its own. Two permissions denied without a rationale open two settings dialogs, while any
     * number denied with a rationale lead to a single showPermissionRationale call after the loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new LinkedList<>();
        List<String> denied = new LinkedList<>();

        // Build.VERSION.SDK_INT is always the API level the current os is running, find out the targetSdkVersion though
        if (isTargetSdkBelow23()) {
            denied.addAll(Arrays.asList(permissions));
        } else {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                switch (grantResult) {
                    // An app-op denial is handled exactly like an ordinary denial.
                    case PermissionChecker.PERMISSION_DENIED_APP_OP:
                    case PackageManager.PERMISSION_DENIED:
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            showSettingsDialog();
                        } else {
                            denied.add(permission);
                        }
                        break;
                    case PackageManager.PERMISSION_GRANTED:
                        granted.add(permission);
                        break;
                }
            }
            if (denied.size() > 0) {
                showPermissionRationale();
            }
        }
    }

    /**
     * Empty hook; TripMapActivity overrides it to show its explanation dialog.
     */
    public void showPermissionRationale() {
    }
}

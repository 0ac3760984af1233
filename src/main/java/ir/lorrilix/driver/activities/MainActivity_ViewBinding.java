/*
 * Connects MainActivity's view fields to the inflated layout and releases them again. The
 * constructor looks up sixteen ids in the source view, casts each to the declared type, and keeps
 * the activity so unbind can later clear the same sixteen fields and drop its own reference. The
 * fields cover the start-up loading screen, the main page with its map and controller hosts, and
 * the navigation drawer with its header views and menu list.
 */
package ir.lorrilix.driver.activities;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.taxi100.driver.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has another type, so a layout
        // lacking any of these ids fails here instead of later with a null field.
        target.app_start_loading_layout = Utils.findRequiredViewAsType(source, R.id.app_start_loading_layout, "field 'app_start_loading_layout'", RelativeLayout.class);
        target.app_start_loading_layout_try_txt = Utils.findRequiredViewAsType(source, R.id.app_start_loading_layout_try_txt, "field 'app_start_loading_layout_try_txt'", BoldTextView.class);
        target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.appNameTextView, "field 'appNameTextView'", BoldTextView.class);
        // Some field names differ from their ids: app_loading reads app_start_loading,
        // driverAvatar reads avatarImageView, and loadingBg reads bgView, the same id
        // LoginActivity binds as parentBg.
        target.app_loading = Utils.findRequiredViewAsType(source, R.id.app_start_loading, "field 'app_loading'", RadialProgressView.class);
        target.app_start_loading_bg = Utils.findRequiredViewAsType(source, R.id.app_start_loading_bg, "field 'app_start_loading_bg'", AppCompatImageView.class);
        target.loadingLogoType = Utils.findRequiredViewAsType(source, R.id.loadingLogoType, "field 'loadingLogoType'", AppCompatImageView.class);
        target.main_page_layout = Utils.findRequiredViewAsType(source, R.id.main_page_layout, "field 'main_page_layout'", RelativeLayout.class);
        target.map_controller_host = Utils.findRequiredViewAsType(source, R.id.map_controller_host, "field 'map_controller_host'", FrameLayout.class);
        target.controller_host = Utils.findRequiredViewAsType(source, R.id.controller_host, "field 'controller_host'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", BoldTextView.class);
        target.driverRating = Utils.findRequiredViewAsType(source, R.id.driverRating, "field 'driverRating'", BoldTextView.class);
        target.driverAvatar = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'driverAvatar'", AppCompatImageView.class);
        target.increaseCreditBtn = Utils.findRequiredViewAsType(source, R.id.increaseCreditBtn, "field 'increaseCreditBtn'", BoldTextView.class);
        target.menuRcy = Utils.findRequiredViewAsType(source, R.id.menuRcy, "field 'menuRcy'", ListView.class);
        target.loadingBg = Utils.findRequiredViewAsType(source, R.id.bgView, "field 'loadingBg'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the field can be cleared first; a second call then finds
        // null and throws instead of running twice.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every one of these views reads as null through the activity, so unbind
        // must not run while the screen still uses them.
        target.app_start_loading_layout = null;
        target.app_start_loading_layout_try_txt = null;
        target.appNameTextView = null;
        target.app_loading = null;
        target.app_start_loading_bg = null;
        target.loadingLogoType = null;
        target.main_page_layout = null;
        target.map_controller_host = null;
        target.controller_host = null;
        target.drawerLayout = null;
        target.nameTextView = null;
        target.driverRating = null;
        target.driverAvatar = null;
        target.increaseCreditBtn = null;
        target.menuRcy = null;
        target.loadingBg = null;
    }
}

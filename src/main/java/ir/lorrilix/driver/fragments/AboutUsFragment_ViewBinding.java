/*
 * Binds AboutUsFragment's annotated fields to the views under a given root, and routes clicks on
 * the two link views to the fragment's onClick. Each lookup is required, so a missing id or a view
 * of the wrong type throws while the binding is being built. unbind reverses the work by clearing
 * every field and detaching both click listeners.
 */
package ir.lorrilix.driver.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    private AboutUsFragment target;

    /**
     * Kept only so unbind can remove the listeners it set on these views.
     */
    private View aboutPageUrlView;
    private View companyPageUrlView;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        View view;
        target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.appNameTextView, "field 'appNameTextView'", BoldTextView.class);
        target.about_txt = Utils.findRequiredViewAsType(source, R.id.about_txt, "field 'about_txt'", BoldTextView.class);
        target.about_logo = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'about_logo'", AppCompatImageView.class);
        // The error text names both the field and the method, since this one view serves both the
        // field and the click handler.
        view = Utils.findRequiredView(source, R.id.about_page_url, "field 'about_page_url' and method 'onClick'");
        target.about_page_url = Utils.castView(view, R.id.about_page_url, "field 'about_page_url'", BoldTextView.class);
        aboutPageUrlView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one call to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_page_url, "field 'company_page_url' and method 'onClick'");
        target.company_page_url = Utils.castView(view, R.id.company_page_url, "field 'company_page_url'", BoldTextView.class);
        companyPageUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", RelativeLayout.class);
        target.no_connection_lay = Utils.findRequiredViewAsType(source, R.id.relative_network, "field 'no_connection_lay'", LinearLayout.class);
        target.content_loading = Utils.findRequiredViewAsType(source, R.id.content_loading, "field 'content_loading'", AVLoadingIndicatorView.class);
        target.about_social_media_list = Utils.findRequiredViewAsType(source, R.id.about_social_media_list, "field 'about_social_media_list'", RecyclerView.class);
        target.socialNetworkParent = Utils.findRequiredViewAsType(source, R.id.socialNetworkParent, "field 'socialNetworkParent'", FrameLayout.class);
        // linkDivider is bound as a plain View, so any view type in the layout fits.
        target.linkDivider = Utils.findRequiredView(source, R.id.view2, "field 'linkDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before clearing it makes a second unbind call throw instead
        // of running twice.
        AboutUsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appNameTextView = null;
        target.about_txt = null;
        target.about_logo = null;
        target.about_page_url = null;
        target.company_page_url = null;
        target.content_layout = null;
        target.no_connection_lay = null;
        target.content_loading = null;
        target.about_social_media_list = null;
        target.socialNetworkParent = null;
        target.linkDivider = null;

        // Detaching the listeners stops the views from keeping the fragment reachable after the
        // fields are cleared.
        aboutPageUrlView.setOnClickListener(null);
        aboutPageUrlView = null;
        companyPageUrlView.setOnClickListener(null);
        companyPageUrlView = null;
    }
}

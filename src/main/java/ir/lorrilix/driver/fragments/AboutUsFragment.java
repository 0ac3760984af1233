/*
 * Shows the about screen as an MVP view: it binds views, asks its presenter for data and renders
 * the result the presenter sends back. onAttach builds a dependency injection component that
 * supplies Picasso, preferences, the API and the presenter module. onActivityCreated binds the
 * views to the inflated root, shows the spinner and calls retryLoad. Online, retryLoad asks the
 * presenter to refresh, and the answer arrives through showAbout or showEmpty. Offline, it shows a
 * no-connection panel whose taps retry the load. showAbout fills the text, logo, links and social
 * list, and tapping a link opens it through an ACTION_VIEW intent.
 */
package ir.lorrilix.driver.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.SocialMediaAdapter;
import app.prefs.UserPreferences;
import app.di.component.AboutUsFragmentComponent;
import app.di.factory.AboutUsModule;
import app.mvp.base.ViewPresenterFragment;
import app.mvp.view.AboutMvpPresenter;
import app.mvp.contract.AboutView;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.AboutModel;
import ir.lorrilix.driver.models.SocialMediaModel;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Hosted by DrawerActivity and driven by AboutMvpPresenter, and it receives results through the
 * AboutView callbacks.
 */
public class AboutUsFragment extends ViewPresenterFragment<DrawerActivity, AboutMvpPresenter> implements AboutView {

    @BindView(R.id.appNameTextView)
    BoldTextView appNameTextView;
    @BindView(R.id.about_txt)
    BoldTextView about_txt;
    @BindView(R.id.about_logo)
    AppCompatImageView about_logo;
    @BindView(R.id.about_page_url)
    BoldTextView about_page_url;
    @BindView(R.id.company_page_url)
    BoldTextView company_page_url;
    @BindView(R.id.content_layout)
    RelativeLayout content_layout;
    @BindView(R.id.relative_network)
    LinearLayout no_connection_lay;
    @BindView(R.id.content_loading)
    AVLoadingIndicatorView content_loading;
    @BindView(R.id.about_social_media_list)
    RecyclerView about_social_media_list;
    @BindView(R.id.socialNetworkParent)
    FrameLayout socialNetworkParent;
    @BindView(R.id.view2)
    View linkDivider;
    private LinearLayoutManager socialLayoutManager;
    private SocialMediaAdapter socialMediaAdapter;
    /**
     * setSocialMedia replaces this list with the one it receives.
     */
    private ArrayList<SocialMediaModel> socialMediaList = new ArrayList<>();

    @Inject
    Picasso picasso;
    @Inject
    UserPreferences preferences;
    @Inject
    TaxiApi serverApi;
    /**
     * Kept so ButterKnife can bind to it in onActivityCreated, after onCreateView has returned.
     */
    View rootView;
    /**
     * Cached in showAbout so the click handler can open the matching link later.
     */
    String primaryLink;
    String secondaryLink;

    private void setupRetryClick() {
        no_connection_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    /**
     * An empty list hides the whole social section. Otherwise a horizontal list is built with
     * spacing and an adapter. A null list throws inside the try after the field is overwritten,
     * and the section is left as it was.
     */
    private void setSocialMedia(ArrayList<SocialMediaModel> socialMediaModels) {
        try {
            socialMediaList = socialMediaModels;
            if (socialMediaModels.size() == 0) {
                socialNetworkParent.setVisibility(View.GONE);
            } else {
                socialNetworkParent.setVisibility(View.VISIBLE);
                socialLayoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
                about_social_media_list.setHasFixedSize(true);
                about_social_media_list.setLayoutManager(socialLayoutManager);
                about_social_media_list.addItemDecoration(new SocialSpacingDecoration());
                // The adapter receives this fragment and the injected Picasso instance along with
                // the list.
                socialMediaAdapter = new SocialMediaAdapter(this, socialMediaList, picasso);
                about_social_media_list.setAdapter(socialMediaAdapter);
            }
        } catch (Exception e) { }
    }

    @Override
    public void openLink(String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link.startsWith("http") ? link : "http://" + link));
            getHostActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessage(AndroidUtilities.getString(R.string.software_not_found_txt));
        }
    }

    /**
     * Showing the spinner also hides the no-connection panel. Hiding it changes nothing else, so
     * callers decide which panel becomes visible.
     */
    public void setContentLoading(final boolean isLoading) {
        try {
            if (isLoading) {
                no_connection_lay.setVisibility(View.GONE);
                content_loading.smoothToShow();
            } else {
                content_loading.smoothToHide();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The presenter's no-data result is shown with the same retry panel as the offline state, with
     * the content hidden.
     */
    @Override
    public void showEmpty() {
        try {
            setContentLoading(false);
            content_loading.smoothToHide();
            no_connection_lay.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * The spinner is shown before the network check. If the presenter is null, the spinner stays
     * up and no request is made.
     */
    public void retryLoad() {
        setContentLoading(true);
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            if (getPresenter() != null)
                getPresenter().refresh();
        } else {
            try {
                content_loading.smoothToHide();
                no_connection_lay.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The links are cached before any view work, so a later failure in this try still leaves them
     * set. The logo URL is the base URL, a slash and the image path: base B and path p give "B/p".
     * RGB_565 uses 2 bytes per pixel instead of 4.
     */
    @Override
    public void showAbout(AboutModel aboutModel) {
        try {
            primaryLink = aboutModel.getPrimary_link();
            secondaryLink = aboutModel.getSecondary_link();
            setContentLoading(false);
            setSocialMedia(aboutModel.getSocial_media());
            String url = App.baseUrl + "/" + aboutModel.getImage_url();
            RequestCreator creator = picasso.load(url);
            creator.fit();
            creator.centerCrop();
            creator.config(Bitmap.Config.RGB_565);
            creator.placeholder(R.drawable.grey_circle);
            creator.into(about_logo);
            about_txt.setText(aboutModel.getText());
            // A link view is shown only for a non-empty link and is never hidden again here. A
            // null link throws, and the catch leaves the content layout hidden.
            if (!aboutModel.getPrimary_link().equals("")) {
                about_page_url.setText(aboutModel.getPrimary_link());
                about_page_url.setVisibility(View.VISIBLE);
            }
            if (!aboutModel.getSecondary_link().equals("")) {
                company_page_url.setVisibility(View.VISIBLE);
                company_page_url.setText(aboutModel.getSecondary_link());
                // The divider appears only with the secondary link.
                linkDivider.setVisibility(View.VISIBLE);
            }
            content_loading.smoothToHide();
            no_connection_lay.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        } catch (Exception e) { }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come first, because every later line uses the bound views. The unbinder is
        // handed to the base class.
        setUnbinder(ButterKnife.bind(this, rootView));
        appNameTextView.setText(AndroidUtilities.getShowingAppName());
        content_loading.smoothToShow();
        // retryLoad shows the spinner again and starts the first load.
        retryLoad();
        setupRetryClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            AboutUsFragmentComponent.Builder builder = AboutUsFragmentComponent.builder();
            builder.aboutUsModule(new AboutUsModule(this));
            builder.appComponent(App.getAppFromActivity(((AppCompatActivity) context)).component);
            builder.build().inject(this);
        }
    }

    /**
     * Maps each link view to the link cached by showAbout.
     */
    @OnClick({R.id.about_page_url, R.id.company_page_url})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_page_url:
                openLink(primaryLink);
                break;
            case R.id.company_page_url:
                openLink(secondaryLink);
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container.
        rootView = inflater.inflate(R.layout.about_us_layout, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sets the toolbar title on every resume, so it returns whenever the fragment comes
            // back into view.
            getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.nav_sub_menu_us));
        } catch (Exception e) {
        }
    }

    /**
     * Adds 10dp on the left and right of each item and nothing above or below, so adjacent items
     * sit 20dp apart.
     */
    public class SocialSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.right = AndroidUtilities.dp(10.0F);
            outRect.bottom = 0;
            outRect.left = AndroidUtilities.dp(10.0F);
        }
    }

}

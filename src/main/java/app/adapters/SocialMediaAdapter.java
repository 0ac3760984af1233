/*
 * Shows social media logos as 48dp square image views. Each logo is loaded through Picasso from
 * App.baseUrl joined with the model's logo path. Tapping a logo sends the model's address to the
 * AboutView listener. getItemViewType returns the position, so every position has its own view
 * type. The view type handed to each holder's constructor is therefore the position that holder
 * serves while the list is unchanged, and its click handler keeps that position.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.mvp.contract.AboutView;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.SocialMediaModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.SocialMediaHolder> {

    private ArrayList<SocialMediaModel> socialMedia;
    /**
     * If null, onBindViewHolder loads nothing and the rows stay as empty image views.
     */
    private final Picasso imageLoader;

    /**
     * May be null. The click handler checks it.
     */
    AboutView listener;

    public SocialMediaAdapter(AboutView aboutView, ArrayList<SocialMediaModel> socialMedia,
                              Picasso imageLoader) {

        this.listener = aboutView;
        this.socialMedia = socialMedia;
        this.imageLoader = imageLoader;

    }

    @Override
    public SocialMediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public final SocialMediaHolder createHolder(ViewGroup parent, int viewType) {

        ImageView imageView = new AppCompatImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                AndroidUtilities.dp(48),
                AndroidUtilities.dp(48)
        ));
        // 8dp padding on each side of a 48dp view leaves a 32dp area for the logo.
        imageView.setPadding(AndroidUtilities.dp(8),AndroidUtilities.dp(8)
                ,AndroidUtilities.dp(8),AndroidUtilities.dp(8));

        return new SocialMediaHolder(imageView,viewType);
    }

    @Override
    public void onBindViewHolder(SocialMediaHolder holder, int position) {
        if (imageLoader != null) {
            // The URL joins the base and the logo path with a slash. For example, base B and logo
            // L give B/L.
            RequestCreator request = imageLoader.load(App.baseUrl + "/" + socialMedia.get(position).getLogo());
            // fit waits for the view's measured size and scales to it, and centerCrop then fills
            // that area. RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
            request.fit();
            request.centerCrop();
            request.config(Bitmap.Config.RGB_565);
            request.placeholder(AppCompatResources.getDrawable(App.getInstance(), R.drawable.ic_http));
            request.into(holder.logoView);
        }
    }

    @Override
    public int getItemCount() {
        return socialMedia.size();
    }

    /**
     * Gives every position its own view type, so each holder stays tied to the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class SocialMediaHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView logoView;

        public SocialMediaHolder(View itemView,final int position) {
            super(itemView);

            // The cast holds because createHolder always builds an AppCompatImageView.
            logoView = (AppCompatImageView) itemView;

            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener != null){
                        listener.openLink(socialMedia.get(position).getAddress());
                    }
                }
            });

        }
    }
}

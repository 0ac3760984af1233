/*
 * Shows travel options as compact text chips, each a BoldTextView built in code with an icon next
 * to its text. An option's data text is shown when present, otherwise its title. Options whose id
 * is "dispatcher" get a bundled vector icon above the text. All other options get an icon that
 * Picasso loads from App.baseUrl joined with the active icon path, drawn on the right. The options
 * list may be absent until setOptions supplies it, which also redraws every row.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.TravelOptionsModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class TravelOptionsAdapter extends RecyclerView.Adapter<TravelOptionsAdapter.TravelOptionHolder> {

    private Picasso imageLoader;
    /**
     * Null when the one-argument constructor was used. getItemCount treats null as no items.
     */
    private ArrayList<TravelOptionsModel> options;


    public TravelOptionsAdapter(Picasso imageLoader , ArrayList<TravelOptionsModel> options){
        this.imageLoader = imageLoader;
        this.options = options;
    }

    /**
     * Leaves options null until setOptions is called.
     */
    public TravelOptionsAdapter(Picasso imageLoader) {
        this.imageLoader = imageLoader;

    }

    @NonNull
    @Override
    public TravelOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BoldTextView textView = new BoldTextView(parent.getContext());

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);

        textView.setTextColor(ContextCompat.getColor(parent.getContext() , R.color.gray_dark));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX , parent.getContext().getResources().getDimension(R.dimen.q_verySmall_text_size));
        textView.setPadding(AndroidUtilities.dp(5) , AndroidUtilities.dp(5) , AndroidUtilities.dp(5) , AndroidUtilities.dp(5));
        textView.setCompoundDrawablePadding(AndroidUtilities.dp(3));
        textView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.secondray_btn_bg_7_radius));
        textView.changeTypeFace(true);
        return new TravelOptionHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TravelOptionHolder holder, int position) {
        // Also read later inside the image callback, so it must stay the model of this bind.
        TravelOptionsModel model = options.get(position);

        // isEmpty covers both null and "", so either case falls back to the title.
        if (TextUtils.isEmpty(model.getData_text())) {
            holder.titleView.setText(model.getTitle());
        } else {
            holder.titleView.setText(model.getData_text());
        }

        // A recycled row drops the icon of the option it showed before.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // A new target is built on each bind and captures this bind's holder and model. It only
        // acts when a bitmap arrives, and both empty callbacks leave the row as it is.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                if (!model.getId().equals("dispatcher")) {
                    BitmapDrawable drawable = new BitmapDrawable(App.getInstance().getResources(), bitmap);
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            drawable, null);
                }

                // Loaded icons get 4dp of padding from the text, while the dispatcher icon below
                // gets 10dp.
                holder.titleView.setCompoundDrawablePadding(AndroidUtilities.dp(4));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }
        };
        // Picasso holds a target only weakly, so the row's view keeps it until the icon arrives.
        holder.titleView.setTag(target);


        // Dispatcher rows never load over the network; their icon comes from the app's resources.
        if (!model.getId().equals("dispatcher")) {
            imageLoader.load(App.baseUrl + "/" + model.getActive_icon_path()).into(target);
        } else {

            Drawable icon = VectorDrawableCompat.create(App.getInstance().getResources(), R.drawable.ic_operator_travel, null);

            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
               null,
               icon,
                    null, null);

            // The vector goes in the top slot, so this padding separates the icon from the text
            // below it.
            holder.titleView.setCompoundDrawablePadding(AndroidUtilities.dp(10));

        }


    }

    @Override
    public int getItemCount() {
        // Treats a missing list as empty, which lets the adapter be attached before setOptions.
        return options != null ? options.size() : 0;
    }


    /**
     * Replaces the list reference and rebinds every row. A null list leaves the adapter empty.
     */
    public void setOptions(ArrayList<TravelOptionsModel> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public boolean hasOptions() {
        // Counts items directly, without the null check used by getItemCount.
        return options.size() != 0;
    }

    public class TravelOptionHolder extends RecyclerView.ViewHolder {
        private BoldTextView titleView;

        public TravelOptionHolder(View itemView) {
            super(itemView);

            // The cast holds because onCreateViewHolder always builds a BoldTextView as the row.
            titleView = (BoldTextView) itemView;

        }

    }
}

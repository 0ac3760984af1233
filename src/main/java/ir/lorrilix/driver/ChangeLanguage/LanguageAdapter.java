/*
 * Shows one text row per language and tracks which one is selected. Rows are built in code, and
 * the selected row gets a green tick at its end for the current layout direction. A tap either
 * reports the row's code through the listener, in callback mode, or moves the selection and
 * rebinds the old and new rows so only one tick shows.
 */
package ir.lorrilix.driver.ChangeLanguage;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.mvp.contract.ErrorListener;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    ErrorListener listener;
    /**
     * When true, taps report the language code through listener.onError instead of changing the
     * selection; the fragment passes false with a null listener.
     */
    boolean callbackMode = false;
    SelectionState selection;
    private ArrayList<LanguageItem> languages;

    /**
     * The list is used as passed, not copied, and selected must be a valid index into it or
     * getSelectedLanguage throws.
     */
    public LanguageAdapter(boolean callbackMode, ErrorListener listener, ArrayList<LanguageItem> langs, int selected) {
        languages = langs;
        this.listener = listener;
        this.callbackMode = callbackMode;
        this.selection = new SelectionState(selected);
        refreshItems();
    }

    public String getSelectedLanguage() {
        return languages.get(selection.selectedIndex).getCode();
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public final LanguageViewHolder createItemView(ViewGroup parent, int viewType) {
        BoldTextView cell = new BoldTextView(parent.getContext());
        cell.setTextColor(Color.BLACK);
        // Text is aligned to the start edge for the current direction: right in RTL, left
        // otherwise.
        cell.setGravity(Gravity.CENTER_VERTICAL | (AndroidUtilities.isRTL() ? Gravity.RIGHT : Gravity.LEFT));
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getInstance().getResources().getDimensionPixelSize(R.dimen.q_verySmall_text_size));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(51)));
        cell.setPadding(AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15), 0);
        return new LanguageViewHolder(cell, viewType);
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position gets its own view type, so views are not reused between positions.
        return position;
    }

    public void refreshItems() {
        // Rebinding both indexes clears the tick from the old row and draws it on the new one.
        // When they are equal, the same row is rebound twice.
        notifyItemChanged(selection.previousIndex);
        notifyItemChanged(selection.selectedIndex);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.textView.setText(languages.get(position).getTitle());
        if (selection.selectedIndex == position) {
            languages.get(position).setSelected(true);
            try {
                // The tick goes in the left drawable slot in RTL and the right slot otherwise, so
                // it sits at the row's end.
                holder.textView.
                        setCompoundDrawablesWithIntrinsicBounds(AndroidUtilities.isRTL() ?
                                        VectorDrawableCompat.create(App.getInstance().getResources(), R.drawable.ic_tick_green, null) : null, null,
                                AndroidUtilities.isRTL() ? null : VectorDrawableCompat.create(App.getInstance().getResources(), R.drawable.ic_tick_green, null), null);
            } catch (Exception ex) {

            }
        } else {
            languages.get(position).setSelected(false);
            try {
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } catch (Exception ex) {

            }
        }
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public BoldTextView textView;

        /**
         * position is the view type, which getItemViewType makes equal to the adapter position, so
         * the listener's index matches its row.
         */
        public LanguageViewHolder(BoldTextView v, final int position) {
            super(v);
            textView = v;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callbackMode)
                        listener.onError(languages.get(position).getCode());
                    else {
                        // Example: with row 0 selected, a tap on row 2 sets previous to 0 and
                        // selected to 2, and refreshItems rebinds rows 0 and 2.
                        selection.previousIndex = selection.selectedIndex;
                        selection.selectedIndex = position;
                        refreshItems();
                    }
                }
            });
        }
    }

    public class SelectionState {

        public int selectedIndex = 0;
        public int previousIndex = 0;

        /**
         * previous starts equal to selected, so the first refresh rebinds only that one row.
         */
        SelectionState(int index) {
            selectedIndex = index;
            previousIndex = index;
        }
    }
}

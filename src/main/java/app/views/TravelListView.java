/*
 * A frame that builds a SwipeRefreshLayout wrapping a RecyclerView on the first init() and exposes
 * both through getters. The constructors create nothing, so callers must call init() before using
 * the getters, which return null until then.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.lorrilix.driver.utils.Components.LayoutHelper;
import ir.lorrilix.taxi100.driver.R;

/**
 * A list page's body: a RecyclerView inside a pull-to-refresh layout. The pages (requests,
 * income, messages) build it in code, call init() and take both parts with the getters.
 */
public class TravelListView extends FrameLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView travelRecyclerView;

    public TravelListView(Context context) {
        this(context, null);
    }

    public TravelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the children once; a second call does nothing.
     */
    public void init() {
        // The refresh layout doubles as the already-built flag, so repeated init calls keep the
        // same children, along with any adapter or listeners already attached to them.
        if (swipeRefreshLayout != null)
            return;
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        swipeRefreshLayout.setColorSchemeResources(R.color.secondaryColor, R.color.textDarkColor);
        travelRecyclerView = new RecyclerView(getContext());
        // With clipToPadding off, rows scroll through any padding that callers add to the list
        // instead of being cut at the padded edge.
        travelRecyclerView.setClipToPadding(false);
        swipeRefreshLayout.addView(travelRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public RecyclerView getTravelRecyclerView() {
        return travelRecyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}

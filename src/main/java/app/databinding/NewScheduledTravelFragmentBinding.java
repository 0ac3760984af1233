/*
 * Ties the views of the fragment_new_scheduled_travel layout to typed fields: a trip list, a
 * swipe-to-refresh container, a loading indicator, an empty-list text and a nested
 * ConnectRetryBinding for the no-connection view. inflate builds the layout and passes its root to
 * bind, which looks up each view in turn and throws naming the first missing id. Only a fully
 * resolved set of views produces a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

public final class NewScheduledTravelFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a plain view, so the no-connection view's own children are
   * reached through it.
   */
  @NonNull
  public final ConnectRetryBinding connectRetry;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final RecyclerView travelsList;

  @NonNull
  public final BoldTextView emptyText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private NewScheduledTravelFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConnectRetryBinding connectRetry, @NonNull AVLoadingIndicatorView loadingIndicator,
      @NonNull RecyclerView travelsList, @NonNull BoldTextView emptyText,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.connectRetry = connectRetry;
    this.loadingIndicator = loadingIndicator;
    this.travelsList = travelsList;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewScheduledTravelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching to the parent happens
    // only on request below.
    View root = inflater.inflate(R.layout.fragment_new_scheduled_travel, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewScheduledTravelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookup order differs from field order: list, swipe container, no-connection view, indicator,
    // empty text. The first missing one in this order is reported.
    missingId: {
      id = R.id.new_scheduled_travel_listView;
      RecyclerView travelsList = rootView.findViewById(id);
      if (travelsList == null) {
        break missingId;
      }

      id = R.id.new_scheduled_travel_swipe_top;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.notConnectionView;
      View notConnectionView = rootView.findViewById(id);
      if (notConnectionView == null) {
        break missingId;
      }
      // The nested binding is built from the found view before the remaining lookups run, so it
      // exists even if a later lookup fails and throws.
      ConnectRetryBinding connectRetry = ConnectRetryBinding.bind(notConnectionView);

      // The id tl_loding is used exactly as spelled in the layout.
      id = R.id.tl_loding;
      AVLoadingIndicatorView loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.travels_empty;
      BoldTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new NewScheduledTravelFragmentBinding((RelativeLayout) rootView, connectRetry,
          loadingIndicator, travelsList, emptyText, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

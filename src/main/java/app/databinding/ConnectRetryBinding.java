/*
 * Holds typed references to the views of a retry prompt, a button and a message inside a linear
 * layout, which bind looks up once from an existing view tree. There is no inflate method here, so
 * callers must inflate the layout themselves and pass its root in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.taxi100.driver.R;

public final class ConnectRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton connectBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BoldTextView retryMessage;

  private ConnectRetryBinding(@NonNull LinearLayout rootView, @NonNull CustomButton connectBtn,
      @NonNull LinearLayout container, @NonNull BoldTextView retryMessage) {
    this.rootView = rootView;
    this.connectBtn = connectBtn;
    this.container = container;
    this.retryMessage = retryMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectRetryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connect_btn;
      CustomButton connectBtn = rootView.findViewById(id);
      if (connectBtn == null) {
        break missingId;
      }

      // The container field is the root itself, not a child, so container and getRoot return the
      // same object. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.retry_message;
      BoldTextView retryMessage = rootView.findViewById(id);
      if (retryMessage == null) {
        break missingId;
      }

      return new ConnectRetryBinding((LinearLayout) rootView, connectBtn, container, retryMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

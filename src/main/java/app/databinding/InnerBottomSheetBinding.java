/*
 * Ties the views of the inner_bottomsheet_by_msg layout, a close button, a list and a title, to
 * typed fields. Both inflate variants end in bind, which returns a binding only when all three
 * views are found and otherwise throws naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

public final class InnerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ListView innerList;

  @NonNull
  public final BoldTextView titleText;

  private InnerBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ListView innerList,
      @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.innerList = innerList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name, so renaming either one does not change
    // the other.
    View root = inflater.inflate(R.layout.inner_bottomsheet_by_msg, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Checked in the order closeBtn, inner_list, title; the first id that fails is the one named
    // in the exception.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.inner_list;
      ListView innerList = rootView.findViewById(id);
      if (innerList == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, otherwise this cast throws.
      return new InnerBottomSheetBinding((LinearLayout) rootView, closeButton, innerList,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds a bottom-sheet layout with a call button, a header image and passenger-name
 * texts, and exposes each view as a final field. Both inflate overloads lead into bind. bind looks
 * up all five required ids under the root and builds the instance only when every one is present;
 * otherwise it throws, naming the first id it could not find. Once built, the fields never change,
 * so they stay tied to the one view tree passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

public final class OtherInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout callBtn;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final BoldTextView passengerName;

  @NonNull
  public final BoldTextView travelInfoPopupPassengerNameTitle;

  @NonNull
  public final BoldTextView travelPopupCallBtnTxt;

  private OtherInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout callBtn, @NonNull AppCompatImageView headerImageView,
      @NonNull BoldTextView passengerName,
      @NonNull BoldTextView travelInfoPopupPassengerNameTitle,
      @NonNull BoldTextView travelPopupCallBtnTxt) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.headerImageView = headerImageView;
    this.passengerName = passengerName;
    this.travelInfoPopupPassengerNameTitle = travelInfoPopupPassengerNameTitle;
    this.travelPopupCallBtnTxt = travelPopupCallBtnTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // and the view is added by hand below. This keeps root as the inflated layout's own top view,
    // which bind expects.
    View root = inflater.inflate(R.layout.other_info_bottom_sheet, parent, false);
    // With attachToParent true, a null parent throws NullPointerException, so callers must supply
    // a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.callBtn;
      FrameLayout callBtn = rootView.findViewById(id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      AppCompatImageView headerImageView = rootView.findViewById(id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.passengerName;
      BoldTextView passengerName = rootView.findViewById(id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_passenger_name_title;
      BoldTextView travelInfoPopupPassengerNameTitle = rootView.findViewById(id);
      if (travelInfoPopupPassengerNameTitle == null) {
        break missingId;
      }

      id = R.id.travel_popup_call_btn_txt;
      BoldTextView travelPopupCallBtnTxt = rootView.findViewById(id);
      if (travelPopupCallBtnTxt == null) {
        break missingId;
      }

      return new OtherInfoBottomSheetBinding((ConstraintLayout) rootView, callBtn, headerImageView,
          passengerName, travelInfoPopupPassengerNameTitle, travelPopupCallBtnTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

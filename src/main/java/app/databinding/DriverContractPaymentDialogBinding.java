/*
 * Ties the views of the driver contract payment dialog layout to typed fields. inflate builds the
 * layout and hands the root to bind, which looks up every required view by id and either returns a
 * binding holding all of them or throws naming the first missing id. The private constructor is
 * reached only through bind, so a binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

public final class DriverContractPaymentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final CustomDynamicButton confirmButton;

  @NonNull
  public final BoldTextView creditTitleText;

  @NonNull
  public final BoldTextView creditValueText;

  /**
   * The two dividers are found under the ids line and line2.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final BoldTextView minCreditTitleText;

  @NonNull
  public final BoldTextView minCreditValueText;

  @NonNull
  public final BoldTextView payCostTitleText;

  @NonNull
  public final BoldTextView payCostValueText;

  @NonNull
  public final BoldTextView titleText;

  private DriverContractPaymentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull CustomDynamicButton confirmButton,
      @NonNull BoldTextView creditTitleText, @NonNull BoldTextView creditValueText,
      @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull BoldTextView minCreditTitleText, @NonNull BoldTextView minCreditValueText,
      @NonNull BoldTextView payCostTitleText, @NonNull BoldTextView payCostValueText,
      @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.creditTitleText = creditTitleText;
    this.creditValueText = creditValueText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.minCreditTitleText = minCreditTitleText;
    this.minCreditValueText = minCreditValueText;
    this.payCostTitleText = payCostTitleText;
    this.payCostValueText = payCostValueText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverContractPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent, which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.driver_contract_payment_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverContractPaymentDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A labelled block: any failed lookup breaks out past the return and falls through to the
    // exception code, with id still holding the id that failed.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both confirmBtn and title were missing the
      // exception would name confirmBtn.
      id = R.id.confirmBtn;
      CustomDynamicButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.creditTitleTextView;
      BoldTextView creditTitleText = rootView.findViewById(id);
      if (creditTitleText == null) {
        break missingId;
      }

      id = R.id.creditValueTextView;
      BoldTextView creditValueText = rootView.findViewById(id);
      if (creditValueText == null) {
        break missingId;
      }

      id = R.id.line;
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.line2;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.minCreditTitleTextView;
      BoldTextView minCreditTitleText = rootView.findViewById(id);
      if (minCreditTitleText == null) {
        break missingId;
      }

      id = R.id.minCreditValueTextView;
      BoldTextView minCreditValueText = rootView.findViewById(id);
      if (minCreditValueText == null) {
        break missingId;
      }

      id = R.id.payCostTitleTextView;
      BoldTextView payCostTitleText = rootView.findViewById(id);
      if (payCostTitleText == null) {
        break missingId;
      }

      id = R.id.payCostValueTextView;
      BoldTextView payCostValueText = rootView.findViewById(id);
      if (payCostValueText == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException even after
      // every lookup succeeded.
      return new DriverContractPaymentDialogBinding((ConstraintLayout) rootView, closeButton,
          confirmButton, creditTitleText, creditValueText, firstDivider, secondDivider,
          minCreditTitleText, minCreditValueText, payCostTitleText, payCostValueText, titleText);
    }
    // getResourceName gives the full package:type/entry form of the id, which is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

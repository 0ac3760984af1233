/*
 * Gives typed access to the twelve views of a receiver dialog: a back button, texts for cost,
 * name, address, phone, info and pay type, a confirm button with its own loading indicator and
 * label, an action bar and an info panel. inflate builds the layout and hands its root to bind,
 * and bind can also be called on a tree inflated elsewhere. Every view is checked for presence
 * before the constructor runs, so all public references are non-null for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.taxi100.driver.R;

public final class ReceiverDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rdBackBtn;

  @NonNull
  public final BoldTextView rdCostTxt;

  @NonNull
  public final FrameLayout rdOkBtn;

  @NonNull
  public final RadialProgressView rdOkBtnLoading;

  @NonNull
  public final BoldTextView rdOkBtnTxt;

  @NonNull
  public final BoldTextView receiverDialogAddress;

  @NonNull
  public final BoldTextView receiverDialogFullname;

  @NonNull
  public final BoldTextView receiverDialogInfo;

  @NonNull
  public final BoldTextView receiverDialogPayUserType;

  @NonNull
  public final BoldTextView receiverDialogPhonenumber;

  @NonNull
  public final FrameLayout travelFactorActionbar;

  @NonNull
  public final LinearLayout travelFactorPopupInfo;

  /**
   * Private, so instances come only from bind, which has already found each argument under the
   * given root.
   */
  private ReceiverDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rdBackBtn, @NonNull BoldTextView rdCostTxt,
      @NonNull FrameLayout rdOkBtn, @NonNull RadialProgressView rdOkBtnLoading,
      @NonNull BoldTextView rdOkBtnTxt, @NonNull BoldTextView receiverDialogAddress,
      @NonNull BoldTextView receiverDialogFullname, @NonNull BoldTextView receiverDialogInfo,
      @NonNull BoldTextView receiverDialogPayUserType,
      @NonNull BoldTextView receiverDialogPhonenumber, @NonNull FrameLayout travelFactorActionbar,
      @NonNull LinearLayout travelFactorPopupInfo) {
    this.rootView = rootView;
    this.rdBackBtn = rdBackBtn;
    this.rdCostTxt = rdCostTxt;
    this.rdOkBtn = rdOkBtn;
    this.rdOkBtnLoading = rdOkBtnLoading;
    this.rdOkBtnTxt = rdOkBtnTxt;
    this.receiverDialogAddress = receiverDialogAddress;
    this.receiverDialogFullname = receiverDialogFullname;
    this.receiverDialogInfo = receiverDialogInfo;
    this.receiverDialogPayUserType = receiverDialogPayUserType;
    this.receiverDialogPhonenumber = receiverDialogPhonenumber;
    this.travelFactorActionbar = travelFactorActionbar;
    this.travelFactorPopupInfo = travelFactorPopupInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is a separate step, so the
    // root handed to bind is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.receiver_dialog_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so a layout missing any id fails here at inflate time rather than
    // when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ReceiverDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both rd_cost_txt
    // and rd_ok_btn are absent, id still holds rd_cost_txt when the block is left, so only that
    // name appears in the error.
    missingId: {
      id = R.id.rd_back_btn;
      AppCompatImageView rdBackBtn = rootView.findViewById(id);
      if (rdBackBtn == null) {
        break missingId;
      }

      id = R.id.rd_cost_txt;
      BoldTextView rdCostTxt = rootView.findViewById(id);
      if (rdCostTxt == null) {
        break missingId;
      }

      id = R.id.rd_ok_btn;
      FrameLayout rdOkBtn = rootView.findViewById(id);
      if (rdOkBtn == null) {
        break missingId;
      }

      id = R.id.rd_ok_btn_loading;
      RadialProgressView rdOkBtnLoading = rootView.findViewById(id);
      if (rdOkBtnLoading == null) {
        break missingId;
      }

      id = R.id.rd_ok_btn_txt;
      BoldTextView rdOkBtnTxt = rootView.findViewById(id);
      if (rdOkBtnTxt == null) {
        break missingId;
      }

      id = R.id.reciver_dialog_address;
      BoldTextView receiverDialogAddress = rootView.findViewById(id);
      if (receiverDialogAddress == null) {
        break missingId;
      }

      id = R.id.reciver_dialog_fullname;
      BoldTextView receiverDialogFullname = rootView.findViewById(id);
      if (receiverDialogFullname == null) {
        break missingId;
      }

      id = R.id.reciver_dialog_info;
      BoldTextView receiverDialogInfo = rootView.findViewById(id);
      if (receiverDialogInfo == null) {
        break missingId;
      }

      id = R.id.reciver_dialog_pay_user_type;
      BoldTextView receiverDialogPayUserType = rootView.findViewById(id);
      if (receiverDialogPayUserType == null) {
        break missingId;
      }

      id = R.id.reciver_dialog_phonenumber;
      BoldTextView receiverDialogPhonenumber = rootView.findViewById(id);
      if (receiverDialogPhonenumber == null) {
        break missingId;
      }

      id = R.id.travel_factor_actionbar;
      FrameLayout travelFactorActionbar = rootView.findViewById(id);
      if (travelFactorActionbar == null) {
        break missingId;
      }

      id = R.id.travel_factor_popup_info;
      LinearLayout travelFactorPopupInfo = rootView.findViewById(id);
      if (travelFactorPopupInfo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout. Calling bind on a
      // different root type fails with ClassCastException after all lookups succeed.
      return new ReceiverDialogBinding((ConstraintLayout) rootView, rdBackBtn, rdCostTxt,
          rdOkBtn, rdOkBtnLoading, rdOkBtnTxt, receiverDialogAddress, receiverDialogFullname,
          receiverDialogInfo, receiverDialogPayUserType, receiverDialogPhonenumber,
          travelFactorActionbar, travelFactorPopupInfo);
    }
    // getResourceName turns the numeric id back into its package-qualified name for the message.
    // An id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

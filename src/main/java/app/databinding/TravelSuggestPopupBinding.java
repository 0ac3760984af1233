/*
 * Binds the views of a trip-suggestion popup: source, destination and second-destination address
 * texts with their zoom buttons, a cost text, an options list, and accept and refuse buttons that
 * each carry a loading indicator and a label. inflate builds the layout and passes its root to
 * bind. bind looks up twenty-two required ids in a fixed order and either constructs the binding
 * or throws, naming the first missing one. One field, newTravelSuggestContainer, is the root view
 * itself rather than a looked-up child. After construction every field is final and non-null, and
 * all of them point into the single tree given to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.taxi100.driver.R;

/**
 * Instances hold view references only; no listeners or state are set here, so all behavior is
 * attached by the code that receives the binding.
 */
public final class TravelSuggestPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * circle1 and circle2 are checked first, so their absence is reported before any address or
   * button.
   */
  @NonNull
  public final AppCompatImageView circle1;

  @NonNull
  public final AppCompatImageView circle2;

  @NonNull
  public final AppCompatImageView destinationZoomBtn;

  @NonNull
  public final BoldTextView dispatcherTextView;

  @NonNull
  public final LinearLayout newTravelSuggestBtnParent;

  /**
   * Same object as rootView and cast to the same type, so getRoot and this field can be used
   * interchangeably.
   */
  @NonNull
  public final ConstraintLayout newTravelSuggestContainer;

  @NonNull
  public final BoldTextView newTravelSuggestPopupDefaultCostTxt;

  @NonNull
  public final BoldTextView newTravelSuggestPopupDestinationAddressTxt;

  @NonNull
  public final FrameLayout newTravelSuggestPopupOkBtn;

  @NonNull
  public final RadialProgressView newTravelSuggestPopupOkBtnLoading;

  @NonNull
  public final BoldTextView newTravelSuggestPopupOkBtnTxt;

  /**
   * bind sets no adapter on this list; items appear only once the caller attaches one.
   */
  @NonNull
  public final RecyclerView newTravelSuggestPopupOptionsList;

  @NonNull
  public final FrameLayout newTravelSuggestPopupRefuseBtn;

  @NonNull
  public final RadialProgressView newTravelSuggestPopupRefuseBtnLoading;

  @NonNull
  public final BoldTextView newTravelSuggestPopupRefuseBtnTxt;

  @NonNull
  public final BoldTextView newTravelSuggestPopupSecondDestinationAddressTxt;

  @NonNull
  public final AppCompatImageView newTravelSuggestPopupSecondDestinationImg;

  @NonNull
  public final FrameLayout newTravelSuggestPopupSecondDestinationLayout;

  @NonNull
  public final BoldTextView newTravelSuggestPopupSourceAddressTxt;

  @NonNull
  public final LinearLayout parentAddresseslinearLayout;

  @NonNull
  public final AppCompatImageView secondDestinationZoomBtn;

  @NonNull
  public final AppCompatImageView sourceZoomBtn;

  @NonNull
  public final BoldTextView zoomBtn;

  /**
   * Takes the root and the twenty-three field values in field order. The container argument is
   * passed the same root, so the rootView and newTravelSuggestContainer fields alias.
   */
  private TravelSuggestPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView circle1, @NonNull AppCompatImageView circle2,
      @NonNull AppCompatImageView destinationZoomBtn, @NonNull BoldTextView dispatcherTextView,
      @NonNull LinearLayout newTravelSuggestBtnParent,
      @NonNull ConstraintLayout newTravelSuggestContainer,
      @NonNull BoldTextView newTravelSuggestPopupDefaultCostTxt,
      @NonNull BoldTextView newTravelSuggestPopupDestinationAddressTxt,
      @NonNull FrameLayout newTravelSuggestPopupOkBtn,
      @NonNull RadialProgressView newTravelSuggestPopupOkBtnLoading,
      @NonNull BoldTextView newTravelSuggestPopupOkBtnTxt,
      @NonNull RecyclerView newTravelSuggestPopupOptionsList,
      @NonNull FrameLayout newTravelSuggestPopupRefuseBtn,
      @NonNull RadialProgressView newTravelSuggestPopupRefuseBtnLoading,
      @NonNull BoldTextView newTravelSuggestPopupRefuseBtnTxt,
      @NonNull BoldTextView newTravelSuggestPopupSecondDestinationAddressTxt,
      @NonNull AppCompatImageView newTravelSuggestPopupSecondDestinationImg,
      @NonNull FrameLayout newTravelSuggestPopupSecondDestinationLayout,
      @NonNull BoldTextView newTravelSuggestPopupSourceAddressTxt,
      @NonNull LinearLayout parentAddresseslinearLayout,
      @NonNull AppCompatImageView secondDestinationZoomBtn,
      @NonNull AppCompatImageView sourceZoomBtn, @NonNull BoldTextView zoomBtn) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.destinationZoomBtn = destinationZoomBtn;
    this.dispatcherTextView = dispatcherTextView;
    this.newTravelSuggestBtnParent = newTravelSuggestBtnParent;
    this.newTravelSuggestContainer = newTravelSuggestContainer;
    this.newTravelSuggestPopupDefaultCostTxt = newTravelSuggestPopupDefaultCostTxt;
    this.newTravelSuggestPopupDestinationAddressTxt = newTravelSuggestPopupDestinationAddressTxt;
    this.newTravelSuggestPopupOkBtn = newTravelSuggestPopupOkBtn;
    this.newTravelSuggestPopupOkBtnLoading = newTravelSuggestPopupOkBtnLoading;
    this.newTravelSuggestPopupOkBtnTxt = newTravelSuggestPopupOkBtnTxt;
    this.newTravelSuggestPopupOptionsList = newTravelSuggestPopupOptionsList;
    this.newTravelSuggestPopupRefuseBtn = newTravelSuggestPopupRefuseBtn;
    this.newTravelSuggestPopupRefuseBtnLoading = newTravelSuggestPopupRefuseBtnLoading;
    this.newTravelSuggestPopupRefuseBtnTxt = newTravelSuggestPopupRefuseBtnTxt;
    this.newTravelSuggestPopupSecondDestinationAddressTxt = newTravelSuggestPopupSecondDestinationAddressTxt;
    this.newTravelSuggestPopupSecondDestinationImg = newTravelSuggestPopupSecondDestinationImg;
    this.newTravelSuggestPopupSecondDestinationLayout = newTravelSuggestPopupSecondDestinationLayout;
    this.newTravelSuggestPopupSourceAddressTxt = newTravelSuggestPopupSourceAddressTxt;
    this.parentAddresseslinearLayout = parentAddresseslinearLayout;
    this.secondDestinationZoomBtn = secondDestinationZoomBtn;
    this.sourceZoomBtn = sourceZoomBtn;
    this.zoomBtn = zoomBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as newTravelSuggestContainer, typed as ConstraintLayout rather
    // than plain View.
    return rootView;
  }

  @NonNull
  public static TravelSuggestPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the layout_ attributes of the root element are
    // dropped until it is added to a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelSuggestPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind must
    // receive. When attaching, the view is added to the parent as a separate step.
    View root = inflater.inflate(R.layout.new_travel_suggest_popup_layout, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any absent id makes this throw, so a mismatched layout fails on first inflation, not on a
    // later field access.
    return bind(root);
  }

  @NonNull
  public static TravelSuggestPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so whenever the block is left early, id names the view
    // that was just not found.
    missingId: {
      id = R.id.circle1;
      // findViewById is generic, so each assignment casts implicitly. A view with the right id but
      // a different class throws ClassCastException instead of reaching the missing-view path.
      AppCompatImageView circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      AppCompatImageView circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.destinationZoomBtn;
      AppCompatImageView destinationZoomBtn = rootView.findViewById(id);
      if (destinationZoomBtn == null) {
        break missingId;
      }

      id = R.id.dispatcherTextView;
      BoldTextView dispatcherTextView = rootView.findViewById(id);
      if (dispatcherTextView == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_btn_parent;
      LinearLayout newTravelSuggestBtnParent = rootView.findViewById(id);
      if (newTravelSuggestBtnParent == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as the container. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups, rather than as a
      // missing-view error.
      ConstraintLayout newTravelSuggestContainer = (ConstraintLayout) rootView;

      id = R.id.new_travel_suggest_popup_default_cost_txt;
      BoldTextView newTravelSuggestPopupDefaultCostTxt = rootView.findViewById(id);
      if (newTravelSuggestPopupDefaultCostTxt == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_destination_address_txt;
      BoldTextView newTravelSuggestPopupDestinationAddressTxt = rootView.findViewById(id);
      if (newTravelSuggestPopupDestinationAddressTxt == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_ok_btn;
      FrameLayout newTravelSuggestPopupOkBtn = rootView.findViewById(id);
      if (newTravelSuggestPopupOkBtn == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_ok_btn_loading;
      RadialProgressView newTravelSuggestPopupOkBtnLoading = rootView.findViewById(id);
      if (newTravelSuggestPopupOkBtnLoading == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_ok_btn_txt;
      BoldTextView newTravelSuggestPopupOkBtnTxt = rootView.findViewById(id);
      if (newTravelSuggestPopupOkBtnTxt == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_options_list;
      RecyclerView newTravelSuggestPopupOptionsList = rootView.findViewById(id);
      if (newTravelSuggestPopupOptionsList == null) {
        break missingId;
      }

      // The refuse button mirrors the accept one: its frame, loading indicator and label are three
      // separate required ids, each checked on its own.
      id = R.id.new_travel_suggest_popup_refuse_btn;
      FrameLayout newTravelSuggestPopupRefuseBtn = rootView.findViewById(id);
      if (newTravelSuggestPopupRefuseBtn == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_refuse_btn_loading;
      RadialProgressView newTravelSuggestPopupRefuseBtnLoading = rootView.findViewById(id);
      if (newTravelSuggestPopupRefuseBtnLoading == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_refuse_btn_txt;
      BoldTextView newTravelSuggestPopupRefuseBtnTxt = rootView.findViewById(id);
      if (newTravelSuggestPopupRefuseBtnTxt == null) {
        break missingId;
      }

      // The second-destination text, image and frame are all required just like the first
      // destination's, and bind fails if any is left out of the layout.
      id = R.id.new_travel_suggest_popup_second_destination_address_txt;
      BoldTextView newTravelSuggestPopupSecondDestinationAddressTxt = rootView.findViewById(id);
      if (newTravelSuggestPopupSecondDestinationAddressTxt == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_second_destination_img;
      AppCompatImageView newTravelSuggestPopupSecondDestinationImg = rootView.findViewById(id);
      if (newTravelSuggestPopupSecondDestinationImg == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_second_destination_layout;
      FrameLayout newTravelSuggestPopupSecondDestinationLayout = rootView.findViewById(id);
      if (newTravelSuggestPopupSecondDestinationLayout == null) {
        break missingId;
      }

      id = R.id.new_travel_suggest_popup_source_address_txt;
      BoldTextView newTravelSuggestPopupSourceAddressTxt = rootView.findViewById(id);
      if (newTravelSuggestPopupSourceAddressTxt == null) {
        break missingId;
      }

      id = R.id.parentAddresseslinearLayout;
      LinearLayout parentAddresseslinearLayout = rootView.findViewById(id);
      if (parentAddresseslinearLayout == null) {
        break missingId;
      }

      id = R.id.secondDestinationZoomBtn;
      AppCompatImageView secondDestinationZoomBtn = rootView.findViewById(id);
      if (secondDestinationZoomBtn == null) {
        break missingId;
      }

      id = R.id.sourceZoomBtn;
      AppCompatImageView sourceZoomBtn = rootView.findViewById(id);
      if (sourceZoomBtn == null) {
        break missingId;
      }

      // zoomBtn is a text view, unlike the three image zoom buttons above, and is checked last. If
      // it alone is missing, every earlier lookup has already run before the throw.
      id = R.id.zoomBtn;
      BoldTextView zoomBtn = rootView.findViewById(id);
      if (zoomBtn == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; by now the earlier container cast has
      // succeeded, so this one cannot fail.
      return new TravelSuggestPopupBinding((ConstraintLayout) rootView, circle1, circle2,
          destinationZoomBtn, dispatcherTextView, newTravelSuggestBtnParent,
          newTravelSuggestContainer, newTravelSuggestPopupDefaultCostTxt,
          newTravelSuggestPopupDestinationAddressTxt, newTravelSuggestPopupOkBtn,
          newTravelSuggestPopupOkBtnLoading, newTravelSuggestPopupOkBtnTxt,
          newTravelSuggestPopupOptionsList, newTravelSuggestPopupRefuseBtn,
          newTravelSuggestPopupRefuseBtnLoading, newTravelSuggestPopupRefuseBtnTxt,
          newTravelSuggestPopupSecondDestinationAddressTxt, newTravelSuggestPopupSecondDestinationImg,
          newTravelSuggestPopupSecondDestinationLayout, newTravelSuggestPopupSourceAddressTxt,
          parentAddresseslinearLayout, secondDestinationZoomBtn, sourceZoomBtn, zoomBtn);
    }
    // Reached only by a break, with id set to the failing lookup. The message carries the
    // package-qualified resource name, for example ending in id/zoomBtn when that view is the one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the eight child views of a bottom sheet: a seek bar with a percentage text, a switch for
 * the device setting with its label, a title, a divider view, and close and confirm buttons. The
 * single inflate overload, which needs the parent and attach arguments, builds the layout and
 * passes its root to bind. bind may also be given any tree inflated elsewhere. bind resolves the
 * eight ids in order and builds the instance only when all are present; otherwise it throws,
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

public final class VoiceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final CustomDynamicButton confirmBtn;

  /**
   * Typed as plain View, so any widget with this id passes the lookup, and callers get no
   * type-specific methods from it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final BoldTextView percentTextView;

  @NonNull
  public final BoldTextView titleTextView;

  @NonNull
  public final SwitchCompat useDeviceSettingSwitch;

  @NonNull
  public final BoldTextView useDeviceSettingTextView;

  /**
   * Only references are held here. The switch state and seek bar progress are read and written by
   * the caller, and nothing here keeps them in step.
   */
  @NonNull
  public final AppCompatSeekBar voiceSeekBar;

  private VoiceBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull CustomDynamicButton confirmBtn,
      @NonNull View line, @NonNull BoldTextView percentTextView,
      @NonNull BoldTextView titleTextView, @NonNull SwitchCompat useDeviceSettingSwitch,
      @NonNull BoldTextView useDeviceSettingTextView, @NonNull AppCompatSeekBar voiceSeekBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.line = line;
    this.percentTextView = percentTextView;
    this.titleTextView = titleTextView;
    this.useDeviceSettingSwitch = useDeviceSettingSwitch;
    this.useDeviceSettingTextView = useDeviceSettingTextView;
    this.voiceSeekBar = voiceSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, so callers without a parent pass null and false. Passing
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static VoiceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the sheet's own root, which
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.new_travel_voice_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      CustomDynamicButton confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.percentTextView;
      BoldTextView percentTextView = rootView.findViewById(id);
      if (percentTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BoldTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.useDeviceSettingSwitch;
      SwitchCompat useDeviceSettingSwitch = rootView.findViewById(id);
      if (useDeviceSettingSwitch == null) {
        break missingId;
      }

      id = R.id.useDeviceSettingTextView;
      BoldTextView useDeviceSettingTextView = rootView.findViewById(id);
      if (useDeviceSettingTextView == null) {
        break missingId;
      }

      id = R.id.voiceSeekBar;
      AppCompatSeekBar voiceSeekBar = rootView.findViewById(id);
      if (voiceSeekBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root passes all lookups and then fails this
      // cast with ClassCastException.
      return new VoiceBottomSheetBinding((ConstraintLayout) rootView, closeBtn, confirmBtn, line,
          percentTextView, titleTextView, useDeviceSettingSwitch, useDeviceSettingTextView,
          voiceSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the settings layout to typed final fields: a ScrollView root holding a help
 * panel, two divider views and three groups of title, description and button. inflate builds the
 * view tree from R.layout.settings and hands it to bind. bind resolves every required id below the
 * root and either returns a populated binding or throws, naming the first id that was not found.
 * Callers reach the tree through getRoot and the public fields, all set once in the private
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Held as the concrete ScrollView so getRoot can return that type instead of a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView closeHelpButton;

  @NonNull
  public final ConstraintLayout helpLayout;

  /**
   * lineOne and lineTwo are looked up without a narrower type, so any View subclass carrying those
   * ids satisfies bind.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  /**
   * The nine BoldTextView fields form three groups of button, description and title, each bound
   * from a setting_* id in bind.
   */
  @NonNull
  public final BoldTextView adminButton;

  @NonNull
  public final BoldTextView adminDescText;

  @NonNull
  public final BoldTextView adminTitleText;

  @NonNull
  public final BoldTextView newTravelSoundButton;

  @NonNull
  public final BoldTextView newTravelSoundDescText;

  @NonNull
  public final BoldTextView newTravelSoundTitleText;

  @NonNull
  public final BoldTextView protectedButton;

  @NonNull
  public final BoldTextView protectedDescText;

  @NonNull
  public final BoldTextView protectedTitleText;

  /**
   * Private so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private SettingsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView closeHelpButton, @NonNull ConstraintLayout helpLayout,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull BoldTextView adminButton,
      @NonNull BoldTextView adminDescText, @NonNull BoldTextView adminTitleText,
      @NonNull BoldTextView newTravelSoundButton, @NonNull BoldTextView newTravelSoundDescText,
      @NonNull BoldTextView newTravelSoundTitleText, @NonNull BoldTextView protectedButton,
      @NonNull BoldTextView protectedDescText, @NonNull BoldTextView protectedTitleText) {
    this.rootView = rootView;
    this.closeHelpButton = closeHelpButton;
    this.helpLayout = helpLayout;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.adminButton = adminButton;
    this.adminDescText = adminDescText;
    this.adminTitleText = adminTitleText;
    this.newTravelSoundButton = newTravelSoundButton;
    this.newTravelSoundDescText = newTravelSoundDescText;
    this.newTravelSoundTitleText = newTravelSoundTitleText;
    this.protectedButton = protectedButton;
    this.protectedDescText = protectedDescText;
    this.protectedTitleText = protectedTitleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind and its ScrollView cast need; attaching is done separately below.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view, including one inflated elsewhere, as long as it is itself a ScrollView and
   * all thirteen ids resolve beneath it.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A break leaves this block with id still holding the failed lookup; reaching the end of the
    // block means every view was found and the method returns. Lookups run in this order, so only
    // the first missing one is reported. For example, if closeHelpBtn resolves but helpLayout does
    // not, id is R.id.helpLayout when control falls through.
    missingId: {
      id = R.id.closeHelpBtn;
      AppCompatImageView closeHelpButton = rootView.findViewById(id);
      if (closeHelpButton == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      ConstraintLayout helpLayout = rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.setting_admin_btn;
      BoldTextView adminButton = rootView.findViewById(id);
      if (adminButton == null) {
        break missingId;
      }

      id = R.id.setting_admin_desc_textView;
      BoldTextView adminDescText = rootView.findViewById(id);
      if (adminDescText == null) {
        break missingId;
      }

      id = R.id.setting_admin_title_textView;
      BoldTextView adminTitleText = rootView.findViewById(id);
      if (adminTitleText == null) {
        break missingId;
      }

      id = R.id.setting_newTravel_sound_btn;
      BoldTextView newTravelSoundButton = rootView.findViewById(id);
      if (newTravelSoundButton == null) {
        break missingId;
      }

      id = R.id.setting_newTravel_sound_desc_textView;
      BoldTextView newTravelSoundDescText = rootView.findViewById(id);
      if (newTravelSoundDescText == null) {
        break missingId;
      }

      id = R.id.setting_newTravel_sound_title_textView;
      BoldTextView newTravelSoundTitleText = rootView.findViewById(id);
      if (newTravelSoundTitleText == null) {
        break missingId;
      }

      id = R.id.setting_protected_btn;
      BoldTextView protectedButton = rootView.findViewById(id);
      if (protectedButton == null) {
        break missingId;
      }

      id = R.id.setting_protected_desc_textView;
      BoldTextView protectedDescText = rootView.findViewById(id);
      if (protectedDescText == null) {
        break missingId;
      }

      id = R.id.setting_protected_title_textView;
      BoldTextView protectedTitleText = rootView.findViewById(id);
      if (protectedTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ScrollView.
      return new SettingsBinding((ScrollView) rootView, closeHelpButton, helpLayout, lineOne,
          lineTwo, adminButton, adminDescText, adminTitleText, newTravelSoundButton,
          newTravelSoundDescText, newTravelSoundTitleText, protectedButton, protectedDescText,
          protectedTitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Butter Knife binder that finds the four settings buttons under a root view and sends their
 * clicks to SettingsFragment.onClick, keeping each view so unbind can detach the listeners.
 */
package ir.lorrilix.driver.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.lorrilix.taxi100.driver.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View adminButtonView;

  private View protectedButtonView;

  private View newTravelSoundButtonView;

  private View closeHelpButtonView;

  /**
   * findRequiredView throws if an id is missing from source; the quoted text names the handler in
   * that error message.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_admin_btn, "method 'onClick'");
    adminButtonView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, then
    // forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_protected_btn, "method 'onClick'");
    protectedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_newTravel_sound_btn, "method 'onClick'");
    newTravelSoundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeHelpBtn, "method 'onClick'");
    closeHelpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, so each binder can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting a null listener releases each anonymous listener and, through it, the fragment it
    // captured.
    adminButtonView.setOnClickListener(null);
    adminButtonView = null;
    protectedButtonView.setOnClickListener(null);
    protectedButtonView = null;
    newTravelSoundButtonView.setOnClickListener(null);
    newTravelSoundButtonView = null;
    closeHelpButtonView.setOnClickListener(null);
    closeHelpButtonView = null;
  }
}

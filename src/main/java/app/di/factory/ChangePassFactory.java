/*
 * Hands out the ChangePassFragment held by ChangePassModule. get() and the static getFragment both
 * return that one stored instance after a null check.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.lorrilix.driver.fragments.ChangePassFragment;

public final class ChangePassFactory implements Provider {
  private final ChangePassModule module;

  public ChangePassFactory(ChangePassModule module) {
    this.module = module;
  }

  @Override
  public ChangePassFragment get() {
    return getFragment(module);
  }

  public static ChangePassFactory create(ChangePassModule module) {
    return new ChangePassFactory(module);
  }

  /**
   * Throws instead of returning when the module was built with a null fragment.
   */
  public static ChangePassFragment getFragment(ChangePassModule module) {
    ChangePassFragment fragment = module.getFragment();
    // rejects a null instance
    Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
    return fragment;
  }
}

/*
 * Returns the MyBankFragment stored in MyBankModule; get() and the static getFragment both yield
 * that same instance once it passes a null check.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.lorrilix.driver.fragments.MyBankFragment;

public final class MyBankFactory implements Provider {
  private final MyBankModule module;

  public MyBankFactory(MyBankModule module) {
    this.module = module;
  }

  @Override
  public MyBankFragment get() {
    return getFragment(module);
  }

  public static MyBankFactory create(MyBankModule module) {
    return new MyBankFactory(module);
  }

  /**
   * A module built with a null fragment makes this throw rather than return.
   */
  public static MyBankFragment getFragment(MyBankModule module) {
    MyBankFragment fragment = module.getFragment();
    // rejects a null instance
    Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
    return fragment;
  }
}

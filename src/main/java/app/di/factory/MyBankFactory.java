package app.di.factory;

import ir.lorrilix.driver.fragments.MyBankFragment;

/**
 * Hands back the module's existing fragment; get() creates no new object.
 */
public final class MyBankFactory implements i.a.a {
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

  public static MyBankFragment getFragment(MyBankModule module) {
    MyBankFragment fragment = module.getFragment();
    // rejects a null instance
    f.a.b.d(fragment);
    return fragment;
  }
}

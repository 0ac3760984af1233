/*
 * Declares the callback MyBankFragmentInjector implements to fill a MyBankFragment's fields.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.MyBankFragment;

public interface MyBankFragmentMembersInjector {
  void injectMembers(MyBankFragment myBankFragment);
}

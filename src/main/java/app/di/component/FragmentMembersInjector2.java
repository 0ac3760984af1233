package app.di.component;

import ir.lorrilix.driver.fragments.MessagesFragment;

/**
 * Implemented by FragmentInjector, which sets the MessagesFragment's fields on each call.
 */
public interface FragmentMembersInjector2 {
  void injectMembers(MessagesFragment messagesFragment);
}

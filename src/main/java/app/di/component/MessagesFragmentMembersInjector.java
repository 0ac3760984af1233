/*
 * Contract for filling a MessagesFragment's fields; MessagesFragmentComponent implements it.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.MessagesFragment;

/**
 * Implemented by MessagesFragmentComponent, which sets the MessagesFragment's fields on each call.
 */
public interface MessagesFragmentMembersInjector {
  void injectMembers(MessagesFragment messagesFragment);
}

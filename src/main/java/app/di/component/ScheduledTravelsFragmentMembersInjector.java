/*
 * Contract for filling a ScheduledTravelsFragment; ScheduledTravelsFragmentComponent implements
 * it.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.ScheduledTravelsFragment;

/**
 * Implemented by ScheduledTravelsFragmentComponent, which sets only the fragment's presenter.
 */
public interface ScheduledTravelsFragmentMembersInjector {
  void injectMembers(ScheduledTravelsFragment fragment);
}

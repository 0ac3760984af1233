package app.di.component;

import ir.lorrilix.driver.fragments.ScheduledTravelsFragment;

/**
 * Implemented by ReportFragmentInjector, which sets only the fragment's presenter.
 */
public interface ReportFragmentMembersInjector {
  void injectMembers(ScheduledTravelsFragment reportListStatusDialog);
}

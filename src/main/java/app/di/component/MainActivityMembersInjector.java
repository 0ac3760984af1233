/*
 * Declares the callback through which MainActivityInjector fills a MainActivity's fields.
 */
package app.di.component;

import ir.lorrilix.driver.activities.MainActivity;

public interface MainActivityMembersInjector {
  void injectMembers(MainActivity mainActivity);
}

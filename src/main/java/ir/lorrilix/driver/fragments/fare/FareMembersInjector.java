/*
 * Contract through which FareComponent fills a FareDialog's dependencies.
 */
package ir.lorrilix.driver.fragments.fare;

public interface FareMembersInjector {
  void injectMembers(FareDialog fragment);
}

/*
 * Contract through which VolumeComponent writes preferences into a VolumeDialog.
 */
package ir.lorrilix.driver.fragments.volume;

public interface VolumeMembersInjector {
  void injectMembers(VolumeDialog fragment);
}

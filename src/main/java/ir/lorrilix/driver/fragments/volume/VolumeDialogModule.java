/*
 * Holds no state; its constructor discards the dialog it receives.
 */
package ir.lorrilix.driver.fragments.volume;

public class VolumeDialogModule {

    public VolumeDialogModule(VolumeDialog fragment) {
    }
}

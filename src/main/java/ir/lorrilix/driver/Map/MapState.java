/*
 * Holds two boolean flags plus active and paused switches; reset returns every value to false.
 */
package ir.lorrilix.driver.Map;

public class MapState {

    public boolean[] flags = new boolean[]{false, false};
    public boolean active = false;
    public boolean paused = false;

    public void reset() {
        flags = new boolean[]{false, false};
        active = false;
        paused = false;

    }
}

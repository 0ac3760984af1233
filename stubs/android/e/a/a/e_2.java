// Stand-in for Conductor's ControllerChangeHandler under its shrunk name e.a.a.e_2: carries the real handler to d_2.E0.
package e.a.a;

import com.bluelinelabs.conductor.ControllerChangeHandler;

public final class e_2 {
    public final ControllerChangeHandler handler;

    public e_2(ControllerChangeHandler handler) {
        this.handler = handler;
    }
}

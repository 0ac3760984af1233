// Stand-in for Conductor's Router under its shrunk name e.a.a.h_2: wraps a real Router (e.g. from Conductor.attachRouter).
package e.a.a;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;

public final class h_2 {
    public final Router router;

    public h_2(Router router) {
        this.router = router;
    }

    /** getControllerWithTag */
    public Controller l(String tag) {
        return router.getControllerWithTag(tag);
    }

    public boolean handleBack() {
        return router.handleBack();
    }

    /** popController */
    public boolean J(Controller controller) {
        return router.popController(controller);
    }

    /** setRoot */
    public void W(i_2 transaction) {
        router.setRoot(transaction.transaction);
    }
}

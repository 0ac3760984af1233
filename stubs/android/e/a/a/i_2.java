// Stand-in for Conductor's RouterTransaction under its shrunk name e.a.a.i_2: wraps a real RouterTransaction.
package e.a.a;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;

public final class i_2 {
    public RouterTransaction transaction;

    private i_2(RouterTransaction transaction) {
        this.transaction = transaction;
    }

    /** with */
    public static i_2 l(Controller controller) {
        return new i_2(RouterTransaction.with(controller));
    }

    /** tag */
    public i_2 j(String tag) {
        transaction = transaction.tag(tag);
        return this;
    }
}

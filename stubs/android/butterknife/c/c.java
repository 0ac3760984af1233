// Stand-in for ButterKnife's butterknife.internal.Utils under its shrunk name butterknife.c.c: hands on to the real Utils.
package butterknife.c;

import android.view.View;

import butterknife.internal.Utils;

public final class c {
    /** castView */
    public static <T> T a(View view, int id, String who, Class<T> type) {
        return Utils.castView(view, id, who, type);
    }

    /** findRequiredView */
    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** findRequiredViewAsType */
    public static <T> T c(View source, int id, String who, Class<T> type) {
        return Utils.findRequiredViewAsType(source, id, who, type);
    }
}

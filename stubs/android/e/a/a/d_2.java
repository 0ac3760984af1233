// Stand-in for Conductor's Controller under its shrunk name e.a.a.d_2: hands Conductor's lifecycle calls on to the shrunk names the app overrides.
package e.a.a;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;

public abstract class d_2 extends Controller {
    /** RetainViewMode. */
    public enum d_3 { RELEASE_DETACH, RETAIN_DETACH }

    @Override protected void onActivityResumed(@NonNull Activity activity) { A0(activity); }

    protected void A0(@NonNull Activity activity) {}

    @Override protected void onActivityStarted(@NonNull Activity activity) { B0(activity); }

    protected void B0(@NonNull Activity activity) {}

    @Override protected void onActivityStopped(@NonNull Activity activity) { C0(activity); }

    protected void C0(@NonNull Activity activity) {}

    @Override protected void onActivityPaused(@NonNull Activity activity) { y0(activity); }

    protected void y0(@NonNull Activity activity) {}

    @Override protected void onAttach(@NonNull View view) { D0(view); }

    protected void D0(@NonNull View view) {}

    @Override protected void onDetach(@NonNull View view) { N0(view); }

    protected void N0(@NonNull View view) {}

    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler handler, @NonNull ControllerChangeType type) {
        E0(new e_2(handler), f_2.valueOf(type.name()));
    }

    protected void E0(@NonNull e_2 handler, @NonNull f_2 type) {}

    @Override protected void onDestroy() { L0(); }

    protected void L0() {}

    @Override protected void onDestroyView(@NonNull View view) { M0(view); }

    protected void M0(@NonNull View view) {}

    @Override protected void onSaveInstanceState(@NonNull Bundle outState) { T0(outState); }

    protected void T0(@NonNull Bundle outState) {}

    @Override protected void onSaveViewState(@NonNull View view, @NonNull Bundle outState) { U0(view, outState); }

    protected void U0(@NonNull View view, @NonNull Bundle outState) {}

    @Override public boolean handleBack() { return t0(); }

    public boolean t0() { return super.handleBack(); }

    public void k1(@NonNull d_3 mode) { setRetainViewMode(RetainViewMode.valueOf(mode.name())); }

    public final Activity o1() { return getActivity(); }

    public final Resources q0() { return getResources(); }

    public final View s0() { return getView(); }
}

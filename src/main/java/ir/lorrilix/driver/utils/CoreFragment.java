/*
 * A Fragment base that turns onActivityCreated into an onViewShown(firstShown) hook, and gives
 * subclasses empty close, closeView and onViewsReady methods to override.
 */
package ir.lorrilix.driver.utils;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The app's base of support-library fragments.
 */
public class CoreFragment extends Fragment {

    /**
     * Runs once the view and the host activity are ready: true on a first start, false when the
     * fragment is restored (its child fragments, such as a map, come back by themselves). The
     * detail pages attach their map child here.
     */
    public void onViewShown(boolean firstShown) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null only on a first creation, so the hook gets true then and
        // false after a restore. The super call runs first, so the fragment's own state is back
        // before the hook runs.
        onViewShown(savedInstanceState == null);
    }

    /** Closes the page; ChangeLanguageFragment adds popping its back-stack entry. */
    public void close() {
    }

    /** Closes the view; IncomeFragment and MessagesFragment add going back. */
    public void closeView() {
    }

    /** Called once the page's views are bound (ChangeLanguageFragment.onActivityCreated). */
    public void onViewsReady() {
    }
}

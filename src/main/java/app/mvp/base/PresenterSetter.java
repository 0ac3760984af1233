/*
 * Assigns a ViewPresenterFragment's package-private presenter from any package, overwriting any
 * existing presenter without destroying it.
 */
package app.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

public final class PresenterSetter {
    public static <A extends AppCompatActivity, P extends MvpPresenter> void setPresenter(ViewPresenterFragment<A, P> presenterFragment, P presenter) {
        presenterFragment.presenter = presenter;
    }
}

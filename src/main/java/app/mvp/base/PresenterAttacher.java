/*
 * Lets callers outside the package assign a PresenterFragment's package-private presenter. Any
 * previous presenter is replaced without being destroyed.
 */
package app.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

public final class PresenterAttacher {
    public static <A extends AppCompatActivity, P extends MvpPresenter> void attachPresenter(PresenterFragment<A, P> presenterFragment, P presenter) {
        presenterFragment.presenter = presenter;
    }
}

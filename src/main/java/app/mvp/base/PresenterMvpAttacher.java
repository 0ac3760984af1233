package app.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

public final class PresenterMvpAttacher {
    /**
     * A same-package helper that writes PresenterMvpFragment's package-private presenter field.
     */
    public static <A extends AppCompatActivity, P extends MvpPresenter> void attachPresenter(PresenterMvpFragment<A, P> presenterFragment, P presenter) {
        presenterFragment.presenter = presenter;
    }
}

package app.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

public final class PresenterMvpAttacher {
    /**
     * A same-package helper that writes PresenterMvpController's package-private presenter field.
     */
    public static <A extends AppCompatActivity, P extends MvpPresenter> void attachPresenter(PresenterMvpController<A, P> presenterController, P presenter) {
        presenterController.presenter = presenter;
    }
}

/*
 * Adds a presenter field to MvpController and ties it to the controller's lifecycle. destroy() is
 * sent when the view goes away, and the reference is dropped when the controller itself is
 * destroyed. Any exception thrown by that destroy call is swallowed, so view teardown always
 * finishes.
 */
package app.mvp.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public abstract class PresenterMvpController<A extends AppCompatActivity, P extends MvpPresenter> extends MvpController<A> implements MvpView {
    /**
     * Package-private and never assigned in this class. Subclasses or code in this package must
     * set it; otherwise getPresenter stays null and no destroy is sent.
     */
    P presenter;

    protected PresenterMvpController() {
        super();
    }
    @Override
    public void onDestroy() {
        // The field is cleared here, after the presenter has already been destroyed in
        // onDestroyView.
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // The presenter is destroyed along with the view, but it remains reachable through
        // getPresenter until onDestroy.
        try {
            if(getPresenter()!=null)
                getPresenter().destroy();
        } catch (Exception ignore) {

        }
    }

    public P getPresenter() {
        if (presenter != null) {
            return presenter;
        } else {
            return null;
        }
    }
}

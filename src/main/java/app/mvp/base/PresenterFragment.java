/*
 * Bottom sheet dialog base that owns an optional presenter, set through PresenterAttacher, and
 * destroys it along with the fragment.
 */
package app.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

public class PresenterFragment<A extends AppCompatActivity, P extends MvpPresenter> extends BaseDialogFragment<A> {
    P presenter;

    public P getPresenter() {
        if (presenter != null) {
            return presenter;
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from destroy are ignored, so the presenter is still cleared and
            // super.onDestroy still runs.
            if(getPresenter()!=null)
                getPresenter().destroy();
        } catch (Exception ignore) {

        }
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

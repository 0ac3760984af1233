/*
 * Fragment base that owns an optional presenter, set through PresenterSetter, and destroys it when
 * the fragment is destroyed.
 */
package app.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

public class ViewPresenterFragment<A extends AppCompatActivity, P extends MvpPresenter> extends BaseFragment<A> {
    P presenter;

    @Override
    public A getHostActivity() {
        return super.getHostActivity();
    }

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
            // Destroys the presenter before clearing it and calling super. An exception from
            // destroy is ignored so that teardown continues.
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

/*
 * Fragment base that caches its typed host activity on attach, shows messages through it, and
 * releases an optional view binding when its view is destroyed.
 */
package app.mvp.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.map.callback.ReadyListener;

import butterknife.Unbinder;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.CoreFragment;

public class BaseFragment<A extends AppCompatActivity> extends CoreFragment implements MvpView, ReadyListener {
    private Unbinder unbinder;
    private A activity;


    @SuppressWarnings("unchecked")
    public A getHostActivity() {
        // Falls back to getActivity() when no AppCompatActivity was cached in onAttach.
        return (A) (activity == null ? getActivity() : activity);
    }

    /**
     * Set the binding after inflating the view. onDestroyView unbinds it before super runs, and
     * skips unbinding if no binding was set.
     */
    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }


    public void showMessage(String message) {
        AndroidUtilities.showMessage(message, getHostActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity)
            activity = (A) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();

        super.onDestroyView();

    }



}

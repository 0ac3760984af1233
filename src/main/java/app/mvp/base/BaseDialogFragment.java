/*
 * Bottom sheet dialog base that keeps a typed reference to its host activity and shows messages
 * through it. onReady does nothing here, so subclasses override it.
 */
package app.mvp.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.map.callback.ReadyListener;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;

public class BaseDialogFragment<A extends AppCompatActivity> extends BottomSheetDialogFragment implements MvpView, ReadyListener {
    private Unbinder unbinder;
    private A activity;


    @SuppressWarnings("unchecked")
    public A getHostActivity() {
        // Prefers the activity cached in onAttach and falls back to getActivity(). The cast is
        // unchecked, so a host of another type fails only where the result is used as A.
        return (A) (activity == null ? getActivity() : activity);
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



    @Override
    public void onReady() {

    }
}

/*
 * Common base for screen controllers. It caches the host activity cast to A, asks subclasses to
 * build their view through createView, and then gives them onViewReady with that same view. It
 * releases a ButterKnife Unbinder when the view is destroyed. It also routes showMessage to
 * AndroidUtilities together with the host activity.
 */
package app.mvp.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.screen.core.ScreenController;

/**
 * Base screen controller; subclasses must supply createView and may override onViewReady.
 */
public abstract class MvpController<A extends AppCompatActivity> extends ScreenController implements MvpView {
    /**
     * Set by a subclass through setUnbinder. Null means there is nothing to unbind.
     */
    private Unbinder unbinder;
    /**
     * The cached host activity. It is written in onAttach and again by initActivity, and read by
     * getHostActivity.
     */
    private A activity;

    protected MvpController() {
    }

    @Override
    protected void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        // This is an unchecked cast: an activity that is not an A only fails where
        // getHostActivity's result is used.
        activity = (A) context;
    }

    @Override
    @NonNull
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caches the activity before createView runs, so subclasses can call getHostActivity while
        // building the view.
        initActivity();
        View view =createView(inflater,container);

        // Runs after createView with the same view that is then returned.
        onViewReady(view);
        // Return the view for display:
        return view;
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onDestroyView (@NonNull View view) {
        super.onDestroyView(view);
        // Unbinding here runs after super.onDestroyView, the reverse of BaseFragment's order.
        if (unbinder != null)
            unbinder.unbind();
    }

    public void initActivity() {
        // Overwrites the value cached in onAttach with whatever getActivity() returns at this
        // moment.
        activity = (A) getActivity();
    }

    @SuppressWarnings("unchecked")
    public A getHostActivity() {
        // Prefers the cached field. Only when the field is null does it ask getActivity() instead,
        // and it does so on every call.
        return (A) (activity == null ? getActivity() : activity);
    }

    public void setUnbinder(Unbinder unbinder) {
        // Only the latest Unbinder is kept, and that one is released in onDestroyView.
        this.unbinder = unbinder;
    }


    public void showMessage(String message) {
        // Goes through getHostActivity, so the message is shown against the cached activity or,
        // when none is cached, the current one.
        AndroidUtilities.showMessage(message, getHostActivity());
    }

    /**
     * Delivered on the main thread only while this instance is registered with EventBus; by
     * default, events are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent event) {


    }

    protected abstract View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);


   /**
    * Does nothing by default. Override it to wire listeners or fill views once the layout exists.
    */
   protected void onViewReady(@NonNull View view){

   }


}

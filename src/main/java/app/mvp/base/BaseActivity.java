/*
 * Base screen that applies the session's language to its context and records its own lifecycle
 * state alongside the framework's. Each lifecycle callback calls super first and then updates the
 * state field. isActivityResumed consults that field when the framework lifecycle is below
 * RESUMED.
 */
package app.mvp.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.LocaleWrapper;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity implements MvpView {
    Lifecycle.State state =Lifecycle.State.INITIALIZED;

    public void showMessage(String message) {
        AndroidUtilities.showMessage(message, this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Splits the session language code at fixed positions, so "fa_IR" becomes language "fa"
        // and country "IR". A code shorter than three characters makes substring throw.
        super.attachBaseContext(LocaleWrapper.wrap(newBase, new Locale(App.getInstance().getSession().getLanguage().substring(0, 2),App.getInstance().getSession().getLanguage().substring(3))));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = Lifecycle.State.CREATED;
        AndroidUtilities.checkDisplaySize(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        state = Lifecycle.State.DESTROYED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        state = Lifecycle.State.DESTROYED;

    }

    @Override
    protected void onResume() {
        super.onResume();
        state = Lifecycle.State.RESUMED;
    }



    @Override
    protected void onStart() {
        super.onStart();
        state = Lifecycle.State.STARTED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        state = Lifecycle.State.DESTROYED;
    }

    /**
     * Returns true if either the framework lifecycle or the tracked state field is at least
     * RESUMED.
     */
    public boolean isActivityResumed(){
        Lifecycle.State cState = getLifecycle().getCurrentState();
        if(cState.isAtLeast(Lifecycle.State.RESUMED))
            return true;
        else
            return state.isAtLeast(Lifecycle.State.RESUMED);
    }

}

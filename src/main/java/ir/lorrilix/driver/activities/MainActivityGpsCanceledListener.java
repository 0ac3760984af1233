/*
 * Ties a Play services Task's cancellation to one MainActivity, which it keeps referenced for as
 * long as the listener stays registered.
 */
package ir.lorrilix.driver.activities;

/**
 * Its only callback forwards to onGpsCanceled.
 */
class MainActivityGpsCanceledListener implements com.google.android.gms.tasks.OnCanceledListener {
    final MainActivity activity;

    MainActivityGpsCanceledListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCanceled() {
        activity.onGpsCanceled();
    }

}

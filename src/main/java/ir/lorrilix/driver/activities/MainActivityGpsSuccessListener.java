package ir.lorrilix.driver.activities;

/**
 * Its only callback forwards to onGpsCanceled.
 */
class MainActivityGpsSuccessListener implements com.google.android.gms.tasks.b {
    final MainActivity activity;

    MainActivityGpsSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        activity.onGpsCanceled();
    }

}

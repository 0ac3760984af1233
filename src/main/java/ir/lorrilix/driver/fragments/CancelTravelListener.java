/*
 * Confirms or dismisses the "cancel-new-travel" dialog for a NewTravelInfoFragment. When network
 * is available and the fragment has a presenter, publish shows the wait dialog and asks the
 * presenter to cancel the scheduled travel identified by fragment.travelId. On success the host's
 * fragments are replaced by a ParentScheduledTravelsFragment; on error the server message is
 * shown. In both publish and onCancel the dialog is dismissed through the host activity's dialogs
 * builder.
 */
package ir.lorrilix.driver.fragments;

import app.map.callback.CancelableListener;
import app.mvp.base.BaseActivity;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

class CancelTravelListener implements CancelableListener {
    private final NewTravelInfoFragment fragment;

    CancelTravelListener(NewTravelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void publish(Object... objects) {
        // Without network no request is sent and only the no-connection message is shown.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            if (fragment.getPresenter() != null) {
                // The wait dialog opened here is closed in both the success and the error
                // callback.
                fragment.toggleWaitDialog(true);
                fragment.getPresenter().cancelScheduledTravel(fragment.travelId, new ResultCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        fragment.toggleWaitDialog(false);
                        fragment.showMessage(AndroidUtilities.getString(R.string.travelFinishedSuccssfully));
                        if (fragment.getHostActivity() != null) {
                            // The host's fragments are cleared before the scheduled-travels list
                            // is shown under the tag "parent_scheduled_travels".
                            fragment.getHostActivity().removeAllFragments(false);
                            fragment.getHostActivity().showFragment(new ParentScheduledTravelsFragment(), "parent_scheduled_travels", false, null);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        fragment.toggleWaitDialog(false);

                        fragment.showMessage(message);
                    }
                });
            }
        } else {
            fragment.showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
        }
        // Runs right after the request is started, not after its result, and also when no request
        // was sent, so the dialog closes at once in every case.
        fragment.getHostActivity().getDialogsBuilder().dismissDialog("cancel-new-travel", fragment.getHostActivity());
    }

    @Override
    public BaseActivity getCallback() {
        return fragment.getHostActivity();
    }

    @Override
    public void onCancel() {
        fragment.getHostActivity().getDialogsBuilder().dismissDialog("cancel-new-travel", fragment.getHostActivity());
    }
}

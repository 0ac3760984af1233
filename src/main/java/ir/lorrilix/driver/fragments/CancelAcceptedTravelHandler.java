/*
 * Backs the "cancel-accepted-travel" dialog of AcceptedTravelInfoFragment. onCancel only dismisses
 * it. publish checks the network and asks the presenter to cancel the scheduled travel while a
 * wait dialog is shown. On success it replaces every fragment with the scheduled travels list.
 */
package ir.lorrilix.driver.fragments;

import app.map.callback.CancelableListener;
import app.mvp.base.BaseActivity;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

class CancelAcceptedTravelHandler implements CancelableListener {
    final AcceptedTravelInfoFragment fragment;

    CancelAcceptedTravelHandler(AcceptedTravelInfoFragment acceptedTravelInfoFragment) {
        this.fragment = acceptedTravelInfoFragment;
    }

    @Override
    public void onCancel() {
        this.fragment.getHostActivity().getDialogsBuilder().dismissDialog("cancel-accepted-travel", this.fragment.getHostActivity());
    }

    @Override
    public void publish(Object... objects) {
        // Without a network no request is sent, and only a no-connection message is shown.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            if (this.fragment.getPresenter() != null) {
                this.fragment.toggleWaitDialog(true);
                // The ResultCallback hides the wait dialog on either outcome; the error branch
                // shows the message it receives as is.
                this.fragment.getPresenter().cancelScheduledTravel(this.fragment.travelId, new ResultCallback() {
                    @Override
                    public void onError(String message) {
                        CancelAcceptedTravelHandler.this.fragment.toggleWaitDialog(false);
                        CancelAcceptedTravelHandler.this.fragment.showMessage(message);
                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        CancelAcceptedTravelHandler.this.fragment.toggleWaitDialog(false);
                        if (CancelAcceptedTravelHandler.this.fragment.getHostActivity() != null) {
                            // objects[0] must be the String message to show; removeAllFragments
                            // runs before showFragment, so the new list is not stacked on the old
                            // screens.
                            CancelAcceptedTravelHandler.this.fragment.showMessage((String) objects[0]);
                            CancelAcceptedTravelHandler.this.fragment.getHostActivity().removeAllFragments(false);
                            CancelAcceptedTravelHandler.this.fragment.getHostActivity().showFragment(new ParentScheduledTravelsFragment(), "parent_scheduled_travels", false, null);
                        }
                    }
                });
            }
        } else {
            this.fragment.showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
        }
        // The dialog is dismissed on every path right after the request starts, not when the reply
        // arrives, and also when the presenter is null and nothing is sent.
        this.fragment.getHostActivity().getDialogsBuilder().dismissDialog("cancel-accepted-travel", this.fragment.getHostActivity());
    }

    @Override
    public BaseActivity getCallback() {
        return this.fragment.getHostActivity();
    }
}

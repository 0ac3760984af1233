/*
 * Dials the passenger for AcceptedTravelInfoFragment. onCancel reads the travel model's receiver
 * number, and publish reads customerPhone. Each is trimmed, given a leading "+" when it starts
 * with 98, and then passed to callPassenger.
 */
package ir.lorrilix.driver.fragments;

import app.map.callback.CancelableListener;
import app.mvp.base.BaseActivity;

class AcceptedTravelInfoCallback implements CancelableListener {
    final AcceptedTravelInfoFragment fragment;

    AcceptedTravelInfoCallback(AcceptedTravelInfoFragment acceptedTravelInfoFragment) {
        this.fragment = acceptedTravelInfoFragment;
    }

    @Override
    public void onCancel() {
        // Example: "98555" becomes "+98555", while "0555" is dialled unchanged.
        String phone = this.fragment.travelModel.getReciver().getPhoneNumber().trim().startsWith("98")
                ? "+" + this.fragment.travelModel.getReciver().getPhoneNumber().trim()
                : this.fragment.travelModel.getReciver().getPhoneNumber().trim();
        this.fragment.callPassenger(phone);
    }

    @Override
    public void publish(Object... objects) {
        // Numbers stored with the 98 country code are dialled with a leading plus
        String phone = this.fragment.customerPhone.trim().startsWith("98")
                ? "+" + this.fragment.customerPhone.trim()
                : this.fragment.customerPhone.trim();
        this.fragment.callPassenger(phone);
    }

    @Override
    public BaseActivity getCallback() {
        return this.fragment.getHostActivity();
    }
}

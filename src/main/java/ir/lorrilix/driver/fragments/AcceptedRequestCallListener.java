/*
 * Dials the customer for AcceptedRequestFragment. onCancel takes the number from the request's
 * receiver, and publish takes it from the fragment's customerPhone. Both are trimmed and prefixed
 * with "+" when they start with 98.
 */
package ir.lorrilix.driver.fragments;

import app.map.callback.CancelableListener;
import app.mvp.base.BaseActivity;

class AcceptedRequestCallListener implements CancelableListener {
    final AcceptedRequestFragment fragment;

    AcceptedRequestCallListener(AcceptedRequestFragment acceptedRequestFragment) {
        this.fragment = acceptedRequestFragment;
    }

    @Override
    public void onCancel() {
        // Example: " 98123 " trims to "98123" and becomes "+98123", while "0912" is dialled as is.
        String phone = this.fragment.requestModel.getReciver().getPhoneNumber().trim().startsWith("98")
                ? "+" + this.fragment.requestModel.getReciver().getPhoneNumber().trim()
                : this.fragment.requestModel.getReciver().getPhoneNumber().trim();
        this.fragment.callCustomer(phone);
    }

    @Override
    public void publish(Object... objects) {
        // Numbers stored with the 98 country code are dialled with a leading plus
        String phone = this.fragment.customerPhone.trim().startsWith("98")
                ? "+" + this.fragment.customerPhone.trim()
                : this.fragment.customerPhone.trim();
        this.fragment.callCustomer(phone);
    }

    @Override
    public BaseActivity getCallback() {
        return this.fragment.getHostActivity();
    }
}

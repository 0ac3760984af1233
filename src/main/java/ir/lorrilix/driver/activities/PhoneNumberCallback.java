/*
 * Listener that dials a ride's phone number. publish uses data.phone and onCancel uses the
 * contact's number.
 */
package ir.lorrilix.driver.activities;

import app.map.callback.CancelableListener;
import app.mvp.base.BaseActivity;

import ir.lorrilix.driver.utils.RideData;

class PhoneNumberCallback implements CancelableListener {

    final MainActivity.MainActivityHost parent;
    final RideData data;

    PhoneNumberCallback(MainActivity.MainActivityHost parent, RideData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void publish(Object... args) {
        // Trims the number and adds "+" when it starts with 98. For example, " 98123 " becomes
        // "+98123", while "0123" stays "0123".
        String phone = data.phone.trim().startsWith("98") ? ("+" + data.phone.trim()) : data.phone.trim();
        parent.activity.dialPhone(phone);
    }

    @Override
    public BaseActivity getCallback() {
        return parent.activity;
    }

    @Override
    public void onCancel() {
        // Cancel dials only when data is non-null, and reads the number from data.contact instead
        // of data.phone, with the same prefix rule.
        if (data != null) {
            String phone = data.contact.getPhoneNumber().trim().startsWith("98") ? ("+" + data.contact.getPhoneNumber()
                    .trim()) : data.contact.getPhoneNumber().trim();
            parent.activity.dialPhone(phone);
        }

    }
}

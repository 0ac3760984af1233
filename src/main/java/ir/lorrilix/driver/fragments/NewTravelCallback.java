/*
 * Handles the result of a request whose progress shows as the fragment's accept loading state: it
 * clears that state either way, shows the returned message, and on success swaps to the
 * scheduled-travels list.
 */
package ir.lorrilix.driver.fragments;

import ir.lorrilix.driver.network.ResultCallback;

class NewTravelCallback implements ResultCallback {
    private final NewTravelInfoFragment fragment;

    NewTravelCallback(NewTravelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... args) {
        fragment.setAcceptLoading(false);
        // Expects at least one argument, and the first must be a String; it is shown as the
        // message.
        fragment.showMessage((String) args[0]);
        if (fragment.getHostActivity() != null) {
            fragment.getHostActivity().removeAllFragments(false);
            fragment.getHostActivity().showFragment(new ParentScheduledTravelsFragment(), "parent_scheduled_travels", false, null);
        }
    }

    @Override
    public void onError(String message) {
        fragment.setAcceptLoading(false);

        fragment.showMessage(message);
    }
}

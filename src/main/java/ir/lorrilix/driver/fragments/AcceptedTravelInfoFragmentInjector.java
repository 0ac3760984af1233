package ir.lorrilix.driver.fragments;

import app.prefs.UserPreferences;

/**
 * Only assigns the injected travelHelper field.
 */
public final class AcceptedTravelInfoFragmentInjector {
    public static void injectTravelHelper(AcceptedTravelInfoFragment acceptedTravelInfoFragment, UserPreferences travelHelper) {
        acceptedTravelInfoFragment.travelHelper = travelHelper;
    }
}

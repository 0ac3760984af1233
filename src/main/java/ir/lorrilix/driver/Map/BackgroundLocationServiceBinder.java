package ir.lorrilix.driver.Map;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.services.di.TravelRequester;

/**
 * This class performs field injection on the {@link BackgroundLocationService} class
 */
public final class BackgroundLocationServiceBinder
{

    /**
     * Static method for injecting the {@link UserPreferences} into a {@link BackgroundLocationService}
     * instance.
     *
     * @param instance The {@link BackgroundLocationService} instance
     * @param prefs The {@link UserPreferences} instance
     */
    public static void
    injectPrefs(BackgroundLocationService instance, final UserPreferences prefs) {
        // Overwrites any prefs set before; nothing checks for null here.
        instance.prefs = prefs;
    }



    /**
     * Static method for injecting the TravelRequester into a BackgroundLocationService instance.
     */
    public static void
    injectTravelApi(BackgroundLocationService instance, TravelRequester travelApi) {
        instance.travelApi = travelApi;
    }
}

/*
 * Gives code outside this package access to the package-private MyBankPresenter constructor,
 * passing the three arguments through unchanged.
 */
package app.driver.travel;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.MyBankFragment;
import ir.lorrilix.driver.network.TaxiApi;

public final class MyBankPresenterFactory {

    public static MyBankPresenter newInstance(MyBankFragment fragment, TaxiApi apiService, UserPreferences session) {
        return new MyBankPresenter(fragment, apiService, session);
    }
}

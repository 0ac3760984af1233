/*
 * Static setters that assign a UserPreferences session, a MyBankPresenter and a Picasso to the
 * matching fields of a MyBankFragment, each by direct assignment with no checks.
 */
package ir.lorrilix.driver.fragments;

import com.squareup.picasso.Picasso;

import app.prefs.UserPreferences;
import app.driver.travel.MyBankPresenter;

public final class MyBankFragmentInjector {
    public static void injectSession(MyBankFragment instance, UserPreferences session) {
        instance.session = session;
    }

    public static void injectPresenter(MyBankFragment instance, MyBankPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPicasso(MyBankFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}

/*
 * Holds the messages fragment through its MessagesView interface and turns a supplied session into
 * a presenter bound to that view.
 */
package app.di.factory;

import app.driver.travel.NotificationsPresenter;
import app.mvp.contract.MessagesView;
import app.mvp.view.NotificationsMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.MessagesFragment;

public class MessagesModule {

    /**
     * MessagesFragment must implement MessagesView for the constructor's assignment to compile.
     */
    private final MessagesView fragment;

    public MessagesModule(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; each call yields a new NotificationsPresenter exposed only as
     * NotificationsMvpPresenter.
     */
    NotificationsMvpPresenter providePresenter(UserPreferences Session) {
        return new NotificationsPresenter<>(fragment,Session);
    }


}

/*
 * Sets up a MessagesFragment with a NotificationsMvpPresenter and with the API service, Picasso
 * and UserPreferences. The Builder collects a MessagesModule and an AppComponent. The constructor
 * stores the component and runs initialize, which passes SessionProvider to
 * MessagesPresenterFactory and wraps the result in DoubleCheck. injectMembers writes the presenter
 * first, then the three services through MessagesFragmentInjector, and checks each value for null
 * before it is written.
 */
package app.di.component;

import app.di.factory.MessagesModule;
import app.di.factory.MessagesPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.NotificationsMvpPresenter;
import app.prefs.UserPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.MessagesFragment;
import ir.lorrilix.driver.fragments.MessagesFragmentInjector;
import ir.lorrilix.driver.network.TaxiApi;
import javax.inject.Provider;

/**
 * Fills a MessagesFragment's presenter, API service, Picasso and preferences. Only the presenter
 * comes from a provider stored at construction.
 */
public final class MessagesFragmentComponent implements MessagesFragmentMembersInjector {
  /**
   * Kept because injectFragment reads three values from it on every call.
   */
  private final AppComponent appComponent;

  private Provider<UserPreferences> sessionProvider;

  /**
   * Wrapped in DoubleCheck, so one presenter is shared by every fragment this component injects.
   */
  private Provider<NotificationsMvpPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * sessionProvider is assigned first because its value is passed into the presenter factory.
   */
  private void initialize(final MessagesModule messagesModuleParam, final AppComponent appComponent) {

    this.sessionProvider = new SessionProvider(appComponent);

    this.presenterProvider =
        DoubleCheck.provider(MessagesPresenterFactory.create(messagesModuleParam, sessionProvider));
  }

  /**
   * The presenter is set first. API service, Picasso and preferences are fetched from the
   * component again on each call.
   */
  private MessagesFragment injectFragment(MessagesFragment instance) {

    PresenterSetter.setPresenter(
        instance, presenterProvider.get());

    // A null API service throws NullPointerException here. The presenter is then already set,
    // while Picasso and preferences are left unset.
    TaxiApi api = appComponent.getApiService();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    MessagesFragmentInjector.injectApiService(instance, api);

    com.squareup.picasso.Picasso picasso = appComponent.getPicasso();
    Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable component method");
    MessagesFragmentInjector.injectPicasso(instance, picasso);

    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    MessagesFragmentInjector.injectRepository(instance, preferences);

    return instance;
  }

  @Override
  public void injectMembers(MessagesFragment instance) {

    injectFragment(instance);
  }

  private MessagesFragmentComponent(MessagesModule messagesModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;

    initialize(messagesModuleParam, appComponentParam);
  }

  /**
   * Reads config from appComponent on every get(), so the presenter factory receives whatever the
   * component returns at that moment.
   */
  private static class SessionProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences preferences = appComponent.getConfig();
      Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
      return preferences;
    }
  }

  /**
   * The setters may be called in any order, because only build() checks that both are present.
   */
  public static final class Builder {
    private MessagesModule messagesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the MessagesModule and the component must be supplied, or checkBuilderRequirement
     * fails.
     */
    public MessagesFragmentMembersInjector build() {
      Preconditions.checkBuilderRequirement(messagesModule, MessagesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MessagesFragmentComponent(messagesModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null component immediately, before build() would.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Sets the MessagesModule that build() requires.
     */
    public Builder messagesModule(MessagesModule messagesModule) {
      Preconditions.checkNotNull(messagesModule);
      this.messagesModule = messagesModule;
      return this;
    }
  }
}

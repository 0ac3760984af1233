/*
 * Sets up a RequestListFragment with a RequestListMvpPresenter plus the API service, Picasso and
 * UserPreferences. The Builder collects a RequestListModule and an AppComponent. The constructor
 * stores the component and runs initialize, which passes SessionProvider to
 * RequestListPresenterFactory and wraps the result in DoubleCheck. inject sets the presenter and
 * then the three services in order, checking each for null first.
 */
package app.di.component;

import app.di.factory.RequestListModule;
import app.di.factory.RequestListPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.RequestListMvpPresenter;
import app.prefs.UserPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.RequestListFragment;
import ir.lorrilix.driver.network.TaxiApi;
import javax.inject.Provider;

/**
 * Fills a RequestListFragment's presenter, API service, Picasso and preferences, and implements
 * RequestListFragmentInjector for that fragment type.
 */
public final class RequestListFragmentComponent implements RequestListFragmentInjector {
  /**
   * Read by injectFragment on every call for the API service, Picasso and preferences.
   */
  private final AppComponent appComponent;

  private Provider<UserPreferences> sessionProvider;

  /**
   * Kept by DoubleCheck after the first get(), so one presenter serves every fragment injected
   * here.
   */
  private Provider<RequestListMvpPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RequestListModule requestListModuleParam,
      final AppComponent appComponent) {

    // Must precede the presenter factory call, which is given this provider's value.
    this.sessionProvider = new SessionProvider(appComponent);

    this.presenterProvider =
        DoubleCheck.provider(RequestListPresenterFactory.create(requestListModuleParam, sessionProvider));
  }

  /**
   * Only the presenter comes from a stored provider. The other three are fetched from the
   * component on each call, with preferences passed to the setter named injectPresenter.
   */
  private RequestListFragment injectFragment(RequestListFragment instance) {

    // The first get() makes DoubleCheck run the factory, and later injections reuse that
    // presenter.
    PresenterSetter.setPresenter(
        instance, presenterProvider.get());
    TaxiApi api = appComponent.getApiService();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    // The fully qualified name is needed because this package's interface is also called
    // RequestListFragmentInjector. The call goes to the class in the fragments package.
    ir.lorrilix.driver.fragments.RequestListFragmentInjector.injectApiService(instance, api);

    com.squareup.picasso.Picasso picasso = appComponent.getPicasso();
    Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.RequestListFragmentInjector.injectPicasso(instance, picasso);

    // A null at any of the three lookups throws NullPointerException and leaves the later fields
    // unset. Preferences go through injectPreferences.
    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.RequestListFragmentInjector.injectPreferences(instance, preferences);

    return instance;
  }

  @Override
  public void inject(RequestListFragment fragment) {

    injectFragment(fragment);
  }

  private RequestListFragmentComponent(RequestListModule requestListModuleParam,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;

    initialize(requestListModuleParam, appComponentParam);
  }

  /**
   * Reads config from appComponent on every get() rather than caching it.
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

  public static final class Builder {
    private RequestListModule requestListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the RequestListModule and the component must be set, or checkBuilderRequirement fails.
     */
    public RequestListFragmentInjector build() {
      // Throws IllegalStateException naming whichever of the two was never set.
      Preconditions.checkBuilderRequirement(requestListModule, RequestListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RequestListFragmentComponent(requestListModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null component is rejected here with NullPointerException.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder requestListModule(RequestListModule requestListModule) {
      Preconditions.checkNotNull(requestListModule);
      this.requestListModule = requestListModule;
      return this;
    }
  }
}

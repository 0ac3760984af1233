/*
 * Sets up a TransactionListFragment with UserPreferences, the API service and a
 * TransactionListPresenter. initialize gives NetworkProvider and SessionProvider to
 * TransactionListPresenterFactory and wraps the result in DoubleCheck. Injection writes the data
 * source, then the network, then the presenter through FragmentFieldSetters. Unlike the other
 * fragments here, this one gets its presenter last, and through FragmentFieldSetters rather than
 * PresenterSetter.
 */
package app.di.component;

import app.di.factory.TransactionListModule;
import app.di.factory.TransactionListPresenterFactory;
import app.driver.travel.TransactionListPresenter;
import app.prefs.UserPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.FragmentFieldSetters;
import ir.lorrilix.driver.fragments.TransactionListFragment;
import ir.lorrilix.driver.network.TaxiApi;
import javax.inject.Provider;

/**
 * Fills a TransactionListFragment's preferences, network and request handler.
 */
public final class TransactionListFragmentComponent implements TransactionListFragmentInjector {
  /**
   * Read directly by injectFragment for the preferences and the API service.
   */
  private final AppComponent appComponent;

  /**
   * Supplies the API service to the presenter factory, looked up on each get().
   */
  private Provider<TaxiApi> networkProvider;

  private Provider<UserPreferences> sessionProvider;

  /**
   * Kept by DoubleCheck after the first get(), so one presenter is shared by every fragment this
   * component injects.
   */
  private Provider<TransactionListPresenter> listProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TransactionListModule transactionListModuleParam,
      final AppComponent appComponentParam) {

    // Both providers must be assigned before the presenter factory call, because their values are
    // passed in. Moving either below it would pass null.
    this.networkProvider = new NetworkProvider(appComponentParam);

    this.sessionProvider = new SessionProvider(appComponentParam);

    this.listProvider =
        DoubleCheck.provider(TransactionListPresenterFactory.create(
            transactionListModuleParam, networkProvider, sessionProvider));
  }

  /**
   * Preferences and API service are fetched from the component on every call. The request handler
   * comes from listProvider, set once in initialize.
   */
  private TransactionListFragment injectFragment(TransactionListFragment instance) {

    // Preferences come first and the presenter last. A null config or API service throws before
    // the presenter is set, so a failed injection leaves the fragment with no presenter.
    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    FragmentFieldSetters.setDataSource(
        instance, preferences);

    TaxiApi api = appComponent.getApiService();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    FragmentFieldSetters.setNetwork(
        instance, api);

    // The first call here makes DoubleCheck run the factory, and later injections reuse that
    // presenter.
    FragmentFieldSetters.setPresenter(
        instance, listProvider.get());

    return instance;
  }

  @Override
  public void inject(TransactionListFragment fragment) {

    injectFragment(fragment);
  }

  private TransactionListFragmentComponent(TransactionListModule transactionListModuleParam,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;

    initialize(transactionListModuleParam, appComponentParam);
  }

  /**
   * Holds only the component and asks it for the API service on each get().
   */
  private static class NetworkProvider implements Provider<TaxiApi> {
    private final AppComponent appComponent;

    NetworkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiApi get() {
      TaxiApi api = appComponent.getApiService();
      Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
      return api;
    }
  }

  /**
   * Asks appComponent for config on each get() and rejects null with NullPointerException.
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
   * Both fields start null, and build() refuses to proceed until both setters have run.
   */
  public static final class Builder {
    private TransactionListModule transactionListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the TransactionListModule and the component must be supplied, or
     * checkBuilderRequirement fails.
     */
    public TransactionListFragmentInjector build() {
      Preconditions.checkBuilderRequirement(transactionListModule, TransactionListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TransactionListFragmentComponent(transactionListModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, before build() would report the component as missing.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder transactionListModule(TransactionListModule transactionListModule) {
      Preconditions.checkNotNull(transactionListModule);
      this.transactionListModule = transactionListModule;
      return this;
    }
  }
}

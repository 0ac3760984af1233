/*
 * Builds an injector for TravelListFragment from an AppComponent. On each inject it pulls the
 * network client, the user preferences and Picasso from that AppComponent and hands each one to
 * the fragment's static injector methods. The Builder must receive appComponent before build().
 * build() checks it and returns the component typed as the TravelListFragmentInjector interface.
 * Nothing is cached, so every inject call asks the AppComponent again, and each fragment gets
 * whatever it returns at that moment.
 */
package app.di.component;

import app.di.factory.TravelListModule;
import app.prefs.UserPreferences;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.TravelListFragment;
import ir.lorrilix.driver.network.TaxiApi;

/**
 * Fills a TravelListFragment's network client, preferences and Picasso straight from the
 * component. Nothing is prepared at construction.
 */
public final class TravelListFragmentComponent implements TravelListFragmentInjector {
  /**
   * The only state. It is set once in the constructor and read on every injectFragment call.
   */
  private final AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private TravelListFragment injectFragment(TravelListFragment instance) {

    TaxiApi api = appComponent.getApiService();
    // Each provision is checked before use, so a null from the AppComponent fails here with a
    // NullPointerException carrying this message, not later inside the fragment.
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.TravelListFragmentInjector.injectNetworkClient(instance, api);

    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.TravelListFragmentInjector.injectPreferences(instance, preferences);

    com.squareup.picasso.Picasso picasso = appComponent.getPicasso();
    Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.TravelListFragmentInjector.injectPicasso(instance, picasso);

    return instance;
  }

  @Override
  public void inject(TravelListFragment fragment) {

    injectFragment(fragment);
  }

  private TravelListFragmentComponent(AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only appComponent is required. No module takes part in building.
     */
    public TravelListFragmentInjector build() {
      // Fails with an IllegalStateException when appComponent(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TravelListFragmentComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a missing AppComponent is reported at the call that passed it and
      // not at build().
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Kept so existing builder chains still compile. The module is not stored and does not change
     * what build() returns.
     */
    @Deprecated
    public Builder travelListModule(TravelListModule travelListModule) {
      // A null module still throws here, even though the argument is not kept.
      Preconditions.checkNotNull(travelListModule);
      return this;
    }
  }
}

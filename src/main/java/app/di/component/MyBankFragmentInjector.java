/*
 * Injects MyBankFragment instances using a MyBankModule and an AppComponent gathered by the
 * Builder. Construction wires one cached provider for the module's fragment; each injectMembers
 * call then reads preferences and Picasso from the component, builds a MyBankPresenter from that
 * fragment, the API service and preferences, and passes each value to the fragment package's
 * static inject methods in that order.
 */
package app.di.component;

import app.di.factory.MyBankFactory;
import app.di.factory.MyBankModule;
import app.driver.travel.MyBankPresenter;
import app.driver.travel.MyBankPresenterFactory;
import app.prefs.UserPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.MyBankFragment;
import ir.lorrilix.driver.network.TaxiApi;
import javax.inject.Provider;

/**
 * Fills a MyBankFragment's preferences, Picasso and presenter. No presenter provider is stored;
 * a presenter is assembled on each injection.
 */
public final class MyBankFragmentInjector implements MyBankFragmentMembersInjector {
  private final AppComponent appComponent;

  /**
   * DoubleCheck-cached, so every presenter built by this injector receives the same MyBankFragment
   * object, taken from the module rather than from the instance passed to injectMembers.
   */
  private Provider<MyBankFragment> fragmentProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MyBankModule myBankModuleParam, final AppComponent appComponent) {

    this.fragmentProvider = DoubleCheck.provider(MyBankFactory.create(myBankModuleParam));
  }

  /**
   * Preferences are fetched twice per call, once here and once for the presenter; a null from
   * either component method throws NullPointerException and leaves later fields unset.
   */
  private MyBankFragment injectMyBankFragment(MyBankFragment instance) {

    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.MyBankFragmentInjector.injectSession(instance, preferences);

    com.squareup.picasso.Picasso picasso = appComponent.getPicasso();
    Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.MyBankFragmentInjector.injectPicasso(instance, picasso);

    ir.lorrilix.driver.fragments.MyBankFragmentInjector.injectPresenter(instance,
        createBankPresenter());

    return instance;
  }

  /**
   * A new presenter on every call, unlike the cached fragment it wraps: injecting two fragments
   * yields two presenters that share one module fragment.
   */
  private MyBankPresenter createBankPresenter() {
    MyBankFragment myBankFragment = fragmentProvider.get();

    TaxiApi api = appComponent.getApiService();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");

    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");

    MyBankPresenter myBankPresenter = MyBankPresenterFactory.newInstance(
        myBankFragment, api, preferences);

    return myBankPresenter;
  }

  @Override
  public void injectMembers(MyBankFragment instance) {

    injectMyBankFragment(instance);
  }

  private MyBankFragmentInjector(MyBankModule myBankModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;

    initialize(myBankModuleParam, appComponentParam);
  }

  public static final class Builder {
    private MyBankModule myBankModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException unless both myBankModule and appComponent were set; each build
     * yields a separate injector with its own fragment cache.
     */
    public MyBankFragmentMembersInjector build() {
      Preconditions.checkBuilderRequirement(myBankModule, MyBankModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyBankFragmentInjector(myBankModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder myBankModule(MyBankModule myBankModule) {
      Preconditions.checkNotNull(myBankModule);
      this.myBankModule = myBankModule;
      return this;
    }
  }
}

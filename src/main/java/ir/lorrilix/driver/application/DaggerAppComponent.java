/*
 * Wires the app's object graph from factory providers. Each provider is wrapped in DoubleCheck, so
 * every object is created on first request and reused afterwards. The builder requires a
 * ContextModule and creates default instances of the other modules. initialize links the providers
 * in dependency order, with each create call taking providers built before it. Both OkHttp clients
 * share one logging interceptor and one cache. The PinnedClientFactory client backs getClient,
 * Picasso and the primary Retrofit, while the ClientFactory client backs only the secondary
 * Retrofit.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.lorrilix.driver.network.TaxiApi;

import app.prefs.UserPreferences;

import java.io.File;

public final class DaggerAppComponent implements AppComponent {
  private Provider<ir.lorrilix.driver.network.TaxiApi> apiClientProvider;

  private Provider<ir.lorrilix.driver.network.TaxiApi> secondaryApiClientProvider;

  private Provider<Context> contextProvider;

  private Provider<okhttp3.OkHttpClient> httpClientProvider;

  private Provider<UserPreferences> sessionProvider;

  private Provider<okhttp3.OkHttpClient> cachedHttpClientProvider;

  private Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<File> cacheFileProvider;

  private Provider<okhttp3.Cache> cacheProvider;

  private Provider<retrofit2.Retrofit> secondaryRetrofitProvider;

  private Provider<retrofit2.Retrofit> retrofitProvider;

  private Provider<Gson> gsonProvider;

  private Provider<com.squareup.picasso.OkHttp3Downloader> picassoDownloaderProvider;

  private Provider<com.squareup.picasso.Picasso> picassoProvider;

  private DaggerAppComponent(ApiModule apiModuleParam, NetworkModule networkModuleParam, ContextModule contextModuleParam, PicassoModule picassoModuleParam) {

    initialize(apiModuleParam, networkModuleParam, contextModuleParam, picassoModuleParam);
  }

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  /**
   * Each line may only reference providers already assigned above it. Moving a line earlier would
   * pass a null provider into its factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApiModule apiModuleParam, final NetworkModule networkModuleParam, final ContextModule contextModuleParam, final PicassoModule picassoModuleParam){
    // One interceptor instance is shared by both HTTP clients because each factory receives this
    // same scoped provider.
    this.loggingInterceptorProvider = DoubleCheck.provider(InterceptorFactory.create(networkModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextProvider.create(contextModuleParam));
    this.cacheFileProvider = DoubleCheck.provider(CacheDirFactory.create(networkModuleParam, contextProvider));
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(networkModuleParam, cacheFileProvider));
    this.cachedHttpClientProvider = DoubleCheck.provider(ClientFactory.create(networkModuleParam, loggingInterceptorProvider, contextProvider, cacheProvider));
    this.httpClientProvider = DoubleCheck.provider(PinnedClientFactory.create(networkModuleParam, loggingInterceptorProvider, contextProvider, cacheProvider));
    // Picasso downloads through httpClientProvider, the same client that getClient hands to the
    // socket.
    this.picassoDownloaderProvider = DoubleCheck.provider(DownloaderFactory.create(picassoModuleParam, httpClientProvider));
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(picassoModuleParam, contextProvider, picassoDownloaderProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(apiModuleParam));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(apiModuleParam, httpClientProvider, gsonProvider));
    this.apiClientProvider = DoubleCheck.provider(ApiServiceFactory.create(apiModuleParam, retrofitProvider));
    // The secondary Retrofit is the only consumer of cachedHttpClientProvider.
    this.secondaryRetrofitProvider = DoubleCheck.provider(SecondaryRetrofitFactory.create(apiModuleParam, cachedHttpClientProvider));
    this.secondaryApiClientProvider = DoubleCheck.provider(SecondaryApiServiceFactory.create(apiModuleParam, secondaryRetrofitProvider));
    // Scoped separately, so getConfig returns a UserPreferences object distinct from the one App
    // creates in onCreate.
    this.sessionProvider = DoubleCheck.provider(ConfigFactory.create(networkModuleParam, contextProvider));
  }

  @Override
  public okhttp3.OkHttpClient getClient() {
    return httpClientProvider.get();
  }

  @Override
  public com.squareup.picasso.Picasso getPicasso() {
    return picassoProvider.get();
  }

  @Override
  public TaxiApi getSecondaryApiService() {
    return secondaryApiClientProvider.get();
  }

  @Override
  public TaxiApi getApiService() {
    return apiClientProvider.get();
  }

  @Override
  public UserPreferences getConfig() {
    return sessionProvider.get();
  }

  public static final class DaggerAppComponentBuilder {
    private ApiModule apiModule;

    private NetworkModule networkModule;

    private ContextModule contextModule;

    private PicassoModule picassoModule;

    private DaggerAppComponentBuilder() {
    }

    public DaggerAppComponentBuilder setContextModule(ContextModule contextModuleParam) {
      Preconditions.checkNotNull(contextModuleParam);
      this.contextModule = contextModuleParam;
      return this;
    }

    /**
     * apiModule, networkModule and picassoModule are created with no-argument constructors when
     * not set. A missing ContextModule makes checkBuilderRequirement throw IllegalStateException.
     */
    public AppComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      return new DaggerAppComponent(apiModule, networkModule, contextModule, picassoModule);
    }
  }
}

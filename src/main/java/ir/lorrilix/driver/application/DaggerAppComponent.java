package ir.lorrilix.driver.application;

import android.content.Context;

import com.google.gson.Gson;

import i.a.a;

import ir.lorrilix.driver.network.TaxiApi;

import app.prefs.UserPreferences;

import java.io.File;

public final class DaggerAppComponent implements AppComponent {
  private a<ir.lorrilix.driver.network.TaxiApi> apiClientProvider;

  private a<ir.lorrilix.driver.network.TaxiApi> secondaryApiClientProvider;

  private a<Context> contextProvider;

  private a<okhttp3.OkHttpClient> httpClientProvider;

  private a<UserPreferences> sessionProvider;

  private a<okhttp3.OkHttpClient> cachedHttpClientProvider;

  private a<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  private a<File> cacheFileProvider;

  private a<okhttp3.Cache> cacheProvider;

  private a<retrofit2.Retrofit> secondaryRetrofitProvider;

  private a<retrofit2.Retrofit> retrofitProvider;

  private a<Gson> gsonProvider;

  private a<com.squareup.picasso.OkHttp3Downloader> picassoDownloaderProvider;

  private a<com.squareup.picasso.Picasso> picassoProvider;

  private DaggerAppComponent(NetworkModule2 networkModule2Param, NetworkModule networkModuleParam, ContextModule contextModuleParam, PicassoModule picassoModuleParam) {

    initialize(networkModule2Param, networkModuleParam, contextModuleParam, picassoModuleParam);
  }

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule2 networkModule2Param, final NetworkModule networkModuleParam, final ContextModule contextModuleParam, final PicassoModule picassoModuleParam){
    this.loggingInterceptorProvider = f.a.a.a(InterceptorFactory.create(networkModuleParam));
    this.contextProvider = f.a.a.a(ContextProvider.create(contextModuleParam));
    this.cacheFileProvider = f.a.a.a(CacheDirFactory.create(networkModuleParam, contextProvider));
    this.cacheProvider = f.a.a.a(CacheFactory.create(networkModuleParam, cacheFileProvider));
    this.cachedHttpClientProvider = f.a.a.a(ClientFactory.create(networkModuleParam, loggingInterceptorProvider, contextProvider, cacheProvider));
    this.httpClientProvider = f.a.a.a(AltClientFactory.create(networkModuleParam, loggingInterceptorProvider, contextProvider, cacheProvider));
    this.picassoDownloaderProvider = f.a.a.a(DownloaderFactory.create(picassoModuleParam, httpClientProvider));
    this.picassoProvider = f.a.a.a(PicassoFactory.create(picassoModuleParam, contextProvider, picassoDownloaderProvider));
    this.gsonProvider = f.a.a.a(GsonFactory.create(networkModule2Param));
    this.retrofitProvider = f.a.a.a(RetrofitFactory.create(networkModule2Param, httpClientProvider, gsonProvider));
    this.apiClientProvider = f.a.a.a(ApiServiceFactory.create(networkModule2Param, retrofitProvider));
    this.secondaryRetrofitProvider = f.a.a.a(AltRetrofitFactory.create(networkModule2Param, cachedHttpClientProvider));
    this.secondaryApiClientProvider = f.a.a.a(AltApiServiceFactory.create(networkModule2Param, secondaryRetrofitProvider));
    this.sessionProvider = f.a.a.a(ConfigFactory.create(networkModuleParam, contextProvider));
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
  public TaxiApi getApiService() {
    return secondaryApiClientProvider.get();
  }

  @Override
  public TaxiApi getAltApiService() {
    return apiClientProvider.get();
  }

  @Override
  public UserPreferences getConfig() {
    return sessionProvider.get();
  }

  public static final class DaggerAppComponentBuilder {
    private NetworkModule2 networkModule2;

    private NetworkModule networkModule;

    private ContextModule contextModule;

    private PicassoModule picassoModule;

    private DaggerAppComponentBuilder() {
    }

    public DaggerAppComponentBuilder setContextModule(ContextModule contextModuleParam) {
      f.a.b.b(contextModuleParam);
      this.contextModule = contextModuleParam;
      return this;
    }

    public AppComponent build() {
      if (networkModule2 == null) {
        this.networkModule2 = new NetworkModule2();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      f.a.b.a(contextModule, ContextModule.class);
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      return new DaggerAppComponent(networkModule2, networkModule, contextModule, picassoModule);
    }
  }
}

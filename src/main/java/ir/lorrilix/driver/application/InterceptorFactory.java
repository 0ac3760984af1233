/*
 * Supplies the OkHttp logging interceptor from NetworkModule.provideLoggingInterceptor, with no
 * other inputs; ClientFactory takes this type as its first dependency. provideInterceptor throws a
 * NullPointerException if the module returns null.
 */
package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterceptorFactory implements Provider<okhttp3.logging.HttpLoggingInterceptor> {
  private final NetworkModule module;

  public InterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    return provideInterceptor(module);
  }

  public static okhttp3.logging.HttpLoggingInterceptor provideInterceptor(NetworkModule instance) {
    okhttp3.logging.HttpLoggingInterceptor interceptor = instance.provideLoggingInterceptor();
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  public static InterceptorFactory create(NetworkModule module) {
    return new InterceptorFactory(module);
  }
}

package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

public final class InterceptorFactory implements a<okhttp3.logging.HttpLoggingInterceptor> {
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
    b.d(interceptor);
    return interceptor;
  }

  public static InterceptorFactory create(NetworkModule module) {
    return new InterceptorFactory(module);
  }
}

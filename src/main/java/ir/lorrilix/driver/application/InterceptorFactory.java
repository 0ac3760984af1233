package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterceptorFactory implements Provider<j.j0.a> {
  private final NetworkModule module;

  public InterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public j.j0.a get() {
    return provideInterceptor(module);
  }

  public static j.j0.a provideInterceptor(NetworkModule instance) {
    j.j0.a interceptor = instance.provideLoggingInterceptor();
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  public static InterceptorFactory create(NetworkModule module) {
    return new InterceptorFactory(module);
  }
}

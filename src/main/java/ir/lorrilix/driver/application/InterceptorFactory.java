package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

public final class InterceptorFactory implements a<j.j0.a> {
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
    b.d(interceptor);
    return interceptor;
  }

  public static InterceptorFactory create(NetworkModule module) {
    return new InterceptorFactory(module);
  }
}

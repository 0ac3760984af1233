// Stands in for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as the obfuscated files name it (retrofit2.adapter.rxjava2.g_2); the client retrofit2.r answers with g.a.g_2.
package retrofit2.adapter.rxjava2;

public final class g_2 {
  private g_2() {}

  /** create */
  public static g_2 d() {
    return new g_2();
  }
}

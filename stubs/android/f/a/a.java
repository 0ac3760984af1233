// Stands in for dagger.internal.DoubleCheck as the obfuscated files name it (f.a.a); hands on to Dagger's DoubleCheck.
package f.a;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class a {
  private a() {}

  /**
   * DoubleCheck.provider: the wrapped provider's value is made once and kept. Takes any
   * javax.inject.Provider (i.a.a is one; DaggerCommentComponent hands in a plain one).
   */
  public static <T> i.a.a<T> a(Provider<T> provider) {
    Provider<T> once = DoubleCheck.provider(provider);
    return once::get;
  }
}

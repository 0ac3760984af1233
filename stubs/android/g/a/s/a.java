// Stands in for io.reactivex.schedulers.Schedulers as the obfuscated files name it (g.a.s.a); hands on to RxJava's Schedulers.
package g.a.s;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
  private a() {}

  /** io */
  public static Scheduler b() {
    return Schedulers.io();
  }
}

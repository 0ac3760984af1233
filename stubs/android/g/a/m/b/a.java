// Stands in for io.reactivex.android.schedulers.AndroidSchedulers as the obfuscated files name it (g.a.m.b.a); an RxJava scheduler on the main Looper.
package g.a.m.b;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
  private a() {}

  /** mainThread: work is posted to the main Looper. */
  public static Scheduler a() {
    return Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
  }
}

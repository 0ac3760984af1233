// Stands in for io.reactivex.Observable as the obfuscated files name it (g.a.g_2); hands on to a real io.reactivex.Observable.
package g.a;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public final class g_2<T> {
  private final Observable<T> source;

  public g_2(Observable<T> source) {
    this.source = source;
  }

  /** observeOn */
  public g_2<T> i(Scheduler scheduler) {
    return new g_2<>(source.observeOn(scheduler));
  }

  /** subscribeOn */
  public g_2<T> n(Scheduler scheduler) {
    return new g_2<>(source.subscribeOn(scheduler));
  }

  /** subscribeWith: subscribes the observer and hands it back. */
  public <E extends Observer<? super T>> E o(E observer) {
    return source.subscribeWith(observer);
  }
}

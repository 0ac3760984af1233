// Stands in for org.greenrobot.eventbus.EventBus as the obfuscated files name it (org.greenrobot.eventbus.c); hands on to EventBus.getDefault().
package org.greenrobot.eventbus;

public final class c {
  private static final c DEFAULT = new c();

  private c() {}

  /** getDefault */
  public static c c() {
    return DEFAULT;
  }

  /** post */
  public void m(Object event) {
    EventBus.getDefault().post(event);
  }

  /** postSticky */
  public void p(Object event) {
    EventBus.getDefault().postSticky(event);
  }
}

/*
 * Callback used by TravelRequester: any success values, or only an error message.
 */
package ir.lorrilix.driver.network;

public interface ResultCallback {

  public abstract void onSuccess(Object... args);
  public abstract void onError(String errorMessage);
}

/*
 * Receives an API outcome: any success values, or an error code, message and JSON node.
 */
package ir.lorrilix.driver.network;

import com.google.gson.JsonElement;

public interface ApiCallback {

  public abstract void onSuccess(Object... args);
  public abstract void onErrorResponse(int errorCode, String errorMessage, JsonElement resultNode);

}

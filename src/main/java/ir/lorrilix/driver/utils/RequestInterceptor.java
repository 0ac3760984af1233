/*
 * Adds the Accept and accept-language headers to every request. The session language is read again
 * each time, so a change applies to the next request.
 */
package ir.lorrilix.driver.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the API clients; asks the server for JSON answers in the session's
 * language (as App.buildSocketPayload does for the socket).
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any earlier value with the same name. The language is cut to its first
        // two characters; for example, "en-US" gives "en".
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").header("accept-language", ir.lorrilix.driver.application.App.getInstance().getSession().getLanguage().substring(0, 2)).build());
    }
}

/*
 * Interceptor that repeats a request until it gets a successful response, making at most
 * maxRetries + 1 attempts.
 */
package net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // attempts are counted per request
        int retryCount = 0;
        IOException exception = null;
        Response response = null;
        boolean success = false;

        // With maxRetries 2, the loop runs for counts 0, 1 and 2, which makes three attempts in
        // all.
        while (retryCount <= maxRetries) {
            try {
                if (response != null) {
                    // The earlier unsuccessful response is closed before the next attempt replaces
                    // it.
                    response.close();
                }
                response = chain.proceed(chain.request());
                if (response.isSuccessful()) {
                    success = true;
                    break;
                }
                // an unsuccessful response replaces an earlier failure
                exception = null;
            } catch (IOException e) {
                exception = e;
            }
            retryCount++;
        }
        // If the last attempt threw, its exception is raised. If the last attempt returned an
        // error response, that response is returned still open.
        if (!success && exception != null) {
            throw exception;
        }

        return response;
    }
}

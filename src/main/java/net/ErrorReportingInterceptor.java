/*
 * Interceptor that tells a RequestListener when a request fails, either with an HTTP status of 400
 * or above or with an I/O error.
 */
package net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ErrorReportingInterceptor implements Interceptor {

    public RequestListener requestListener;

    public ErrorReportingInterceptor(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            if (response.code() >= 400) {
                requestListener.onRequestFailed(request);
            }
            return response;
        } catch (IOException e) {
            // The listener is notified before the exception is rethrown unchanged, so reporting
            // never swallows the failure.
            requestListener.onRequestFailed(request);
            throw e;
        }
    }
}

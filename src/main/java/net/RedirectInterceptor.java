/*
 * Interceptor that resends the original request to the final URL when a response has status 300 or
 * above and came from a URL other than the one requested.
 */
package net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RedirectInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() < 300) {
            return response;
        }
        //Same URL as requested: no redirect was followed
        if (request.url().equals(response.request().url())) {
            return response;
        }
        //Preparing new request url
        Request newRequest = request.newBuilder()
                .url(response.request().url())
                .build();
        //resend the request
        response.close();
        // The original method, headers and body are kept and only the URL changes. The first
        // response was closed just above, and this second response is returned whatever its
        // status.
        response = chain.proceed(newRequest);

        return response;
    }
}

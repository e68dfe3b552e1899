/*
 * Builds an OkHttp interceptor from "Name: value" lines once, then appends those headers to every
 * request that passes through it.
 */
package net;

import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds fixed headers to every request. Each header is one "Name: value" string.
 */
public class HeaderInterceptor {

    public Interceptor withHeaders(List<String> headers) {
        Headers.Builder builder = new Headers.Builder();
        for (String line : headers) {
            // Headers.Builder.add splits each line at its first colon and throws for a line
            // without one, so a bad entry fails when withHeaders is called.
            builder.add(line);
        }
        Headers added = builder.build();
        return chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (int i = 0; i < added.size(); i++) {
                request.addHeader(added.name(i), added.value(i));
            }
            return chain.proceed(request.build());
        };
    }
}

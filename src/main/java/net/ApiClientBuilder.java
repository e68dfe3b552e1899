/*
 * Builds Retrofit service proxies on an OkHttp client configured from the builder's public fields.
 * create assembles interceptors, timeouts, proxy, DNS and an optional disk cache. It then stores
 * the service per interface class in a static map. Fields must therefore be set before the first
 * create for a type, because later changes, and other builders, do not affect that type again.
 */
package net;

import android.content.Context;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiClientBuilder {

    public String baseUrl;
    /**
     * The map is static and keyed only by service class, so every builder in the process shares
     * it. The first create of a type fixes that type's base URL and client.
     */
    public static final Map<Class, Object> serviceCache = new ConcurrentHashMap<>();
    public Converter.Factory converterFactory;
    public CallAdapter.Factory callAdapterFactory;
    public boolean headerInterceptorEnabled = true;
    public boolean redirectEnabled = true;
    public List<Interceptor> interceptors = new ArrayList<>();
    public List<Interceptor> networkInterceptors = new ArrayList<>();
    /**
     * These timeouts are in seconds, since create passes TimeUnit.SECONDS.
     */
    public long connectTimeout = 8;
    public long readTimeout = 8;
    public long writeTimeout = 8;
    public int retryCount = 0;
    public List<String> headers = new ArrayList<>();
    public Dns dns = Dns.SYSTEM;
    public Context context;
    /**
     * This is 10 * 1024 * 1024 = 10485760 bytes, and it is used only when a new Cache is opened.
     */
    public long cacheSize = 10 * 1024 * 1024;
    public File cacheDir;
    /**
     * Opened by the first create with a context; later creates on this builder with the same
     * cacheDir share it, as one directory takes one open cache.
     */
    public Cache cache;
    public boolean useProxy = false;
    public RequestListener requestListener;

    public ApiClientBuilder(String url) {
        baseUrl = url;
    }

    public ApiClientBuilder setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }

    public <T> T create(Class<T> type) {
        if (serviceCache.containsKey(type)) {
            return (T) serviceCache.get(type);
        }
        // The method locks on the class object and checks the map again, so two threads racing on
        // one type build it only once.
        synchronized (type) {
            if (serviceCache.containsKey(type)) {
                return (T) serviceCache.get(type);
            }
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            if (converterFactory != null) {
                builder.addConverterFactory(converterFactory);
            }
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS);
            if (!useProxy) {
                httpClientBuilder.proxy(Proxy.NO_PROXY);
            }
            httpClientBuilder.dns(dns);
            // Application interceptors run in the order they are added: redirect handling, caller
            // interceptors, error reporting, headers, retry, then offline cache control. Each one
            // wraps the interceptors added after it.
            if (redirectEnabled) {
                httpClientBuilder.addInterceptor(new RedirectInterceptor());
            }
            for (Interceptor it : interceptors) {
                httpClientBuilder.addInterceptor(it);
            }

            if (requestListener != null) {
                httpClientBuilder.addInterceptor(new ErrorReportingInterceptor(requestListener));
            }

            if (headerInterceptorEnabled) {
                httpClientBuilder.addInterceptor(new HeaderInterceptor().withHeaders(headers));
            }
            if (retryCount > 0) {
                httpClientBuilder.addInterceptor(new RetryInterceptor(retryCount));
            }
            if (context != null) {
                if (cacheDir == null) {
                    cacheDir = new File(context.getCacheDir(), "okhttp");
                }
                // A new Cache is opened only when none exists or its directory differs from
                // cacheDir, which defaults to an okhttp folder under the app cache directory.
                if (cache == null || !cache.directory().equals(cacheDir)) {
                    cache = new Cache(cacheDir, cacheSize);
                }
                httpClientBuilder.cache(cache);
                httpClientBuilder.addInterceptor(new OfflineCacheInterceptor(context));
            }
            // Network interceptors are added last and run around each real network exchange, so
            // OkHttp skips them for responses served from cache.
            for (Interceptor it : networkInterceptors) {
                httpClientBuilder.addNetworkInterceptor(it);
            }
            builder.client(httpClientBuilder.build());
            if (callAdapterFactory != null) {
                builder.addCallAdapterFactory(callAdapterFactory);
            }
            T service = builder.build().create(type);
            serviceCache.put(type, service);
            return service;
        }
    }

    public ApiClientBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }
}

/*
 * Interceptor that rewrites each request's cache control based on the device's connectivity. With
 * no connected active network it demands a cached response; otherwise it bypasses the cache and
 * goes to the network.
 */
package net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {

    public Context context;

    public OfflineCacheInterceptor(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        boolean hasNetwork = isNetworkAvailable();
        // With FORCE_CACHE and nothing cached, OkHttp answers with a 504 instead of reaching the
        // network.
        return chain.proceed(request.newBuilder().cacheControl(!hasNetwork ? CacheControl.FORCE_CACHE : CacheControl.FORCE_NETWORK).build());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

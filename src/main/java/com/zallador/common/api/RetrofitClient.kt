package com.zallador.common.api

import app.image.AppComponents
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one holder of the backend client. The base URL is the app's server config, unless the
 * system property "backend.url" points it elsewhere (the stand-in server in stubs/).
 */
object RetrofitClient {
    /**
     * One OkHttpClient serves every Retrofit built here, so its timeouts and connection pool
     * survive a change of base URL.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private var retrofit: Retrofit? = null

    /**
     * This is read on every access, so a new property or server config takes effect at the next
     * create.
     */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("backend.url") ?: AppComponents.serverConfig.getUrl("base_url")

    @JvmStatic
    @Synchronized
    fun <T> create(service: Class<T>): T {
        val url = baseUrl
        var current = retrofit
        // A new Retrofit is built only when the base URL text changes. Retrofit.Builder.baseUrl
        // throws when the URL's path does not end in "/".
        if (current == null || current.baseUrl().toString() != url) {
            current = Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
            retrofit = current
        }
        return current!!.create(service)
    }

    /**
     * Each access builds a new proxy. A caller that keeps one stays on the base URL it was built
     * with.
     */
    @JvmStatic
    val api: ApiService
        get() = create(ApiService::class.java)
}

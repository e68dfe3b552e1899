/*
 * Callback that ErrorReportingInterceptor invokes with the request that failed.
 */
package net;

import okhttp3.Request;

public interface RequestListener {
    void onRequestFailed(Request request);
}

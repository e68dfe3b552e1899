// Stand-in for GroMore's GMNetworkRequestInfo (fallback network of a splash load).
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {
}

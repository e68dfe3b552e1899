// Stand-in for GroMore's GMAdEcpmInfo; the stand-in ads carry no bid price, so none is given.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    public String getPreEcpm() {
        return null;
    }
}

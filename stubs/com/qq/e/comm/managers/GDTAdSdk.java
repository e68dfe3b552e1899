// Stand-in for the GDT SDK's GDTAdSdk: its manager gives the SDK info and buyer id that a server
// bidding request carries (empty here: no GDT SDK runs).
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getSDKInfo(String posId) {
        return "";
    }

    public String getBuyerId(Map<String, Object> extra) {
        return "";
    }
}

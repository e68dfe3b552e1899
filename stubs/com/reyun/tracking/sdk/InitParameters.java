// Stand-in for the ReYun Tracking SDK's start parameters (not served): the fields the app sets.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oid;
    public String oaid;
}

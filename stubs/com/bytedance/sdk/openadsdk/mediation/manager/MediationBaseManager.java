// Stand-in for Pangle's MediationBaseManager; the stand-in ads carry no bid price.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }
}

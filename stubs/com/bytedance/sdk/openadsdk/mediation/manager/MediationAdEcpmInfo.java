// Stand-in for Pangle's MediationAdEcpmInfo.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    /**
     * Always "0" here, where Pangle gives the shown ad's price.
     */
    public String getEcpm() {
        return "0";
    }
}

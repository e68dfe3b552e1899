// Stand-in for Pangle's TTAdDislike (its callback interface only).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
        void onCancel();
        void onShow();
    }
}

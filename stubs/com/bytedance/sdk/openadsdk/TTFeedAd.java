// Stand-in for Pangle's TTFeedAd (express): render() makes a placeholder view of the accepted
// size; it reports shown once attached, and a tap on it picks the dislike option.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.AdStandIn;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFeedAd {
    private final Context context;
    private final AdSlot slot;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private View view;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void render() {
        view = AdStandIn.view(context, slot.codeId);
        // A tap reports a dislike and never onAdClick, whereas in Pangle a tap on the ad is a
        // click and a dislike comes from its close control.
        view.setOnClickListener(v -> {
            if (dislike != null) dislike.onSelected(0, "不感兴趣", false);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                renderListener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        AdStandIn.post(() -> renderListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight, true), 0);
    }

    public View getAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }
}

/*
 * Supplies a WebView chrome client whose default video poster is never null: the platform's own
 * poster when one exists, otherwise a bitmap decoded from an app mipmap resource.
 */
package com.zallador.common.webView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.webkit.WebChromeClient;
import com.zallador.common.CommonApplication;
import com.zallador.common.R;

import androidx.annotation.Keep;

@Keep
public class RobustWebChromeClient extends WebChromeClient {

    /**
     * Falls back to the app logo when no default video poster is available.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        // The resources come from the application-wide context, so decoding needs no Activity
        // reference.
        Bitmap bitmap = super.getDefaultVideoPoster() == null ?
                BitmapFactory.decodeResource(CommonApplication.Companion.getContext().getResources(), R.mipmap.mine_logo) :
                super.getDefaultVideoPoster();
        return bitmap;
    }
}

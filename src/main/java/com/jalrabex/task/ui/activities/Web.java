/*
 * Shows a web page whose URL and title arrive as Intent extras built by startWebIntent. initOthers
 * reads the extras into bound fields and shows a loading dialog, which the bound WebViewClient
 * dismisses when a page finishes loading. Links starting with "activity" leave the WebView as
 * system VIEW intents, and any click on the screen closes it.
 */
package com.jalrabex.task.ui.activities;

import binding.BindVariables;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseActivity;
import com.tortazo.databinding.widget.WebView;

public class Web extends BaseActivity implements BindData.OnClickListener {

    public ObservableField<String> myTitle = new ObservableField<>("这是标题");
    public ObservableField<String> url = new ObservableField<>("");
    public ObservableBoolean showTitle = new ObservableBoolean(false);
    /**
     * Created in initOthers and dismissed on the first finished page; it stays null if the screen
     * closes early for lack of an Intent.
     */
    private Dialog webLoadingDialog;

    public ObservableField<WebView.JsListener> jsListenerObservableField = new ObservableField<>(new WebView.JsListener() {
        @Override
        public void jsLoad(String order, String... data) {

        }
    });

    public WebViewClient webViewClient = new WebView.DefWebViewClient() {

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            if (webLoadingDialog != null && webLoadingDialog.isShowing()) {
                webLoadingDialog.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Links with the "activity" scheme are handed to the system as VIEW intents
            if (url.startsWith("activity")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Packs the URL and title under the keys that initOthers reads back; ChangeActivity uses this
     * to open the rules page.
     */
    public static Intent startWebIntent(Context activity, String url, String title) {
        Intent intent = new Intent(activity, Web.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.bindVariable, this);
    }

    @Override
    public void initOthers() {
        super.initOthers();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        // With no Intent there is nothing to load, so the screen closes before the loading dialog
        // is created.
        if (intent == null) {
            finish();
            return;
        }

        url.set(intent.getStringExtra("url"));
        myTitle.set(intent.getStringExtra("title"));

        // Stays up until onPageFinished dismisses it.
        webLoadingDialog = Manager.getInstance().loadingDialog(this);
        webLoadingDialog.show();
    }

    @Override
    public int layout() {
        return R.layout.activity_web;
    }

    @Override
    public void onClick(int v) {
        finish();
    }

}

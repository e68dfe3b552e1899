package com.tortazo.databinding.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A web view bound from data: its url, the listeners the page's script calls through the
 * "native" object (jsLoad for actions, data for queries), and a page function (method) that
 * native code calls with params.
 */
public class WebView extends android.webkit.WebView {

    /** An action the page asks for: a flag and its arguments. */
    public interface JsListener {
        void jsLoad(String flag, String... data);
    }

    /** A value the page asks for: a flag and its arguments; the answer goes back to the page. */
    public interface DataListener {
        String data(String flag, String... data);
    }

    /** Keeps every page in this view. */
    public static class DefWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Returning false lets this view load the url itself.
            return false;
        }
    }

    private JsListener jsListener;
    private DataListener dataListener;
    private String method;
    private String url;

    public WebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new DefWebViewClient());
        // The page reaches Bridge as window.native, and only its @JavascriptInterface methods are
        // visible to the script.
        addJavascriptInterface(new Bridge(), "native");
    }

    /** Loads the url when it is new and not empty. */
    public void setUrl(String url) {
        // Rebinding the same url does not reload the page.
        if (TextUtils.isEmpty(url) || url.equals(this.url)) {
            return;
        }
        this.url = url;
        loadUrl(url);
    }

    public void setJsListener(JsListener jsListener) {
        this.jsListener = jsListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /** Calls the page function named by method with params as its string arguments. */
    public void setParams(List<String> params) {
        // Nothing runs until a method is set; an empty list still calls method().
        if (TextUtils.isEmpty(method) || params == null) {
            return;
        }
        StringBuilder script = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; i < params.size(); i++) {
            if (i > 0) {
                script.append(',');
            }
            // JSONObject.quote turns each param into a JavaScript string literal and null into an
            // empty one, so method f with params a and b"c gives javascript:f("a","b\"c").
            script.append(JSONObject.quote(params.get(i) == null ? "" : params.get(i)));
        }
        script.append(')');
        evaluateJavascript(script.toString(), null);
    }

    private static String[] args(String json) {
        // A missing or empty argument string gives no arguments.
        if (TextUtils.isEmpty(json)) {
            return new String[0];
        }
        try {
            JSONArray array = new JSONArray(json);
            String[] out = new String[array.length()];
            for (int i = 0; i < out.length; i++) {
                // optString turns each element into text, so ["a",1] gives {"a","1"}.
                out[i] = array.optString(i);
            }
            return out;
        } catch (JSONException e) {
            // Text that is not a JSON array is passed on whole as the only argument.
            return new String[]{json};
        }
    }

    /** What the page's script sees as window.native; the arguments come as a JSON array. */
    private class Bridge {
        @JavascriptInterface
        public void jsLoad(String flag, String data) {
            if (jsListener != null) {
                jsListener.jsLoad(flag, args(data));
            }
        }

        @JavascriptInterface
        public String data(String flag, String data) {
            // Without a listener the page gets the string "null".
            return dataListener == null ? "null" : dataListener.data(flag, args(data));
        }
    }
}

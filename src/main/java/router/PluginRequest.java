/*
 * A fluent request for a plugin by name. The put methods and setDefaultValue store parameters and
 * a fallback value, and each returns this so calls can be chained. open then passes the whole
 * request to TRouter.getInstance().navigate. Because it extends PluginInfo, bindPlugin can fill
 * type, name and enabled directly on the same object.
 */
package router;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PluginRequest extends PluginInfo {

    public String pluginName;
    public String defaultValue;

    public Map<String, Object> params = new HashMap<>();

    public PluginRequest(String pluginName) {
        this.pluginName = pluginName;
    }

    public PluginRequest putInt(String key, int value) {
        // params is a HashMap, so a later put with the same key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    public PluginRequest putString(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PluginRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public PluginRequest setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public Object openWithoutContext() {
        // Passes a null Context, so the navigate call must cope without one.
        return open(null);
    }

    public Object open(Context context) {
        return TRouter.getInstance().navigate(context, this);
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

}

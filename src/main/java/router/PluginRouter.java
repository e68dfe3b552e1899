/*
 * Finds plugins by name, looking first in localPlugins and then in pluginRegistry, which init
 * fills from PluginTable.getPlugins. init must run before any lookup that misses localPlugins,
 * because pluginRegistry starts as null. bindPlugin copies the entry it finds onto the request, or
 * logs and returns false.
 */
package router;

import android.content.Context;

import cn.thinkingdata.android.utils.TDLog;

import java.util.HashMap;
import java.util.Map;

public class PluginRouter {

    public static Map<String, PluginInfo> pluginRegistry = null;

    public static Map<String, PluginInfo> localPlugins = new HashMap<>();

    public static synchronized void init(Context context) {
        pluginRegistry = PluginTable.getPlugins();
    }

    public static boolean bindPlugin(PluginRequest request) {

        PluginInfo pluginInfo = localPlugins.get(request.getPluginName());

        // A local entry with the same name takes precedence over the registry entry.
        if (pluginInfo == null) {
            pluginInfo = pluginRegistry.get(request.getPluginName());
        }

        if (pluginInfo == null) {
            TDLog.e("ThinkingAnalytics.TRouter", "未找到插件：" + request.getPluginName());
            return false;
        }
        request.setType(pluginInfo.getType());
        request.setName(pluginInfo.getName());
        request.setEnabled(pluginInfo.isEnabled());

        return true;
    }

}

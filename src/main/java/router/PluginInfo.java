/*
 * A mutable holder for a plugin's type, name and enabled flag. It is filled through the
 * constructor or create, or field by field through setters, as PluginRouter.bindPlugin does when
 * it copies registry data onto a request.
 */
package router;

public class PluginInfo {

    public PluginType type;

    public String name;

    public boolean enabled;

    public PluginInfo() {
    }

    public PluginInfo(PluginType type, String clazz, String name, boolean enabled) {
        this.type = type;
        this.name = name;
        this.enabled = enabled;
    }

    public static PluginInfo create(PluginType type, String clazz, String name, boolean enabled) {
        return new PluginInfo(type, clazz, name, enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(PluginType type) {
        this.type = type;
    }

    public PluginType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}

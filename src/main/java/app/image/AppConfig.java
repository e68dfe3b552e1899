/*
 * Wraps one private SharedPreferences file behind a single static instance. init must run before
 * any read or write, because prefs() uses the stored context on each call. Reads fall back to
 * defaults ("" for strings, false, 0), writes are applied asynchronously, and objects go through
 * one shared Gson as JSON text.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's one key-value store. Values are kept in SharedPreferences, so they survive a restart;
 * objects are kept as JSON.
 */
public final class AppConfig {
    private static final String FILE = "app_config";
    private static final AppConfig INSTANCE = new AppConfig();
    private static final Gson GSON = new Gson();
    private static Context context;

    private AppConfig() {
    }

    public static void init(Context appContext) {
        // Keeps the application context when there is one, so the static field does not hold an
        // activity.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /**
     * get and getInstance return the same instance.
     */
    public static AppConfig get() {
        return INSTANCE;
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return getString(key);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // A missing key gives null rather than a default object.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putModel(String key, Object model) {
        prefs().edit().putString(key, GSON.toJson(model)).apply();
    }

    /** Stores a String, Boolean or Integer as itself and any other object as JSON. */
    public void put(String key, Object value) {
        // Only Boolean, Integer and String keep their own type; a Long such as 5L becomes the JSON
        // text "5" and must be read back with getString or getObject, not getInt.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof String || value == null) {
            putString(key, (String) value);
        } else {
            putModel(key, value);
        }
    }
}

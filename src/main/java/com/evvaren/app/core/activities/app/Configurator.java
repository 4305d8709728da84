/*
 * Holds app-wide settings in one static map shared through a single instance that the nested
 * Holder class creates on first use. Callers chain withApiHost and withWebHost, then call
 * config(), which stores the ready flag and the handler and fills in host keys that are still
 * unset. getConfiguration returns a value only after config() has stored the ready flag, and
 * throws when a key has no value.
 */
package com.evvaren.app.core.activities.app;

import android.os.Handler;

import java.util.HashMap;

public final class Configurator {

    public static final HashMap<Object, Object> CORE_CONFIGS = new HashMap<>();

    /**
     * Created when the class loads, so Handler() binds to the loading thread's Looper and throws
     * on a thread that has none.
     */
    private static final Handler HANDLER = new Handler();

    private Configurator() {
        CORE_CONFIGS.put(ConfigType.CONFIG_READY.name(), false);
    }

    final HashMap<Object, Object> getCatConfigs() {
        return CORE_CONFIGS;
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 完成配置
     */
    public void config() {
        CORE_CONFIGS.put(ConfigType.CONFIG_READY, true);
        CORE_CONFIGS.put(ConfigType.HANDLER, HANDLER);
        CORE_CONFIGS.put(ConfigType.JAVASCRIPT_INTERFACE,ConfigType.JAVASCRIPT_INTERFACE.name());
        // Hosts that are already set are kept, so a withApiHost or withWebHost call made before
        // config() is not overwritten; only unset keys receive the enum's name.
        if (!CORE_CONFIGS.containsKey(ConfigType.API_HOST)) {
            CORE_CONFIGS.put(ConfigType.API_HOST,ConfigType.API_HOST.name());
        }
        if (!CORE_CONFIGS.containsKey(ConfigType.WEB_HOST)) {
            CORE_CONFIGS.put(ConfigType.WEB_HOST,ConfigType.WEB_HOST.name());
        }

    }

    final HashMap<Object, Object> getCoreConfigs() {
        return CORE_CONFIGS;
    }

    public final Configurator withApiHost(String host) {
        // The host is stored under the ConfigType.API_HOST enum key, matching lookups by that key.
        CORE_CONFIGS.put(ConfigType.API_HOST, host);
        return this;
    }

    public Configurator withWebHost(String host){
        CORE_CONFIGS.put(ConfigType.WEB_HOST,host);
        return this;
    }

    private void checkConfiguration() {
        final boolean isReady = (boolean) CORE_CONFIGS.get(ConfigType.CONFIG_READY);
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready,call configure");
        }
    }

    @SuppressWarnings("unchecked")
    final <T> T getConfiguration(Object key) {
        checkConfiguration();
        final Object value = CORE_CONFIGS.get(key);
        if (value == null) {
            // An absent key and a null value both end here, so this method never returns null.
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        return (T) CORE_CONFIGS.get(key);
    }

    private static class Holder {
        /**
         * The nested class loads on the first getInstance call, which creates the instance exactly
         * once.
         */
        private static Configurator INSTANCE = new Configurator();
    }

}

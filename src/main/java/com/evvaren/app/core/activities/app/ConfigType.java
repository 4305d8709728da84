package com.evvaren.app.core.activities.app;

/**
 * The keys of Configurator's settings.
 */
public enum ConfigType {
    API_HOST,
    WEB_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    HANDLER,
    JAVASCRIPT_INTERFACE
}

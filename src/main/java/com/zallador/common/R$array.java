package com.zallador.common;

/**
 * Holds IDs of array resources, used by name in code and never as literal numbers.
 */
public final class R$array {
    public static final int TDDisPresetProperties = 2130903040;

    private R$array() {
    }
}

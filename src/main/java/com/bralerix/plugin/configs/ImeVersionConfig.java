/*
 * Maps keyboard package names to the lowest versionCode the plugin accepts, filled once in a
 * static initializer and read through getSupportVersion.
 */
package com.bralerix.plugin.configs;

import java.util.HashMap;
import java.util.Map;

/**
 * The lowest versionCode of each keyboard that the plugin supports.
 */
public class ImeVersionConfig {

    private static final Map<String, Integer> SUPPORT_VERSIONS = new HashMap<>();

    static {
        // PETAL needs 100, so installed versionCode 99 gives LowVersionState and 100 passes.
        SUPPORT_VERSIONS.put("com.ikeyboard.theme.petal", 100);
    }

    /**
     * Returns 0, no minimum, for a package that is not in the table.
     */
    public static int getSupportVersion(String packageName) {
        Integer version = SUPPORT_VERSIONS.get(packageName);
        return version == null ? 0 : version;
    }
}

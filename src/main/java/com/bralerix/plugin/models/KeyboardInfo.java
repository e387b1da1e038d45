/*
 * Pairs a keyboard package name with a priority and orders instances by descending priority,
 * comparing the other's priority first, so priority 2 sorts before 1.
 */
package com.bralerix.plugin.models;

/**
 * A keyboard the plugin can point the user at. A higher priority sorts first.
 */
public class KeyboardInfo implements Comparable<KeyboardInfo> {

    public String packageName;

    public int priority;

    public KeyboardInfo(String packageName, int priority) {
        this.packageName = packageName;
        this.priority = priority;
    }

    @Override
    public int compareTo(KeyboardInfo other) {
        return Integer.compare(other.priority, priority);
    }
}

/*
 * Marker state, expected when the keyboard is current and the default input method.
 */
package com.bralerix.plugin.state;

public class ThemeReadyState extends State {

    public ThemeReadyState(String packageName) {
        super(packageName);
    }
}

/*
 * Marker state, expected when the keyboard is installed but not the default input method.
 */
package com.bralerix.plugin.state;

public class InactiveState extends State {

    public InactiveState(String packageName) {
        super(packageName);
    }
}

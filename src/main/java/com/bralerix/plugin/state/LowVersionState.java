/*
 * Marker state, expected when the installed versionCode is below the configured minimum.
 */
package com.bralerix.plugin.state;

public class LowVersionState extends State {

    public LowVersionState(String packageName) {
        super(packageName);
    }
}

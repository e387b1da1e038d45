/*
 * Marker state, expected naming the highest-priority keyboard when none is installed.
 */
package com.bralerix.plugin.state;

public class NotInstalledState extends State {

    public NotInstalledState(String packageName) {
        super(packageName);
    }
}

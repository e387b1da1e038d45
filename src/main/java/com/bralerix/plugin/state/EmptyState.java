/*
 * Marker state, expected with a null package name when no keyboards are listed.
 */
package com.bralerix.plugin.state;

public class EmptyState extends State {

    public EmptyState(String packageName) {
        super(packageName);
    }
}

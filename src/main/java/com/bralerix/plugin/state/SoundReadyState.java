/*
 * Marker state with no fields; only its class distinguishes it.
 */
package com.bralerix.plugin.state;

public class SoundReadyState extends State {

    public SoundReadyState(String packageName) {
        super(packageName);
    }
}

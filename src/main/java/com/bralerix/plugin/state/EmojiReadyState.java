/*
 * Marker state adding nothing; callers tell states apart by class.
 */
package com.bralerix.plugin.state;

public class EmojiReadyState extends State {

    public EmojiReadyState(String packageName) {
        super(packageName);
    }
}

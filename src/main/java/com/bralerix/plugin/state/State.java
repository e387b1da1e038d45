/*
 * Base for every result state; the final package name is set once and may be null.
 */
package com.bralerix.plugin.state;

/**
 * What ImeStateManager found for a keyboard. The subclass names the state.
 */
public abstract class State {

    public final String packageName;

    protected State(String packageName) {
        this.packageName = packageName;
    }
}

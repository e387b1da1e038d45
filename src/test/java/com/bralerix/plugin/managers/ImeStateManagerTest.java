/*
 * Runs the ImeStateManager from getInstance under Robolectric, stages fake packages and input
 * methods with the AppUtilsTest helpers, then checks which State subclass and package name
 * getState returns. Every case sets the keyboard list itself before reading the state instead of
 * relying on an earlier test.
 */
package com.bralerix.plugin.managers;

import static com.bralerix.plugin.utils.AppUtilsTest.install;
import static com.bralerix.plugin.utils.AppUtilsTest.setImes;
import static org.junit.Assert.assertEquals;

import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.ThemeReadyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImeStateManagerTest {

    private static final String PETAL = "com.ikeyboard.theme.petal";
    private static final String OTHER = "com.example.kb";

    /** Lists PETAL at a lower priority than OTHER, in the wrong order, and reads the state. */
    private State state() {
        ImeStateManager manager = ImeStateManager.getInstance();
        // The list gives the lower priority first, so the expected packages show the choice
        // follows priority and not list position.
        manager.setKeyboardInfos(new ArrayList<>(Arrays.asList(
                new KeyboardInfo(PETAL, 1), new KeyboardInfo(OTHER, 2))));
        return manager.getState(RuntimeEnvironment.getApplication());
    }

    private static void assertState(Class<?> type, String packageName, State state) {
        assertEquals(type, state.getClass());
        assertEquals(packageName, state.packageName);
    }

    @Test
    public void emptyList() {
        ImeStateManager manager = ImeStateManager.getInstance();
        manager.setKeyboardInfos(null);
        // A null list and then an empty one must both give EmptyState with a null package name.
        assertState(EmptyState.class, null, manager.getState(RuntimeEnvironment.getApplication()));
        manager.setKeyboardInfos(new ArrayList<>());
        assertState(EmptyState.class, null, manager.getState(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void nothingInstalledOffersHighestPriority() {
        // With neither package installed, OTHER at priority 2 is offered over PETAL at priority 1.
        assertState(NotInstalledState.class, OTHER, state());
    }

    @Test
    public void tooOldVersion() {
        // 99 is one below the 100 ImeVersionConfig requires for PETAL.
        install(PETAL, 99);
        assertState(LowVersionState.class, PETAL, state());
    }

    @Test
    public void notDefaultInputMethod() {
        install(PETAL, 100);
        setImes(null, PETAL);
        assertState(InactiveState.class, PETAL, state());
    }

    @Test
    public void defaultInputMethodIsThemeReady() {
        install(PETAL, 100);
        setImes(PETAL, PETAL);
        assertState(ThemeReadyState.class, PETAL, state());
    }

    @Test
    public void higherPriorityInstalledWins() {
        install(PETAL, 100);
        // OTHER has no configured minimum, so versionCode 1 passes. Being installed and higher in
        // priority, it is chosen, and it is inactive because PETAL is the default.
        install(OTHER, 1);
        setImes(PETAL, PETAL, OTHER);
        assertState(InactiveState.class, OTHER, state());
    }
}

/*
 * Tests the static AppUtils helpers against Robolectric shadows and provides install and setImes,
 * which ImeStateManagerTest also uses to stage packages and input methods. Package lookups go
 * through the shadow PackageManager, and IME checks rest on the secure default-input-method
 * setting. Store launches are checked through the intents the shadow application records, with
 * checkActivities deciding whether intents no activity resolves get started.
 */
package com.bralerix.plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Both fields come from the same application, so activities started on context are recorded on
     * app.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(context);

    /** Installs a package, as the program finds it through the PackageManager. */
    public static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label comes from the package name, so packageLookups can expect "Label
        // com.example.kb".
        info.applicationInfo.nonLocalizedLabel = "Label " + packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Lists an IME of each package; the one of defaultPackage becomes the default input method. */
    public static void setImes(String defaultPackage, String... packageNames) {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodInfo[] infos = new InputMethodInfo[packageNames.length];
        for (int i = 0; i < infos.length; i++) {
            // The service class is the package name plus .Ime, which gives each package its own
            // IME id for the default setting.
            infos[i] = new InputMethodInfo(packageNames[i], packageNames[i] + ".Ime", "ime", null);
            // A null or unlisted defaultPackage matches nothing, so this call writes no default.
            if (packageNames[i].equals(defaultPackage)) {
                Settings.Secure.putString(app.getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD, infos[i].getId());
            }
        }
        shadowOf((InputMethodManager) app.getSystemService(Application.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Arrays.asList(infos));
    }

    /** Lets one other app handle VIEW of the url, when checkActivities is on. */
    private void handle(String url) {
        // A bare ResolveInfo is enough for the shadow package manager to treat this intent as
        // resolvable.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
    }

    @Test
    public void packageLookups() {
        install("com.example.kb", 42);
        assertTrue(AppUtils.isPackageInstalled(context, "com.example.kb"));
        assertEquals(42, AppUtils.getPackageVersion(context, "com.example.kb"));
        assertEquals("Label com.example.kb", AppUtils.getApplicationName(context, "com.example.kb"));
        // A missing package gives false, version 0 and a null name, not an exception.
        assertFalse(AppUtils.isPackageInstalled(context, "com.example.missing"));
        assertEquals(0, AppUtils.getPackageVersion(context, "com.example.missing"));
        assertNull(AppUtils.getApplicationName(context, "com.example.missing"));
    }

    @Test
    public void imeActivatedOnlyForDefaultInputMethod() {
        // Both packages are listed as IMEs, but only com.example.kb is default, so being listed
        // alone does not count as activated.
        setImes("com.example.kb", "com.example.other", "com.example.kb");
        assertTrue(AppUtils.isImeActivated(context, "com.example.kb"));
        assertFalse(AppUtils.isImeActivated(context, "com.example.other"));
    }

    @Test
    public void gotoGooglePlayOpensPlayStore() {
        AppUtils.gotoGooglePlay(context, "com.example.kb");
        Intent intent = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.kb", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        // The flags are compared for equality, so any extra flag would fail.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        // An empty package name must start no activity.
        AppUtils.gotoGooglePlay(context, "");
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void gotoGooglePlayFallsBackToOtherMarketThenToast() {
        // With checking on and no handler registered, the call starts nothing and shows the
        // no_market toast.
        app.checkActivities(true);
        AppUtils.gotoGooglePlay(context, "com.example.kb");
        assertEquals(context.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());

        // Once the bare market URI has a handler, the started intent keeps the market data but
        // carries no Play Store package.
        handle("market://details?id=com.example.kb");
        AppUtils.gotoGooglePlay(context, "com.example.kb");
        Intent intent = app.getNextStartedActivity();
        assertEquals("market://details?id=com.example.kb", intent.getDataString());
        assertNull(intent.getPackage());
    }

    @Test
    public void startGooglePlayOrByBrowser() {
        String url = "https://example.com/kb";
        // Without activity checking, the explicit Play Store component is started directly.
        AppUtils.startGooglePlayOrByBrowser(context, url);
        assertEquals(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"),
                app.getNextStartedActivity().getComponent());

        // With checking on and only the plain VIEW of the url registered, the intent started has
        // the url as data and no component.
        app.checkActivities(true);
        handle(url);
        AppUtils.startGooglePlayOrByBrowser(context, url);
        Intent intent = app.getNextStartedActivity();
        assertEquals(url, intent.getDataString());
        assertNull(intent.getComponent());
    }
}

/*
 * Static helpers around the Android package manager, input method settings and activity launching.
 * The query helpers turn lookup failures into plain defaults (false, 0 or null) instead of
 * exceptions, so callers can compare results directly. The launch helpers each try a specific
 * handler first and fall back to a more general one: a missing store app falls back to any app
 * that handles market links, or to a browser.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;

import java.util.List;

public class AppUtils {

    /**
     * The built-in literal ends with "kika", not "ikey", so this returns false.
     */
    public static boolean isForIkey() {
        return "themeTheme_rain_drops_kika".endsWith("ikey");
    }

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        boolean isPackageInstalled = true;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException is the signal for a
            // missing package.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isPackageInstalled = false;
        }

        return isPackageInstalled;
    }

    /**
     * Reads versionCode through a context created for the target package and returns 0 if the
     * package cannot be found, so 0 compares as older than any required version.
     */
    public static int getPackageVersion(Context context, String packageName){
        int version = 0;
        try {
            Context remoteContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY|Context.CONTEXT_INCLUDE_CODE);
            PackageInfo info = remoteContext.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public static String getApplicationName(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String appName = null;
        try {
            // GET_UNINSTALLED_PACKAGES lets the lookup also include packages that were uninstalled
            // but kept their data; any exception leaves the result null.
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            ApplicationInfo applicationInfo = info.applicationInfo;
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception ignored) {
        }

        return appName;
    }

    public static boolean isImeActivated(@NonNull Context context, @NonNull String packageName) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String defaultImeId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        List<InputMethodInfo> inputMethodInfoList = inputMethodManager.getInputMethodList();
        boolean isActivated = false;
        for (InputMethodInfo info : inputMethodInfoList) {
            // Matching on the package alone would accept a keyboard that is enabled but not
            // selected; comparing the id with the default input method setting makes this true
            // only for the current keyboard.
            if (info.getPackageName().equals(packageName) && info.getId().equals(defaultImeId)) {
                isActivated = true;
                break;
            }
        }
        return isActivated;
    }

    public static void gotoGooglePlay(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return;
        }
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            // Store-scheme URI, first aimed at the Play Store app by package name.
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // The same intent, with its data and flags, is retried with the package constraint
                // cleared so any app that handles market links can open it.
                intent.setPackage(null);
                context.startActivity(intent);
            } catch (Exception e1) {

                // Reached only when no installed app can handle the link.
                Toast.makeText(context, context.getResources().getString(R.string.no_market),Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void startGooglePlayOrByBrowser(Context ctx, String url) {
        Intent i = null;
        try {
            i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // Targets a specific Play Store activity by class name; if it cannot be started, the
            // exception routes the URL to openBrowser.
            i.setClassName("com.android.vending",
                    "com.android.vending.AssetBrowserActivity");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i);
        } catch (Exception ex) {
            openBrowser(ctx, url);
        }
    }

    public static void openBrowser(Context ctx, String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // NEW_TASK allows starting from a context that is not an activity; any launch failure
            // is swallowed with no feedback.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
        } catch (Exception ex) {
        }
    }
}

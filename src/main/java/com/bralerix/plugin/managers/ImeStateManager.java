/*
 * Picks a usable keyboard from a configured list and reports its readiness as a State object.
 * setKeyboardInfos stores and sorts the candidates in a process-wide singleton. getState walks
 * them in sorted order, asking AppUtils whether each is installed, new enough and selected, and
 * returns a state for the first failed check, or a ready state if all pass. Until a non-empty list
 * is set, getState only returns EmptyState.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;
import com.bralerix.plugin.state.ThemeReadyState;
import com.bralerix.plugin.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class ImeStateManager {

    private static ImeStateManager sInstance;

    /**
     * Candidate keyboards in preference order; null until setKeyboardInfos is called.
     */
    private List<KeyboardInfo> keyboardInfos;

    public static synchronized ImeStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImeStateManager();
        }
        return sInstance;
    }

    private ImeStateManager() {
    }

    /**
     * The caller's list is kept and sorted in place by KeyboardInfo's natural ordering, so later
     * changes to that list are seen here.
     */
    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        this.keyboardInfos = keyboardInfos;
        if (this.keyboardInfos != null)
            Collections.sort(this.keyboardInfos);
    }

    public State getState(Context context) {
        if (keyboardInfos == null || keyboardInfos.size() == 0) {
            return new EmptyState(null);
        }

        String installedImePackageName = null;
        // The first installed package in sorted order wins, and later entries are not checked.
        for (KeyboardInfo keyboardInfo:keyboardInfos) {

            if (AppUtils.isPackageInstalled(context, keyboardInfo.packageName)) {
                // The petal keyboard is only accepted for theme builds
                if (!"themeTheme_rain_drops_kika".startsWith("theme")
                        && keyboardInfo.packageName.equals("com.ikeyboard.theme.petal")) {
                    continue;
                }
                installedImePackageName = keyboardInfo.packageName;
                break;
            }
        }

        if (installedImePackageName == null) {
            // Nothing is installed, so the state names the highest-priority entry, the one to
            // offer for install.
            return new NotInstalledState(keyboardInfos.get(0).packageName);
        }

        // getPackageVersion yields 0 when the lookup fails, which falls below any positive
        // supported version.
        int packageVersion = AppUtils.getPackageVersion(context, installedImePackageName);
        int supportVersion = ImeVersionConfig.getSupportVersion(installedImePackageName);
        if(packageVersion < supportVersion) {

            return new LowVersionState(installedImePackageName);
        }

        if (!AppUtils.isImeActivated(context, installedImePackageName)) {

            return new InactiveState(installedImePackageName);
        }


        // The literal begins with "theme", so with this value the method returns ThemeReadyState
        // and the later branches are not reached.
        if ("themeTheme_rain_drops_kika".startsWith("theme")) {
            return new ThemeReadyState(installedImePackageName);
        } else if ("themeTheme_rain_drops_kika".startsWith("emoji")) {
            return new EmojiReadyState(installedImePackageName);
        } else if ("themeTheme_rain_drops_kika".startsWith("sticker")) {
            return new StickerReadyState(installedImePackageName);
        } else if ("themeTheme_rain_drops_kika".startsWith("sound")) {
            return new SoundReadyState(installedImePackageName);
        } else {

            return new EmptyState(null);
        }
    }


}

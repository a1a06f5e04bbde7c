/*
 * Holds process-wide settings as public static fields and maps fixed UI roles to generated
 * resource ids. Every field gets its default in the static initializer, which runs once when the
 * class is first used. Most accessors return a single R constant. The two splash accessors choose
 * between two drawables based on currentProfile, and isInSupportedModes searches supportedModes.
 * The fields are mutable, so other code can replace the defaults at run time, and the accessors
 * read whatever values are current.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Color;

public class UiResources {

    /**
     * Decides which drawables getSplashPortraitId and getSplashLandscapeId return; it starts as
     * BASE.
     */
    public static AppConfig.Mode currentProfile;

    public static boolean loggingEnabled;

    public static boolean retryEnabled;

    public static boolean verbose;

    public static boolean cacheEnabled;

    public static boolean firstRun;

    public static boolean offlineMode;

    public static int startupMode;

    public static int densityLevel;

    public static boolean touchEnabled;

    public static String sessionToken;

    public static String userAgent;

    public static String referrer;

    public static String cookieDomain;

    public static boolean strictMode;

    public static boolean analyticsEnabled;

    /**
     * The list that isInSupportedModes searches; it starts with PRIMARY and SECONDARY.
     */
    public static AppConfig.DisplayMode[] supportedModes;

    public static boolean autoSync;

    public static int pendingId;

    public static boolean showSplash;

    public static boolean needsUpdate;

    public static String sharedPrefsName;

    public static boolean debugMode;

    public static String pushSenderId;

    public static String trackerNames;

    public static String analyticsTrackingId;

    public static boolean reachable;

    public static String appsFlyerKey;

    public static boolean imageDebug;

    public static boolean tabletLayout;

    public static AppConfig.ConfigFlags defaultTheme;

    public static boolean wifiOnly;

    public static String deviceClass;

    public static String quickKey;

    public static String versionCode;

    public static String tempDir;

    public static CharSequence[] hintTexts;

    public static int dataVersion;

    public static int resourceVersion;

    public static boolean pushEnabled;

    public static boolean requireLaunchData;

    public static boolean adsEnabled;

    public static int backgroundColor;

    public static String appName;

    public static String bundledData;

    public static String kioskTag;

    static {
        // These assignments run before any other code reads a field of this class, so they are the
        // first values anyone sees; later assignments elsewhere are not undone.
        try {
            currentProfile = AppConfig.Mode.BASE;
            loggingEnabled = true;
            retryEnabled = false;
            verbose = false;
            cacheEnabled = false;
            firstRun = false;
            offlineMode = false;
            startupMode = 1;
            densityLevel = 1;
            touchEnabled = false;
            sessionToken = null;
            // The text defaults are computed by the decoder helpers once, during class
            // initialization, rather than being compile-time constants.
            userAgent = CharDecoder.getChars("", 5);
            referrer = CharDecoder.getChars("", 64);
            cookieDomain = CharDecoder.getChars("", 2745);
            strictMode = false;
            analyticsEnabled = false;
            supportedModes = new AppConfig.DisplayMode[]{AppConfig.DisplayMode.PRIMARY,
                    AppConfig.DisplayMode.SECONDARY};
            autoSync = true;
            pendingId = -1;
            showSplash = true;
            needsUpdate = false;
            sharedPrefsName = StringDecoder.subSequence(99, "");
            debugMode = false;
            pushSenderId = CharDecoder.getChars("", 169);
            trackerNames = StringDecoder.subSequence(112, "");
            analyticsTrackingId = CharDecoder.getChars("", 188);
            reachable = false;
            appsFlyerKey = CharDecoder.getChars("", 2583);
            imageDebug = false;
            tabletLayout = true;
            defaultTheme = AppConfig.ConfigFlags.DEFAULT;
            wifiOnly = true;
            deviceClass = StringDecoder.subSequence(43, "");
            quickKey = StringDecoder.subSequence(81, "");
            versionCode = CharDecoder.getChars("", 84);
            tempDir = CharDecoder.getChars("", 48);
            hintTexts = new CharSequence[]{StringDecoder.subSequence(169, "")};
            dataVersion = 1;
            resourceVersion = 1;
            pushEnabled = true;
            requireLaunchData = false;
            adsEnabled = false;
            // Color.BLACK is the packed ARGB int for opaque black.
            backgroundColor = Color.BLACK;
            appName = CharDecoder.getChars("", 273);
            bundledData = CharDecoder.getChars("", 33);
            kioskTag = StringDecoder.subSequence(5, "");
        } catch (ResourceError ignored) {
        }
    }

    /**
     * Like the other one-line accessors, this returns a compile-time id from the generated R
     * class, for lookups through the app's Resources.
     */
    public static int getDeleteMultipleSingleMessageId() {
        return R.string.kDeleteMultipleMessageSingle;
    }

    public static int getTabletPlanetIconId() {
        return R.drawable.tablet_planet_for_app_black;
    }

    public static boolean isInSupportedModes(AppConfig.DisplayMode mode) {
        // A linear search by identity, which works for enum constants. With the default array,
        // PRIMARY and SECONDARY return true and any other mode returns false. A null array makes
        // this throw.
        for (int i = 0; i < supportedModes.length; i++) {
            if (supportedModes[i] == mode) return true;
        }
        return false;
    }

    public static int getSplashPortraitId() {
        try {
            // Any profile other than STANDARD or BASE selects the explorer drawable, so with the
            // default BASE profile the plain portrait splash is returned.
            if (currentProfile != AppConfig.Mode.STANDARD && currentProfile != AppConfig.Mode.BASE) {
                return R.drawable.splash_portrait_tp_explorer;
            }
            return R.drawable.splash_portrait_f;
        } catch (ResourceError ignored) {
            return 0;
        }
    }

    public static int getShakeAnimId() {
        return R.anim.shake;
    }

    public static int getRoundedCornersId() {
        return R.drawable.rounded_corners;
    }

    public static int getDeleteMultipleMessageId() {
        return R.string.kDeleteMultipleMessage;
    }

    public static int getMultipleDownloadMessageId() {
        return R.string.kDownloadMultipleMessage;
    }

    public static int getSingleDownloadMessageId() {
        return R.string.kDownloadMultipleMessageSingle;
    }

    public static int getNotificationIconId() {
        return R.drawable.ic_stat_onesignal_default;
    }

    public static int getCancelDownloadButtonId() {
        return R.string.kCancelDownloadButtonTitle;
    }

    public static int getLogoId() {
        return R.drawable.logo;
    }

    public static int getRowSelectorId() {
        return R.drawable.row_selector;
    }

    public static int getShowDetailButtonId() {
        return R.string.kShowDetailButton;
    }

    public static int getLoginWindowTitleId() {
        return R.string.kTitleForLoginWindow;
    }

    public static int getWebDeveloperId() {
        return R.string.web_developer;
    }

    public static int getListItemLayoutId() {
        return R.layout.list_item;
    }

    public static int getShareAlertStyleId() {
        return R.style.shareAlertStyle;
    }

    public static int getWebMagazineId() {
        return R.string.web_magazine;
    }

    public static int getWanDownloadWarningId() {
        return R.string.kWarningDownloadsAllowedOverWAN;
    }

    public static int getLoginDetailId() {
        return R.string.kDetailForLoginWindow;
    }

    public static int getDeleteMessageId() {
        return R.string.kDeleteMessage;
    }

    public static int getSettingsIconId() {
        return R.drawable.settings;
    }

    public static int getSplashLandscapeId() {
        // Uses the same profile test as getSplashPortraitId, so for a given profile the portrait
        // and landscape images come from the same pair.
        if (currentProfile != AppConfig.Mode.STANDARD && currentProfile != AppConfig.Mode.BASE) {
            return R.drawable.splash_landscape_tp_explorer;
        }
        return R.drawable.splash_landscape_f;
    }

    public static int getOkButtonId() {
        return R.string.kButtonOKTitle;
    }

    public static int getCancelDownloadMessageId() {
        return R.string.kCancelDownloadMessage;
    }

    public static int getWarningTitleId() {
        return R.string.kTitleForWarningMessages;
    }

    public static int getLoginButtonTitleId() {
        return R.string.kTitleForLoginButton;
    }

    public static int getLogoutButtonTitleId() {
        return R.string.kTitleForLogoutButton;
    }

    public static int getCancelId() {
        return R.string.kButtonCancelTitle;
    }

    public static int getDeleteConfirmId() {
        return R.string.kButtonDeleteTitle;
    }

    public static int getDeleteTitleId() {
        return R.string.kTitleForDeleteMessages;
    }

    public static int getFlavorStringId() {
        return R.string.app_flavor;
    }
}

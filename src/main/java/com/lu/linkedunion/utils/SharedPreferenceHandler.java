/*
 * Stores the app's settings and session values in one private SharedPreferences file, opened
 * through LinkedUnionApp.get() on each access, so LinkedUnionApp.onCreate must have run first.
 * saveSettings copies the server's settings object key by key. The typed getters read those keys
 * back, with a default for any key never stored, and the colour getters also fall back when the
 * stored text is not a valid colour. The remaining getters and setters keep the login, walkthrough
 * and registration flags as booleans and the member's id, version, calendar and language as
 * strings. Every write uses apply(), so later reads in the same process already see it.
 */
package com.lu.linkedunion.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.json.JSONObject;

public class SharedPreferenceHandler {
    // The settings served by API.SETTINGS; each key is its getter's name without "get".
    private static final String[] SETTINGS = {"Theme", "PrimaryTextColour", "NavigationBarTextColor",
            "NavigationBarBgColor", "StateButtonColor", "LocalButtonColour", "LoginButtonColour", "RegisterButtonColour",
            "SkipButtonColour", "MenuItemTextColour", "LogoBorderColour", "LogoBackgroundColour", "LogoSubtitle",
            "AuthenticationLogoImage", "SecondaryLogoImage", "PrimaryLogoImage", "AppBgImage", "LanguageButtonEnable",
            "ForceRegistration", "FetchUserLocation", "ShowWalkThrough", "ShowTermsOnRegistrationScreen",
            "MembershipRequest", "TwoFactor", "TwoFactorLabelTitle", "TwoFactorLabelTitleSpanish",
            "DOBEnglishLabelTitle", "DOBSpanishLabelTitle", "AppID"};
    /**
     * Shared default for the navigation bar background and the state, local, login and register
     * button colours.
     */
    private static final String BLUE = "#1E5AA8";

    /**
     * Looked up on each call; Android keeps one instance per file name, so every helper here sees
     * the same edits.
     */
    private static SharedPreferences prefs() {
        return LinkedUnionApp.get().getSharedPreferences("linked_union_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The default is returned only when the key was never stored; a stored "" is returned as it
     * is.
     */
    private static String s(String key, String def) {
        return prefs().getString(key, def);
    }

    // A colour the server sent that Color.parseColor rejects falls back to the default.
    private static String colour(String key, String def) {
        // Example: a stored "FFFFFF" without '#' makes Color.parseColor throw, so the default is
        // returned, while "#FFFFFF" passes through unchanged.
        String value = s(key, def);
        try {
            Color.parseColor(value);
            return value;
        } catch (Exception e) {
            return def;
        }
    }

    private static void put(String key, String value) {
        // null is stored as "", so the matching getter then returns "" rather than its default.
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void saveSettings(JSONObject data) {
        // One editor for all keys, so the settings are written together by a single apply().
        SharedPreferences.Editor editor = prefs().edit();
        // Server keys outside SETTINGS are ignored; optString stores non-text values as text, so a
        // number 1 becomes "1" and true becomes "true".
        for (String key : SETTINGS) {
            // Keys the server left out or sent as null keep their stored value.
            if (data.has(key) && !data.isNull(key))
                editor.putString(key, data.optString(key));
        }
        editor.apply();
    }

    public static String getTheme() {
        // Defaults to "1", the value CustomActivity checks before it shows the primary logo bar.
        return s("Theme", "1");
    }

    public static String getPrimaryTextColour() {
        return colour("PrimaryTextColour", "#212121");
    }

    public static String getNavigationBarTextColor() {
        return colour("NavigationBarTextColor", "#FFFFFF");
    }

    public static String getNavigationBarBgColor() {
        return colour("NavigationBarBgColor", BLUE);
    }

    public static String getStateButtonColor() {
        return colour("StateButtonColor", BLUE);
    }

    public static String getLocalButtonColour() {
        return colour("LocalButtonColour", BLUE);
    }

    public static String getLoginButtonColour() {
        return colour("LoginButtonColour", BLUE);
    }

    public static String getRegisterButtonColour() {
        return colour("RegisterButtonColour", BLUE);
    }

    public static String getSkipButtonColour() {
        return colour("SkipButtonColour", "#FFFFFF");
    }

    public static String getMenuItemTextColour() {
        return colour("MenuItemTextColour", "#212121");
    }

    public static String getLogoBorderColour() {
        return colour("LogoBorderColour", "#FFFFFF");
    }

    public static String getLogoBackgroundColour() {
        return colour("LogoBackgroundColour", "#FFFFFF");
    }

    public static String getLogoSubtitle() {
        // CustomActivity hides the subtitle when this is empty.
        return s("LogoSubtitle", "");
    }

    public static String getAuthenticationLogoImage() {
        return s("AuthenticationLogoImage", "");
    }

    public static String getSecondaryLogoImage() {
        return s("SecondaryLogoImage", "");
    }

    /**
     * Passed to Utility.getLogoURL, which turns a blank name into null so that no image is
     * requested.
     */
    public static String getPrimaryLogoImage() {
        return s("PrimaryLogoImage", "");
    }

    public static String getAppBgImage() {
        return s("AppBgImage", "");
    }

    public static String getLanguageButtonEnable() {
        // Defaults to "false", unlike the flags below, which default to "0"; all of them are
        // returned as text, just as the server sent them.
        return s("LanguageButtonEnable", "false");
    }

    public static String getForceRegistration() {
        return s("ForceRegistration", "0");
    }

    public static String getFetchUserLocation() {
        return s("FetchUserLocation", "0");
    }

    public static String getShowWalkThrough() {
        return s("ShowWalkThrough", "0");
    }

    public static String getShowTermsOnRegistrationScreen() {
        return s("ShowTermsOnRegistrationScreen", "0");
    }

    public static String getMembershipRequest() {
        return s("MembershipRequest", "0");
    }

    public static String getTwoFactor() {
        return s("TwoFactor", "0");
    }

    public static String getTwoFactorLabelTitle() {
        return s("TwoFactorLabelTitle", "");
    }

    public static String getTwoFactorLabelTitleSpanish() {
        return s("TwoFactorLabelTitleSpanish", "");
    }

    public static String getDOBEnglishLabelTitle() {
        // These default labels apply until the server sends its own.
        return s("DOBEnglishLabelTitle", "Date of Birth");
    }

    public static String getDOBSpanishLabelTitle() {
        return s("DOBSpanishLabelTitle", "Fecha de nacimiento");
    }

    public static String getAppID() {
        return s("AppID", "");
    }

    public static boolean getIsLogin() {
        // Kept as a boolean, unlike the server-sent flags, and written here only by setIsLogin.
        return prefs().getBoolean("isLogin", false);
    }

    public static void setIsLogin(boolean value) {
        put("isLogin", value);
    }

    public static boolean getDidShowWalkthrough() {
        return prefs().getBoolean("didShowWalkthrough", false);
    }

    public static void setDidShowWalkthrough(boolean value) {
        put("didShowWalkthrough", value);
    }

    public static void setIsMemberApproval(boolean value) {
        put("isMemberApproval", value);
    }

    public static boolean getRegistrationSkipped() {
        return prefs().getBoolean("registrationSkipped", false);
    }

    public static void setRegistrationSkipped(boolean value) {
        put("registrationSkipped", value);
    }

    public static void setIsDummyUser(boolean value) {
        put("isDummyUser", value);
    }

    public static String getVersion() {
        // Read by AppModel.checkContentVersion; any server version that differs from this one
        // triggers a content refresh.
        return s("version", "");
    }

    public static void setVersion(String value) {
        put("version", value);
    }

    public static String getAppUserID() {
        // Sent as app_user_id by AppModel's requests; returns "" when no member id is stored.
        return s("appUserID", "");
    }

    public static void setAppUserID(String value) {
        put("appUserID", value);
    }

    public static void setAppUserEmail(String value) {
        put("appUserEmail", value);
    }

    public static void setDOB(String value) {
        put("dob", value);
    }

    public static void setFirstname(String value) {
        put("firstname", value);
    }

    public static void setLastname(String value) {
        put("lastname", value);
    }

    public static void setSecretToken(String value) {
        put("secretToken", value);
    }

    public static void setWaitingText(String value) {
        put("waitingText", value);
    }

    public static String getCalendarID() {
        return s("calendarID", "1");
    }

    public static void setCalendarID(String value) {
        put("calendarID", value);
    }

    public static String getLanguage() {
        // Utility.getLang reads this and treats anything except "es" as "en".
        return s("language", "en");
    }

    public static void setLanguage(String value) {
        put("language", value);
    }
}

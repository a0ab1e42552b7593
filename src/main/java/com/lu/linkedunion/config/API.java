/*
 * Builds every server address as a constant string when the class loads, by joining fixed path
 * pieces onto one base address. JSON endpoints sit under an "api/" segment, while image folders
 * and web pages hang directly off the base. The three methods add per-request pieces (an id, a
 * user id or a language) onto the same base at call time.
 */
package com.lu.linkedunion.config;

// The union server's addresses. All hang off BASE_URL, a setting that defaults to the
// server stand-in on this machine (system property "lu.api.base" points it elsewhere).
public class API {

    /**
     * Read once, when the class is first loaded, so setting the system property later has no
     * effect. The value must end with "/" because every path is appended straight after it; a base
     * without the slash would give "...hostapi/login".
     */
    public static final String BASE_URL = System.getProperty("lu.api.base", "http://127.0.0.1:8089/");
    /**
     * Private prefix shared by every endpoint constant below; the image and page paths skip it and
     * join BASE_URL directly.
     */
    private static final String API_URL = BASE_URL + "api/";

    // settings, content version and menus
    public static final String SETTINGS = API_URL + "settings";
    public static final String VERSION = API_URL + "version";
    public static final String NAVIGATION = API_URL + "navigation";

    // members
    public static final String LOGIN = API_URL + "login";
    public static final String USER_REGISTER = API_URL + "register";
    public static final String SEND_MEMBERSHIP_REQUEST = API_URL + "membership_request";
    public static final String REGISTER_PIN_VERIFICATION = API_URL + "register_pin_verification";
    public static final String RESEND_PIN_VERIFICATION = API_URL + "resend_pin";
    public static final String FORGET_PASSWORD = API_URL + "forget_password";
    public static final String FORGET_PASSWORD_PIN_VERIFICATION = API_URL + "forget_password_pin_verification";
    public static final String RESET_PASSWORD = API_URL + "reset_password";
    public static final String MY_PROFILE = API_URL + "my_profile";
    public static final String UPDATE_PROFILE = API_URL + "update_profile";
    public static final String UPLOAD_PROFILE_IMAGE = API_URL + "upload_profile_image";
    public static final String LOGIN_STATUS = API_URL + "login_status";
    public static final String RSVP = API_URL + "rsvp";

    // forms
    public static final String ORGANIZE_MY_WORKPLACE = API_URL + "organize_my_workplace";
    public static final String REPORT_IMMIGRATION_RAID = API_URL + "report_workplace_violation";

    // content
    public static final String EVENTS = API_URL + "events";
    public static final String NEWS = API_URL + "news";
    public static final String SECTIONED_NEWS = API_URL + "sectioned_news";
    public static final String BILLS_AND_NEWS = API_URL + "bills_and_news";
    public static final String BILL = API_URL + "bill";
    public static final String GALLERY = API_URL + "gallery";
    public static final String INDUSTRY_NEWS_AND_EVENTS = API_URL + "industry_news_and_events";
    public static final String MULTIPLE_WEB_LINKS = API_URL + "multiple_web_links";
    public static final String STAY_CONNECTED = API_URL + "stay_connected";
    public static final String UNION_REPRESENTATIVE = API_URL + "union_representative";

    // pages and images: an id or file name is appended
    public static final String APP_LOGO_IMAGE_PATH = BASE_URL + "images/logo/";
    public static final String USER_PROFILE_IMAGE_PATH = BASE_URL + "images/profile/";
    public static final String PATH_FOR_EVENTS = BASE_URL + "images/events/";
    public static final String DEFAULT_WEB_PAGES_URL = BASE_URL + "pages/news/";
    public static final String DEFAULT_INDUSTRY_PAGES_URL = BASE_URL + "pages/industry/";
    public static final String UNION_REPRESENTATIVE_WEB_VIEW = BASE_URL + "pages/representative/";

    /**
     * The id is appended as given, without encoding, so a user id "42" yields BASE_URL followed by
     * "api/notifications?app_user_id=42".
     */
    public static String NOTIFICATIONS(String appUserId) {
        return API_URL + "notifications?app_user_id=" + appUserId;
    }

    /**
     * The argument order differs from the order in the result: BILL_WEB_VIEW("7", "15") gives
     * BASE_URL + "pages/bill/15?app_user_id=7", with the bill id in the path and the user id in
     * the query.
     */
    public static String BILL_WEB_VIEW(String appUserId, String id) {
        return BASE_URL + "pages/bill/" + id + "?app_user_id=" + appUserId;
    }

    /**
     * INFO_WEB_VIEW("about", "es") gives BASE_URL + "pages/info/about?lang=es"; both values are
     * appended unencoded.
     */
    public static String INFO_WEB_VIEW(String page, String lang) {
        return BASE_URL + "pages/info/" + page + "?lang=" + lang;
    }
}

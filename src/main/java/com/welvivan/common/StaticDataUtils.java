/*
 * Holds the app's constants: the API base, the WeChat ids, the album request code and the
 * SharedPreferences keys used with CacheUtils. The first three are non-final statics read each
 * time they are used, so a change affects later requests.
 */
package com.welvivan.common;

/**
 * Cache keys, request codes and settings.
 */
public class StaticDataUtils {
    /**
     * The school API's address; the system property welvivan.api points it elsewhere.
     */
    public static String apiUrl = System.getProperty("welvivan.api", "https://api.schoolapp.example/");
    /**
     * The school's WeChat app id and its mini program's original id.
     */
    public static String wxAppId = System.getProperty("welvivan.wxAppId", "wx0000000000000000");
    /**
     * CommonShareUtil puts this id in both its launch request and its share request.
     */
    public static String miniProgramId = System.getProperty("welvivan.miniProgramId", "gh_000000000000");

    /**
     * HomeActivity's onActivityResult matches this code to handle a photo pick.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 101;

    /**
     * Each key's value equals its name. Utils.getRandenCode reads the device code under this one.
     */
    public static final String randenCode = "randenCode";
    /**
     * BasePresenter sends the value cached under this key as the token form field on every post.
     */
    public static final String accessToken = "accessToken";
    public static final String account = "account";
    public static final String password = "password";
    public static final String schoolId = "schoolId";
    public static final String schoolName = "schoolName";
    public static final String schoolLogo = "schoolLogo";
    public static final String schoolOemId = "schoolOemId";
    public static final String classId = "classId";
    public static final String className = "className";
    /**
     * Sent as student_id on every post, so the cached value decides which kid the home calls are
     * about.
     */
    public static final String currentStudentId = "currentStudentId";
    public static final String currentStudentName = "currentStudentName";
    public static final String currentStudentBirthday = "currentStudentBirthday";
    public static final String currentStudentHeadPic = "currentStudentHeadPic";
    public static final String userAccount = "userAccount";
    public static final String userName = "userName";
    /**
     * HomeActivity stores the picked photo's URI text under this key.
     */
    public static final String userHeadPic = "userHeadPic";
    public static final String userMobile = "userMobile";
    public static final String userAlias = "userAlias";
    public static final String checkLoginTimes = "checkLoginTimes";
    public static final String isBand = "isBand";
    public static final String isMore = "isMore";
    public static final String isOnlinePay = "isOnlinePay";
    public static final String isParentGroupAdd = "isParentGroupAdd";
    public static final String pay_type = "pay_type";
}

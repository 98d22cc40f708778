/*
 * Process-wide static slots for the Application object and the session and refresh tokens; both
 * tokens start as empty strings.
 */
package app.global;

import android.app.Application;

/**
 * @description : 全局变量
 */
public class AppGlobals {
    public static Application application;
    public static String sessionToken = "";
    public static String refreshToken = "";
}

/*
 * Starts the splash screen and waits until it opens the login screen. It then checks that the app
 * ID saved in preferences equals the server settings' AppID, so settings are stored before login
 * opens.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;

import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.splash.SplashActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.junit.Test;

import server.UnionServer;

public class StartTest extends AppTestBase {

    @Test
    public void splashLoadsSettingsThenOpensLogin() {
        start(SplashActivity.class);
        waitForStart(LoginActivity.class);
        assertEquals(UnionServer.data().getAsJsonObject("settings").get("AppID").getAsString(), SharedPreferenceHandler.getAppID());
    }
}

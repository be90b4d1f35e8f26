/*
 * At process start, stores the application in AppUtils' shared static context, then initializes
 * Parse with the ids from Config and saves the current installation in the background. Any
 * exception from either Parse call is printed and ignored.
 */
package com.game.happy.piano;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseInstallation;
import com.ssa.lib.AppUtils;

public class AppPiano extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.appContext = this;
        try {
            Parse.initialize(this, Config.parseAppId, Config.parseClientKey);
            ParseInstallation.getCurrentInstallation().saveInBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

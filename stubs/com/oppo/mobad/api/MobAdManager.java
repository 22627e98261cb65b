// Stand-in for the OPPO ad SDK, which no registry serves: it holds the app that init was called
// for, and whether ads are filled. No ad service is behind it.
package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private static boolean fill = true;

    private Context appContext;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Off makes every load fail as when no ad is filled. On by default.
     */
    public static void setFill(boolean fill) {
        MobAdManager.fill = fill;
    }

    public void init(Context context, String appId, InitParams initParams) {
        Log.d("MobAdManager", "init appId=" + appId);
        appContext = context.getApplicationContext();
    }

    /**
     * The message an ad load of this app fails with, or null when it is filled.
     */
    public String loadError(Context context) {
        if (appContext == null || appContext != context.getApplicationContext()) {
            return "MobAdManager is not initialized";
        }
        return fill ? null : "no ad filled";
    }
}

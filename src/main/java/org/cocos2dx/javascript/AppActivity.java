package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it readies AdPositionUtils and the ad SDK, and passes the game's ad
 * requests on to AdPositionUtils.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Built here on the main thread, so its handler runs there.
        AdPositionUtils adPositionUtils = AdPositionUtils.getInstance();
        adPositionUtils.initActivity(this);
        adPositionUtils.initOppoSdk(this);
    }

    /**
     * Called from the game's script: what picks the ad as AdPositionUtils.handler reads it.
     */
    public static void showAd(int what) {
        AdPositionUtils.getInstance().handler.sendEmptyMessage(what);
    }
}

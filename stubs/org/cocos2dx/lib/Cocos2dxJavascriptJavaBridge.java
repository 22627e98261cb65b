// Stand-in for the Cocos2d-x engine's bridge to the game's script: no script engine is behind
// it, so it logs the script that the game would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString " + value);
    }
}

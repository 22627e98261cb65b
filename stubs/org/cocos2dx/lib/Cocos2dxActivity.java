// Stand-in for the Cocos2d-x engine's activity: no engine or GL view is behind it, and its GL
// thread is the main Looper, where a task runs later as it would on the engine's thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}

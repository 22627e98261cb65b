// Stand-in for the OPPO ad SDK, which no registry serves: a reward video that loads later on the
// main thread, as the SDK answers, and plays to its end at once when shown.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private static final long VIDEO_SECONDS = 15;
    private static final int REWARD_SCENE = 1;

    private final Activity activity;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String error = MobAdManager.getInstance().loadError(activity);
                if (error != null) {
                    listener.onAdFailed(error);
                } else {
                    ready = true;
                    listener.onAdSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public int getRewardScene() {
        return REWARD_SCENE;
    }

    public void showAd() {
        ready = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onReward();
        listener.onVideoPlayClose(VIDEO_SECONDS);
    }

    public void destroyAd() {
        ready = false;
    }
}

// Stand-in for the OPPO ad SDK, which no registry serves: the callbacks of a reward video.
package com.oppo.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdClick(long playTime);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... msgs);
}

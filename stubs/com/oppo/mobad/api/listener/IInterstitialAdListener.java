// Stand-in for the OPPO ad SDK, which no registry serves: the callbacks of an interstitial.
package com.oppo.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();
}

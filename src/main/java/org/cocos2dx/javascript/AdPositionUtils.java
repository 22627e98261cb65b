/*
 * Runs OPPO mobile ads for a Cocos2d-x game. A lazily created singleton holds the host Activity,
 * starts the ad SDK, and loads rewarded-video and interstitial ads on request. The Handler maps
 * message codes 0 to 3 to the interstitial loader and to three rewarded-video flows. Those flows
 * differ in what happens once a video has loaded: ask the player with a dialog and also load an
 * interstitial, play at once and also load an interstitial, or only ask. All reward flows share
 * one static ad and one static listener, so starting a new flow destroys the previous ad. When the
 * SDK reports a reward, the ad is destroyed, a script call is evaluated on the game's GL thread
 * and a confirmation dialog is shown.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.LandSplashAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 具体广告位代码调用类
 */
public class AdPositionUtils{
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Passed through RewardVideoAdParams.setFetchTimeout in each of the three reward loads, so one
     * change here affects all reward flows.
     */
    private static final int FETCH_TIME_OUT = 3000;

    /**
     * Every ad and dialog is built on this Activity, so initActivity must run before any ad method
     * or Handler message; until then it is null.
     */
    private Activity activity;
    private List<String> mNeedRequestPMSList = new ArrayList();
    private TextView mStatusTv;
    private boolean mCanJump = false;
    private LandSplashAd mLandSplashAd;
    private SplashAd mSplashAd;

    /**
     * The single live rewarded-video ad for all three reward flows; playVideo and every
     * onAdSuccess and onReward read it here rather than holding their own reference.
     */
    private static RewardVideoAd mRewardVideoAd; // 激励视频
    /**
     * Identity token of the listener for the ad created last; onAdSuccess compares itself against
     * it to ignore callbacks from replaced ads.
     */
    private static IRewardVideoAdListener mRewardVideoAdListener;
    /**
     * Keeps its last value between loads, because the scene switch below only assigns it for
     * scenes 1 to 3; for any other scene on a first load it stays null and the dialog shows no
     * message.
     */
    private static String mRewardTips;


    private static AdPositionUtils adPositionUtils;

    /**
     * Creates the instance on the first call and returns the same one afterwards; the Handler
     * field is built during that construction.
     */
    public static AdPositionUtils getInstance(){
        if (adPositionUtils == null){
            adPositionUtils = new AdPositionUtils();
        }
        return adPositionUtils;
    }

    public void initActivity(Activity activity){
        // Only stores the reference; the ad methods use it later as the context for SDK objects
        // and AlertDialogs.
        this.activity = activity;
    }

    /**
     *初始化OPPO SDK
     * @param context
     */
    public void initOppoSdk(Context context){
        // Builds default init parameters and hands the application id to the SDK's shared manager.
        InitParams initParams = new InitParams.Builder().build();
        MobAdManager.getInstance().init(context, "YOUR_APP_ID", initParams);
    }



    /**************************************************************************************/
    private Timer timer = null;
    private TimerTask timerTask = null;

    //激励广告

    /**
     * 视频广告
     */
    public void rewardVideoPosAd() {

        // Loads a rewarded video; once it is loaded, also requests an interstitial and asks the
        // player in a dialog whether to play. The video only shows if the player taps the positive
        // button.
        ShowLog("reward video pos ad ");
        // Each reward method destroys and replaces the shared static mRewardVideoAd. playVideo and
        // every listener read that field rather than their own ad, so onAdSuccess goes on only in
        // the listener of the ad created last.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // The assignment inside the argument runs before the constructor, so
        // mRewardVideoAdListener already holds this listener when the new ad is stored in
        // mRewardVideoAd.
        mRewardVideoAd = new RewardVideoAd(activity, "YOUR_REWARD_VIDEO_POS_ID", mRewardVideoAdListener = new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);

                // A play error gets the same non-cancelable "no video" dialog as a failed load, so
                // the player always has to dismiss it.
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("请求视频信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.setMessage("暂无视频广告");
                dialog.show();
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");
            }


            @Override
            public void onVideoPlayClose(long playTime) {
                ShowLog("视频广告被关闭，当前播放进度 = " + playTime + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                // A listener from a destroyed ad may still be called; returning here keeps it from
                // setting tips or showing a dialog for the ad that replaced it.
                if (this != mRewardVideoAdListener) {
                    return;
                }
                // All three known scenes set the same tip text; the switch has no default, so an
                // unknown scene keeps the previous mRewardTips.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                    case 2:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                    case 3:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                }

                // Loads an interstitial now; because that listener shows the ad as soon as it is
                // ready, the interstitial can appear while this reward dialog is open.
                interstitalPosAd();

                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setMessage(mRewardTips)
                        .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // playVideo checks isReady first, so tapping play on an ad that is
                                // not ready does nothing and the dialog still closes.
                                playVideo();
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }


            @Override
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
                // Not cancelable, so the player has to press the button to close the notice.
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("请求视频信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.setMessage("暂无视频广告");
                dialog.show();

            }

            @Override
            public void onAdClick(long playTime) {
                ShowLog("视频广告被点击，当前播放进度 = " + playTime + " 秒");
            }

            @Override
            public void onReward(Object... msgs) {

                // Destroys the ad before granting the reward, but mRewardVideoAd keeps pointing at
                // it until the next reward flow replaces it, and that flow calls destroyAd on it
                // again.
                mRewardVideoAd.destroyAd();


                // The script call is posted to the GL thread of the static AppActivity.mActivity,
                // where the Cocos JS engine runs, rather than evaluated on the SDK callback's
                // thread.
                AppActivity.mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("As.diaoyongText()");
                        Log.e("kaishi","22222222");
                    }
                });

                ShowLog("给用户发放奖励.");
                // Shown on the ad's activity after the script call has only been queued, so the
                // dialog may appear before the game has handled the reward.
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.setMessage("完成任务、恭喜获得奖励");
                dialog.show();

            }
        });

        // Each load builds fresh params with the shared timeout; loadAd only starts the request,
        // and the result arrives later through onAdSuccess or onAdFailed.
        RewardVideoAdParams videoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(videoAdParams);//加载广告
    }



    /**
     * 视频广告
     */
    public void rewardVideoPosAdHei() {

        // Same load and listener as rewardVideoPosAd except for onAdSuccess, which skips the
        // dialog and starts the video as soon as it is loaded.
        ShowLog("reward video pos ad ");
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(activity, "YOUR_REWARD_VIDEO_POS_ID", mRewardVideoAdListener = new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);

                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("请求视频信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.setMessage("暂无视频广告");
                dialog.show();
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");
            }


            @Override
            public void onVideoPlayClose(long playTime) {
                ShowLog("视频广告被关闭，当前播放进度 = " + playTime + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                // Same stale-listener guard as in the first reward flow; without it an old ad's
                // success would start the newer ad's video.
                if (this != mRewardVideoAdListener) {
                    return;
                }
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                    case 2:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                    case 3:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                }

                // The interstitial is only requested here and shows itself when ready, so it and
                // the rewarded video can both try to appear right after loading.
                interstitalPosAd();
              // Called straight from the success callback; if the SDK does not yet report isReady,
              // nothing plays and no message is shown.
              playVideo();

            }


            @Override
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("请求视频信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.setMessage("暂无视频广告");
                dialog.show();

            }

            @Override
            public void onAdClick(long playTime) {
                ShowLog("视频广告被点击，当前播放进度 = " + playTime + " 秒");
            }

            @Override
            public void onReward(Object... msgs) {

                mRewardVideoAd.destroyAd();


                AppActivity.mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("As.diaoyongText()");
                        Log.e("kaishi","22222222");
                    }
                });

                ShowLog("给用户发放奖励.");
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.setMessage("完成任务、恭喜获得奖励");
                dialog.show();

            }
        });

        RewardVideoAdParams videoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(videoAdParams);//加载广告
    }


    /**
     * Shared by all reward flows and always acts on the newest ad in the static field; it must not
     * run before a reward flow has created that ad.
     */
    private void playVideo() {
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd(); //展现视频广告
            ShowLog("播放视频广告.");
        }
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * calls getInstance and runs each ad call on that thread, not on the sender's.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 0 interstitial, 1 reward with dialog and interstitial, 2 reward with
            // dialog only, 3 reward played at once with interstitial; any other code is ignored.
            switch (msg.what){
                case 0:
                    interstitalPosAd();
                    break;
                case 1:
                    rewardVideoPosAd();
                    break;
                case 2:
                    jiashijian();
                    break;
                case 3:
                    rewardVideoPosAdHei();

                    break;
            }
        }
    };






    private boolean isShow = true;
    boolean isOne = true;
    /**
     * 插屏广告
     */

    private InterstitialAd mInterstitialAd;
    /**
     * Every message goes to the error log level under the tag "log", so it shows up even when
     * lower log levels are filtered out.
     */
    protected static void ShowLog(String str) {
        Log.e("log",str);
    }
   /**
    * Replaces any earlier interstitial with a new one and shows it automatically once loaded; the
    * reward flows for codes 1 and 3 call this from their success callbacks.
    */
   public void interstitalPosAd() {
        if(mInterstitialAd != null){
            mInterstitialAd.destroyAd();
        }


        // Destroying first and storing the new ad in the same field means only one interstitial is
        // kept; the listener below reads the field, so it always shows the newest one.
        mInterstitialAd = new InterstitialAd(activity,"YOUR_INTERSTITIAL_POS_ID");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.e("log","onAdReady");
                // The ad is shown as soon as it is ready, with no check of isShow, so every call
                // that loads successfully ends in a visible interstitial.
                mInterstitialAd.showAd();
            }
            @Override
            public void onAdClose() {
                Log.e("log","onAdClose");
                // isShow is set back to true on close, failure and click.
                isShow = true;
            }
            @Override
            public void onAdShow() {
                Log.e("log","onAdShow");
            }
            @Override
            public void onAdFailed(String msg) {
                Log.e("log","onAdFailed"+msg);
                isShow = true;

            }
            @Override
            public void onAdClick() {
                Log.e("log","onAdClick");

                isShow = true;
            }
        });
        // Starts the request; showing happens later in onAdReady, and a failure only logs the
        // message.
        mInterstitialAd.loadAd();    //请求广告
    }


    public void jiashijian() {

        // Reward flow for Handler code 2: like rewardVideoPosAd but with no interstitial, and load
        // or play failures are only logged, with no dialog.
        ShowLog("reward video pos ad ");
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(activity, "YOUR_REWARD_VIDEO_POS_ID", mRewardVideoAdListener = new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                // Unlike the other two flows, a play error here gives the player no visible
                // notice.
                ShowLog("视频播放错误，错误信息=" + msg);

            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");
            }


            @Override
            public void onVideoPlayClose(long playTime) {
                ShowLog("视频广告被关闭，当前播放进度 = " + playTime + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                if (this != mRewardVideoAdListener) {
                    return;
                }
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                    case 2:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                    case 3:
                        mRewardTips = "视频播放完成,即可领取奖励";
                        break;
                }


                // The video plays only if the player taps the positive button; cancel just closes
                // the dialog and the loaded ad stays in mRewardVideoAd until the next flow
                // destroys it.
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setMessage(mRewardTips)
                        .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                playVideo();
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }


            @Override
            public void onAdFailed(String msg) {
                // A failed load only logs here, so from the player's view the request silently
                // does nothing.
                ShowLog("请求视频广告失败. msg=" + msg);


            }

            @Override
            public void onAdClick(long playTime) {
                ShowLog("视频广告被点击，当前播放进度 = " + playTime + " 秒");
            }

            @Override
            public void onReward(Object... msgs) {

                // Same reward handling as the other flows: destroy the ad, queue the script call
                // on the GL thread, then confirm with a dialog.
                mRewardVideoAd.destroyAd();


                AppActivity.mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("As.diaoyongText()");
                        Log.e("kaishi","22222222");
                    }
                });

                ShowLog("给用户发放奖励.");
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.setMessage("完成任务、恭喜获得奖励");
                dialog.show();

            }
        });

        // The timeout is the same FETCH_TIME_OUT used by the other two flows; the result comes
        // back through the listener above.
        RewardVideoAdParams videoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(videoAdParams);//加载广告
    }

}

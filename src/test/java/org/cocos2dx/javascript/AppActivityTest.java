/*
 * Drives AppActivity under Robolectric and checks which dialogs appear and what is logged for each
 * number passed to showAd. Ad loads and script calls are posted to the main Looper, so each test
 * idles it before asserting. A script call is detected as the bridge's log line, and dialogs
 * through Robolectric's dialog shadows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.RewardVideoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Equals the bridge's log line, "evalString " followed by the script passed to evalString.
     */
    private static final String SCRIPT = "evalString As.diaoyongText()";

    /**
     * setFill writes a static field that outlives a test, so turning fill off would otherwise make
     * later tests' loads fail.
     */
    @After
    public void fillAds() {
        MobAdManager.setFill(true);
    }

    /** The start: the game asks for the prompted reward video, the user plays it, the script gets the reward. */
    @Test
    public void startShowsPromptedRewardVideo() {
        // setup() runs onCreate, which sets mActivity and initializes the SDK for this app;
        // without that init, loadError reports that the SDK is not initialized.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.mActivity);

        AppActivity.showAd(1);
        // The reward video load is posted to the main Looper, and the prompt appears only after
        // that load runs.
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("获取奖励提示", shadowOf(prompt).getTitle());
        assertEquals("视频播放完成,即可领取奖励", shadowOf(prompt).getMessage());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reward reaches the script through runOnGLThread, which posts again, so nothing is
        // logged before the next idle.
        assertFalse("told on the GL thread, later", logged(SCRIPT));
        idle();
        assertTrue(logged(SCRIPT));
        assertEquals("完成任务、恭喜获得奖励", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Number 1 also loads an interstitial, whose show callback logs onAdShow.
        assertTrue("an interstitial beside it", logged("onAdShow"));
    }

    @Test
    public void cancelPlaysNothing() {
        launch(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("视频播放完成,即可领取奖励"), shownMessages());
        assertFalse(logged(SCRIPT));
    }

    @Test
    public void newRewardRequestsDestroyTheOldAdAndPromptOnce() throws Exception {
        launch(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The field is private and static, hence setAccessible and the null receiver; it holds the
        // ad from the first request.
        Field field = AdPositionUtils.class.getDeclaredField("mRewardVideoAd");
        field.setAccessible(true);
        RewardVideoAd cancelled = (RewardVideoAd) field.get(null);

        AppActivity.showAd(1);
        AppActivity.showAd(1);
        idle();
        assertFalse(cancelled.isReady());
        // The cancelled prompt plus one new prompt: two back-to-back requests add a single prompt,
        // and the earlier ad is no longer ready.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void interstitialShowsWithoutPrompt() {
        launch(0);
        assertTrue(logged("onAdShow"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void quietRewardVideoPromptsWithoutInterstitial() {
        launch(2);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("视频播放完成,即可领取奖励", shadowOf(prompt).getMessage());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(logged(SCRIPT));
        assertEquals("完成任务、恭喜获得奖励", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Unlike 1, number 2 loads no interstitial, so onAdReady is never logged.
        assertFalse(logged("onAdReady"));
    }

    @Test
    public void rewardVideoPlaysAsSoonAsLoaded() {
        launch(3);
        assertTrue(logged(SCRIPT));
        // No prompt is shown: the video plays from its load callback, and the only dialog carries
        // the reward message.
        assertEquals(List.of("完成任务、恭喜获得奖励"), shownMessages());
    }

    @Test
    public void unfilledAdsReportOrLogTheFailure() {
        // The handler shows no dialog and logs no reward-video failure for 7.
        launch(7);
        assertTrue("an unknown number does nothing", ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(logged("reward video pos ad "));

        MobAdManager.setFill(false);
        AppActivity.showAd(1);
        AppActivity.showAd(3);
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        for (Dialog dialog : shown) {
            assertEquals("请求视频信息", shadowOf((AlertDialog) dialog).getTitle());
            assertEquals("暂无视频广告", shadowOf((AlertDialog) dialog).getMessage());
        }

        AppActivity.showAd(2);
        AppActivity.showAd(0);
        idle();
        // Numbers 2 and 0 add no dialog; their failures are only logged, with the SDK's message
        // appended.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(logged("请求视频广告失败. msg=no ad filled"));
        assertTrue(logged("onAdFailedno ad filled"));
    }

    /**
     * Each call builds a fresh activity, which replaces mActivity and reruns SDK init for it.
     */
    private static void launch(int what) {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.showAd(what);
        idle();
    }

    private static void idle() {
        // Also runs tasks posted while it runs, such as a load callback's later GL-thread post, so
        // one call settles a whole chain.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Exact equality, so the prefix checked in the unfilled-ads test matches only a line
            // equal to it.
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> shownMessages() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
        }
        return messages;
    }
}

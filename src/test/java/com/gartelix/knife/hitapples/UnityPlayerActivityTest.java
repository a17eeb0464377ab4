/*
 * Robolectric tests that launch the app's launcher activity, with the ad SDK and Unity player
 * classes on the test classpath logging their calls instead of reaching a network or the engine.
 * They check what the game and the ad networks receive by reading that log back. launch() keeps
 * the activity's controller in a field so lifecycle tests can drive it further, and arrive() runs
 * the main looper past the ad loads' 100 ms delay. messages() and playerCalls() split the "Unity"
 * log into NativeController messages and other player calls, so tests clear ShadowLog before the
 * part they compare.
 */
package com.gartelix.knife.hitapples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.ads.UnityAds.FinishState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Prefix that UnityPlayer.UnitySendMessage logs for the game object NativeController;
     * stripping it leaves "method message", e.g. "onIntistialAdLoaded x", with a trailing space
     * when the message is empty.
     */
    private static final String MESSAGE = "UnitySendMessage NativeController ";

    /**
     * Set only by launch(), so any test that drives the lifecycle through it must call launch()
     * first.
     */
    private ActivityController<? extends Activity> controller;

    /** Starts the activity that the package manager's launch intent names, as Android does. */
    private UnityPlayerActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast on the return fails with ClassCastException if the launcher activity is not a
        // UnityPlayerActivity.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and makes the window visible, so the
        // player is attached and focused on return.
        controller = Robolectric.buildActivity(activityClass, intent).setup();
        return (UnityPlayerActivity) controller.get();
    }

    /** Lets the ad networks' pending loads arrive. */
    private static void arrive() {
        // One second covers every ad load's 100 ms delay, so loads posted before this call have
        // all reported when it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Message texts for the tag in logging order; ShadowLog keeps them across the test until
     * cleared.
     */
    private static List<String> log(String tag) {
        List<String> entries = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            entries.add(item.msg);
        }
        return entries;
    }

    /** What NativeController received, as "method message", oldest first. */
    private static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (String entry : log("Unity")) {
            if (entry.startsWith(MESSAGE)) {
                messages.add(entry.substring(MESSAGE.length()));
            }
        }
        return messages;
    }

    /** The player's calls other than messages, cut at the first comma or the configuration. */
    private static List<String> playerCalls() {
        List<String> calls = new ArrayList<>();
        for (String entry : log("Unity")) {
            if (!entry.startsWith(MESSAGE)) {
                // Cutting at the first comma reduces "injectEvent KeyEvent { action=ACTION_DOWN,
                // keyCode=…" to "injectEvent KeyEvent { action=ACTION_DOWN", and the lookbehind
                // drops the space and configuration after "configurationChanged";
                // "windowFocusChanged false" has neither and stays whole.
                calls.add(entry.replaceAll(",.*|(?<=configurationChanged) .*", ""));
            }
        }
        return calls;
    }

    @Test
    public void launchShowsFocusedPlayerAndLoadsAds() throws Exception {
        UnityPlayerActivity activity = launch();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The launch leaves an extra under "unity" that getStringExtra reads as null.
        assertTrue(activity.getIntent().hasExtra("unity"));
        assertNull(activity.getIntent().getStringExtra("unity"));
        assertTrue(UMConfigure.getInitStatus());
        // Loads are still pending on the looper, so no network has reported yet.
        assertEquals(Collections.emptyList(), messages());

        arrive();
        // Each of the three networks reports its interstitial and its rewarded video loaded once.
        assertEquals(3, Collections.frequency(messages(), "onIntistialAdLoaded "));
        assertEquals(3, Collections.frequency(messages(), "onRewardedVideoAdLoaded "));
    }

    @Test
    public void interstitialsShowAdMobThenFacebookThenUnityAndReload() throws Exception {
        UnityPlayerActivity activity = launch();
        assertFalse(activity.IsIntistitialAdLoaded(""));
        // None loaded yet: the show asks each network to load instead.
        activity.ShowIntistitialAd("x");
        assertEquals(Collections.emptyList(), log("Ads"));
        arrive();
        // Six is the three launch loads still pending plus the three loads this show asked for,
        // all reporting with "x".
        assertEquals(6, Collections.frequency(messages(), "onIntistialAdLoaded x"));
        assertTrue(activity.IsIntistitialAdLoaded(""));

        // Cleared so the "Ads" log and messages() hold only the three shows below.
        ShadowLog.clear();
        activity.ShowIntistitialAd("x");
        activity.ShowIntistitialAd("x");
        activity.ShowIntistitialAd("x");
        // Each show takes the first loaded network in the order AdMob, Facebook, Unity Ads;
        // showing clears that network's loaded flag, so the next show falls through to the next
        // one.
        assertEquals(List.of("AdMob interstitial shown", "Facebook interstitial shown", "Unity Ads video shown"),
                log("Ads"));
        assertEquals(Collections.nCopies(3, "onIntistialAdClosed x"), messages());
        assertFalse(activity.IsIntistitialAdLoaded(""));
        // Every close requests a new load, so one more arrive() makes an interstitial available
        // again.
        arrive();
        assertTrue(activity.IsIntistitialAdLoaded(""));
    }

    @Test
    public void rewardedVideosShowAdMobThenFacebookThenUnityAndReward() throws Exception {
        UnityPlayerActivity activity = launch();
        assertFalse(activity.IsRewardAdLoaded(""));
        // None loaded yet: the show asks AdMob and Facebook to load instead.
        activity.ShowRewardAd("y");
        assertEquals(Collections.emptyList(), log("Ads"));
        arrive();
        // Five is the three pending launch loads plus the loads this show asked of AdMob and
        // Facebook; Unity Ads is not asked here.
        assertEquals(5, Collections.frequency(messages(), "onRewardedVideoAdLoaded y"));
        assertTrue(activity.IsRewardAdLoaded(""));

        ShadowLog.clear();
        activity.ShowRewardAd("y");
        activity.ShowRewardAd("y");
        activity.ShowRewardAd("y");
        assertEquals(List.of("AdMob rewarded video shown", "Facebook rewarded video shown",
                "Unity Ads rewardedVideo shown"), log("Ads"));
        // AdMob and Facebook each send a reward and then a close, while Unity's completed finish
        // yields only "onRewarded y".
        assertEquals(List.of("onRewarded y", "onRewardedVideoAdClosed y", "onRewarded y",
                "onRewardedVideoAdClosed y", "onRewarded y"), messages());
        assertFalse(activity.IsRewardAdLoaded(""));
        arrive();
        assertTrue(activity.IsRewardAdLoaded(""));
    }

    @Test
    public void unityAdsResultsFollowThePlacement() throws Exception {
        UnityPlayerActivity activity = launch();
        activity.ShowIntistitialAd("x");
        activity.ShowRewardAd("y");
        // Calling the listener directly lets the test choose each finish state, which the Unity
        // Ads show never does because it always finishes COMPLETED.
        UnityPlayerActivity.UnityAdsListener listener = activity.new UnityAdsListener();

        listener.onUnityAdsReady("rewardedVideo");
        listener.onUnityAdsReady("video");
        // An ERROR finish leaves both placements still counted as loaded.
        listener.onUnityAdsFinish("rewardedVideo", FinishState.ERROR);
        listener.onUnityAdsFinish("video", FinishState.ERROR);
        assertTrue(activity.IsRewardAdLoaded(""));
        assertTrue(activity.IsIntistitialAdLoaded(""));

        // A COMPLETED rewarded video pays the reward; a SKIPPED interstitial closes; both
        // placements stop being loaded.
        listener.onUnityAdsFinish("rewardedVideo", FinishState.COMPLETED);
        listener.onUnityAdsFinish("video", FinishState.SKIPPED);
        assertFalse(activity.IsRewardAdLoaded(""));
        assertFalse(activity.IsIntistitialAdLoaded(""));

        listener.onUnityAdsReady("rewardedVideo");
        listener.onUnityAdsReady("video");
        // A SKIPPED rewarded video closes without a reward, and a COMPLETED interstitial closes as
        // well.
        listener.onUnityAdsFinish("rewardedVideo", FinishState.SKIPPED);
        listener.onUnityAdsFinish("video", FinishState.COMPLETED);
        assertFalse(activity.IsRewardAdLoaded(""));
        assertFalse(activity.IsIntistitialAdLoaded(""));

        assertEquals(List.of("onRewardedVideoAdLoaded y", "onIntistialAdLoaded x",
                "onRewarded y", "onIntistialAdClosed x",
                "onRewardedVideoAdLoaded y", "onIntistialAdLoaded x",
                "onRewardedVideoAdClosed y", "onIntistialAdClosed x"), messages());
    }

    @Test
    public void vibratingVibratesHalfASecond() throws Exception {
        launch().Vibrating();

        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // Vibrating() asks for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    /**
     * Replaces MobclickAgent.onEventObject to capture its arguments; the fields are static and are
     * read right after each call under test.
     */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        static String eventId;
        static Map<String, Object> params;

        @Implementation
        protected static void onEventObject(Context context, String id, Map<String, Object> map) {
            eventId = id;
            params = map;
        }
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
    public void triggerEventsPairsKeysAndValuesByPosition() throws Exception {
        UnityPlayerActivity activity = launch();

        // Keys and values are split at "-" and paired by position, so "c", which has no value, is
        // dropped.
        activity.TriggerEvents("level", "a-b-c", "1-2");
        assertEquals("level", ShadowMobclickAgent.eventId);
        assertEquals(Map.of("a", "1", "b", "2"), ShadowMobclickAgent.params);

        activity.TriggerEvents("level", "a-a", "1-2");
        // A repeated key keeps the later value, as a map put would.
        assertEquals(Map.of("a", "2"), ShadowMobclickAgent.params);
    }

    @Test
    public void toastShowsTheText() throws Exception {
        launch().Toast("Level cleared");

        assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesThePlayer() throws Exception {
        UnityPlayerActivity activity = launch();
        ShadowLog.clear();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // Flipping the orientation makes the configuration really differ from the current one.
        config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;

        // The restart produces the "start" entry; the player is told start and resume again.
        controller.pause().stop().restart().resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // Three memory calls give two lowMemory entries, so one of the two trim levels does not
        // reach the player.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.configurationChange(config);
        // The activity survives the configuration change and forwards it to the player instead of
        // being recreated.
        assertSame(activity, controller.get());
        controller.windowFocusChanged(false);
        controller.pause().stop().destroy();

        assertEquals(List.of("pause", "stop", "start", "resume", "lowMemory", "lowMemory",
                "configurationChanged", "windowFocusChanged false", "pause", "stop", "destroy"), playerCalls());
    }

    @Test
    public void inputReachesThePlayerAndNewIntentReplacesTheIntent() throws Exception {
        UnityPlayerActivity activity = launch();
        ShadowLog.clear();
        MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        // Mouse source makes the scroll a generic motion event rather than a touch.
        scroll.setSource(InputDevice.SOURCE_MOUSE);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor builds an ACTION_MULTIPLE event carrying the characters, and dispatch
        // returns the player's true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(scroll);
        assertEquals(List.of("injectEvent KeyEvent { action=ACTION_DOWN",
                "injectEvent KeyEvent { action=ACTION_UP", "injectEvent KeyEvent { action=ACTION_MULTIPLE",
                "injectEvent MotionEvent { action=ACTION_DOWN", "injectEvent MotionEvent { action=ACTION_SCROLL"),
                playerCalls());

        Intent next = new Intent(Intent.ACTION_VIEW);
        controller.newIntent(next);
        // A new intent replaces the one from launch, so getIntent returns the exact object passed.
        assertSame(next, activity.getIntent());
    }
}

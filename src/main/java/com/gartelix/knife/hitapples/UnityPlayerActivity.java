/*
 * Hosts a Unity game view in an Android activity, forwards lifecycle, key, touch and motion events
 * to the UnityPlayer, and gives the game methods to load and show interstitial and rewarded ads
 * from AdMob, Facebook Audience Network and Unity Ads, to log Umeng events, to vibrate and to show
 * toasts. onCreate builds the player, initialises the three ad SDKs, creates one ad object per
 * network and ad type, and starts loading them. Each network's listener sets a per-network loaded
 * flag and reports loads, closes and rewards to the game by UnitySendMessage to the
 * NativeController object, passing the place string stored by the last Show call. Showing tries
 * AdMob first, then Facebook, then Unity, and a close starts a new load, so the flags and place
 * strings are state shared between the game-facing methods and the SDK callbacks.
 */
package com.gartelix.knife.hitapples;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class UnityPlayerActivity extends Activity {
    /**
     * Created in onCreate and used by the lifecycle and input overrides below.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Built once in InitIntistialAd with a randomly drawn unit; later loads and shows reuse this
     * object, so its unit stays fixed for the activity's life.
     */
    private InterstitialAd mAdmobInterstitialAd;
    /**
     * The rewarded-video instance from MobileAds; unlike the interstitial, its unit is passed on
     * each loadAd call instead of being fixed on the object.
     */
    private RewardedVideoAd mAdmobRewardedVideoAd;

    /**
     * The Facebook ad objects take their placement when constructed, so each keeps the one drawn
     * at random in its Init method.
     */
    private com.facebook.ads.InterstitialAd mFacebookInterstitialAd;
    private com.facebook.ads.RewardedVideoAd mFacebookRewardedVideoAd;

    /**
     * Set to this in InitGameAdsComponents and passed to UnityAds.show; ShowIntistitialAd checks
     * it for null, since it stays null until ad setup has run.
     */
    private Activity activity = null;


    // 申请的广告位 //
    // AdMob广告位 //
    String[] admobRewardPlaces = {"YOUR_ADMOB_REWARD_UNIT_ID_1",
            "YOUR_ADMOB_REWARD_UNIT_ID_2",
            "YOUR_ADMOB_REWARD_UNIT_ID_3"};

    /**
     * Entries are drawn with Random.nextInt(length), which throws IllegalArgumentException for a
     * zero length, so each of these arrays must keep at least one entry; with three entries each
     * is picked with probability one in three.
     */
    String[] admobIntistitialPlaces = {"YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1",
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2",
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3"};
    /**
     * Hold the units last drawn; ShowRewardAd reloads with currentAdmobRewardPlace, and the
     * interstitial one is the unit set on mAdmobInterstitialAd.
     */
    String currentAdmobRewardPlace = "";
    String currentAdmobIntistitialPlace = "";

    // FaceBook广告位
    String[] facebookRewardPlaces = {"YOUR_FACEBOOK_REWARD_PLACEMENT_ID_1",
            "YOUR_FACEBOOK_REWARD_PLACEMENT_ID_2",
            "YOUR_FACEBOOK_REWARD_PLACEMENT_ID_3"};

    String[] facebookIntistitialPlaces = {"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_1",
            "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2",
            "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_3"};
    /**
     * Set once in the Init methods to the placements the Facebook objects were built with.
     */
    String currentFacebookRewardPlace = "";
    String currentFacebookIntistitialPlace = "";

    // Unity广告位
    String[] unityRewardPlaces = {"Rewarded Video"};
    String[] unityIntistitialPlaces = {"video"};

    // 申请的app id //
    // unity game id
    String unityGameId = "YOUR_UNITY_GAME_ID";

    // AdMob app id
    String admobAppId = "YOUR_ADMOB_APP_ID";

    /**
     * Passed to UMConfigure.init as the analytics app key.
     */
    String umengKey = "YOUR_UMENG_APP_KEY";

    /**
     * Set by ShowRewardAd and ShowIntistitialAd and sent as the message argument in every callback
     * of that ad type, so a load callback before any Show sends an empty string and each callback
     * reports the place of the most recent Show.
     */
    String rewardGamePlace = "";
    String intistitialGamePlace = "";

    // 是否加载了广告
    private boolean isAdmobRewadAdLoaded = false;
    /**
     * Each network's load callback sets its flag true and its close or finish callback sets it
     * false; the Is...Loaded methods OR the three flags of one type, while the Show methods ask
     * the SDKs directly.
     */
    private boolean isAdmobInterstitialAdLoaded = false;

    private boolean isFaceBookRewadAdLoaded = false;
    private boolean isFaceBookInterstitialAdLoaded = false;

    private boolean isUnityRewadAdLoaded = false;
    private boolean isUnityInterstitialAdLoaded = false;

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The possibly rewritten arguments are stored back under the same "unity" extra before the
        // UnityPlayer is constructed; a missing extra passes null through.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Ad SDKs are set up before Umeng, and both run on every onCreate, so a re-created
        // activity initialises them again.
        InitGameAdsComponents();
        InitGameOtherComponents();
    }

    private void InitGameOtherComponents() {
        // Arguments are the context, app key, channel name "Umeng", phone device type and a null
        // push secret.
        UMConfigure.init(this, umengKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);

        // AUTO lets the SDK record activity pages itself; MobclickAgent.onResume and onPause are
        // also called from onAdsResume and onAdsPause.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.setProcessEvent(true);//支持多进程打点
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
    }

    void InitGameAdsComponents() {
        // Stored before any listener or Show call can pass it to UnityAds.show.
        activity = this;
        // AdMob初始化
        MobileAds.initialize(this, admobAppId);
        // FaceBook初始化
        AudienceNetworkAds.initialize(this);
        // Unity广告初始化
        UnityAds.initialize(this, unityGameId, new UnityAdsListener(), true);

        // 初始化广告对象 //
        InitIntistialAd();
        InitRewardAd();

        // 加载广告 //
        LoadIntistitialAd("");
        // Both loads are posted with runOnUiThread and call methods on the ad objects built by the
        // two Init calls above, so the Init calls must come first.
        LoadRewardAd("");
    }

    /**
     * Builds one interstitial per network with a randomly drawn unit; each listener sets its
     * network's flag, tells the game of loads and closes, and reloads after a close.
     */
    void InitIntistialAd() {
        mAdmobInterstitialAd = new InterstitialAd(this);
        // Random
        int admobIndex = new Random().nextInt(admobIntistitialPlaces.length);
        // With three units nextInt(3) yields 0, 1 or 2; for example 1 selects the second unit.
        currentAdmobIntistitialPlace = admobIntistitialPlaces[admobIndex];
        mAdmobInterstitialAd.setAdUnitId(currentAdmobIntistitialPlace);
        // Failed loads are not reported to the game; a later LoadIntistitialAd or the fallback
        // branch of ShowIntistitialAd requests again.
        mAdmobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isAdmobInterstitialAdLoaded = true;
                UnityPlayer.UnitySendMessage("NativeController", "onIntistialAdLoaded", intistitialGamePlace);
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // The flag is cleared before the reload, so IsIntistitialAdLoaded can answer false
                // until onAdLoaded fires again.
                isAdmobInterstitialAdLoaded = false;
                UnityPlayer.UnitySendMessage("NativeController", "onIntistialAdClosed",
                        intistitialGamePlace);
                // The reload requests all three networks, not only AdMob.
                LoadIntistitialAd("");
            }
        });

        // 插屏广告位
        int facebookIndex = new Random().nextInt(facebookIntistitialPlaces.length);
        currentFacebookIntistitialPlace = facebookIntistitialPlaces[facebookIndex];
        // The placement is bound at construction, so every later loadAd on this object uses it.
        mFacebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, currentFacebookIntistitialPlace);
        mFacebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                isFaceBookInterstitialAdLoaded = false;
                UnityPlayer.UnitySendMessage("NativeController", "onIntistialAdClosed",
                        intistitialGamePlace);
                // As with the AdMob close, this reload asks all three networks again.
                LoadIntistitialAd("");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFaceBookInterstitialAdLoaded = true;
                UnityPlayer.UnitySendMessage("NativeController", "onIntistialAdLoaded", intistitialGamePlace);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    void InitRewardAd() {
        // The rewarded instance is paused, resumed and destroyed from the lifecycle methods
        // through onAdsPause, onAdsResume and onAdsDestory.
        mAdmobRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mAdmobRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                isAdmobRewadAdLoaded = true;
                UnityPlayer.UnitySendMessage("NativeController", "onRewardedVideoAdLoaded", rewardGamePlace);
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Clearing before reloading keeps IsRewardAdLoaded from counting the ad just
                // shown.
                isAdmobRewadAdLoaded = false;
                Log.e("Android", "----->onRewardedVideoAdClosed Admob + " + rewardGamePlace);
                UnityPlayer.UnitySendMessage("NativeController", "onRewardedVideoAdClosed", rewardGamePlace);

                LoadRewardAd("");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("Android", "--->onRewarded Admob + " + rewardGamePlace);
                // The reward arrives as its own message, so one AdMob view gives the game both
                // onRewarded and onRewardedVideoAdClosed.
                UnityPlayer.UnitySendMessage("NativeController", "onRewarded", rewardGamePlace);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        // 激励视频广告位
        int facebookIndex = new Random().nextInt(facebookRewardPlaces.length);
        currentFacebookRewardPlace = facebookRewardPlaces[facebookIndex];
        mFacebookRewardedVideoAd = new com.facebook.ads.RewardedVideoAd(this, currentFacebookRewardPlace);
        mFacebookRewardedVideoAd.setAdListener(new com.facebook.ads.RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFaceBookRewadAdLoaded = true;
                UnityPlayer.UnitySendMessage("NativeController", "onRewardedVideoAdLoaded", rewardGamePlace);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Facebook's completed video is mapped to the same onRewarded message the AdMob
                // listener sends.
                UnityPlayer.UnitySendMessage("NativeController", "onRewarded", rewardGamePlace);
            }

            @Override
            public void onRewardedVideoClosed() {
                isFaceBookRewadAdLoaded = false;
                // Here the reload is requested before the closed message; runOnUiThread runs the
                // load at once when already on the UI thread.
                LoadRewardAd("");
                UnityPlayer.UnitySendMessage("NativeController", "onRewardedVideoAdClosed", rewardGamePlace);
            }
        });
    }

    /**
     * True when any network has an interstitial flagged; for example AdMob false, Facebook true,
     * Unity false gives true.
     */
    boolean IsIntistitialAdLoaded(String place) {
        return isAdmobInterstitialAdLoaded || isFaceBookInterstitialAdLoaded || isUnityInterstitialAdLoaded;
    }

    // 1 插屏广告加载
    public void LoadIntistitialAd(String place) {
        // Posted to the UI thread so callers on any thread, the close callbacks included, can
        // request loads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a new request on all three networks without checking whether
                // one is already loaded.
                mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
                mFacebookInterstitialAd.loadAd();
                UnityAds.load("video");
            }
        });
    }

    /**
     * Same OR as IsIntistitialAdLoaded, over the three reward flags.
     */
    boolean IsRewardAdLoaded(String place) {
        return isAdmobRewadAdLoaded || isFaceBookRewadAdLoaded || isUnityRewadAdLoaded;
    }

    // 2 显示插屏广告
    public void ShowIntistitialAd(String place) {
        // Stored before the show is posted, so the callbacks this ad fires carry this place.
        intistitialGamePlace = place;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first ready network shows, in the order AdMob, Facebook, Unity; if none
                // is ready, each idle network is asked to load and the game hears nothing until a
                // later load callback.
                if (mAdmobInterstitialAd.isLoaded()) {
                    mAdmobInterstitialAd.show();
                } else if (mFacebookInterstitialAd.isAdLoaded()) {
                    mFacebookInterstitialAd.show();
                } else if (UnityAds.isReady("video")) {
                    if (activity != null) {
                        UnityAds.show(activity, "video");
                    }
                } else {
                    if (!mAdmobInterstitialAd.isLoaded()) {
                        mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                    if (!mFacebookInterstitialAd.isAdLoaded()) {
                        mFacebookInterstitialAd.loadAd();
                    }
                    if (!UnityAds.isReady("video")) {
                        UnityAds.load("video");
                    }
                }
            }
        });
    }

    // 3 激励广告加载 //
    public void LoadRewardAd(String place) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new AdMob reward unit is picked at random only when no ad is already loaded,
                // so a loaded ad keeps its unit.
                if (!mAdmobRewardedVideoAd.isLoaded()) {
                    // Random
                    int admobIndex = new Random().nextInt(admobRewardPlaces.length);
                    currentAdmobRewardPlace = admobRewardPlaces[admobIndex];
                    mAdmobRewardedVideoAd.loadAd(currentAdmobRewardPlace, new AdRequest.Builder().build());
                }
                // Facebook and Unity load only when not already ready, unlike LoadIntistitialAd,
                // which always requests.
                if (!mFacebookRewardedVideoAd.isAdLoaded()) {
                    mFacebookRewardedVideoAd.loadAd();
                }
                if (!UnityAds.isReady("rewardedVideo")) {
                    UnityAds.load("rewardedVideo");
                }
            }
        });
    }

    // 4 显示激励广告
    public void ShowRewardAd(String place) {
        // Recorded before showing so onRewarded and onRewardedVideoAdClosed carry this place.
        rewardGamePlace = place;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // AdMob优先
                if (mAdmobRewardedVideoAd.isLoaded()) {
                    // Same priority as interstitials: AdMob, then Facebook, then Unity.
                    mAdmobRewardedVideoAd.show();
                } else if (mFacebookRewardedVideoAd.isAdLoaded()) {
                    mFacebookRewardedVideoAd.show();
                } else if (UnityAds.isReady("rewardedVideo")) {
                    UnityAds.show(activity, "rewardedVideo");
                } else {
                    // When nothing is ready, Facebook and AdMob are asked to load, AdMob with the
                    // unit last drawn in LoadRewardAd.
                    if (!mFacebookRewardedVideoAd.isAdLoaded()) {
                        mFacebookRewardedVideoAd.loadAd();
                    }
                    if (!mAdmobRewardedVideoAd.isLoaded()) {
                        mAdmobRewardedVideoAd.loadAd(currentAdmobRewardPlace, new AdRequest.Builder().build());
                    }
                }
            }
        });
    }

    /**
     * Run from onResume before the player resumes; resumes the AdMob rewarded instance and the
     * Umeng session for this activity.
     */
    void onAdsResume() {
        mAdmobRewardedVideoAd.resume(this);

        MobclickAgent.onResume(this);
    }

    /**
     * Mirrors onAdsResume and runs after the player has paused.
     */
    void onAdsPause() {
        mAdmobRewardedVideoAd.pause(this);

        MobclickAgent.onPause(this);
    }

    /**
     * Runs from onDestroy after the player is destroyed and before super.onDestroy.
     */
    void onAdsDestory() {
        mAdmobRewardedVideoAd.destroy(this);
    }

    public void Vibrating() {
        Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        // A single 500 ms pulse; the app needs the VIBRATE permission, or the call throws
        // SecurityException.
        vibrator.vibrate(500);
    }

    public void TriggerEvents(String id, String keys, String values) {
        // Keys and values are dash-joined lists matched by position, so keys "level-mode" with
        // values "3-hard" give {level=3, mode=hard}; a key or value containing a dash splits in
        // two.
        String[] key = keys.split("-");
        String[] value = values.split("-");

        Map<String, Object> params = new HashMap<>();
        // split drops trailing empty parts, so the two arrays may differ in length
        for (int i = 0; i < Math.min(key.length, value.length); i++) {
            // A repeated key keeps its last value, since put replaces the earlier one.
            params.put(key[i], value[i]);
        }

        // If either string is only dashes, such as "-", split returns an empty array and the event
        // is sent with an empty map.
        MobclickAgent.onEventObject(this, id, params);
    }

    /**
     * Hook for subclasses; returning the input keeps whatever the launching intent carried, null
     * included.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the ad instance and before super.onDestroy, while the
        // activity is still valid for both calls.
        mUnityPlayer.destroy();

        onAdsDestory();

        super.onDestroy();
    }

    // onPause()
    @Override
    protected void onPause() {
        super.onPause();
        // The player and ad SDKs pause after super.onPause; onResume resumes ads before the
        // player.
        mUnityPlayer.pause();

        onAdsPause();
    }

    // onResume()
    @Override
    protected void onResume() {
        super.onResume();

        onAdsResume();
        mUnityPlayer.resume();
    }

    // onNewIntent()
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent; nothing else here reacts to
        // it.
        setIntent(intent);
    }

    // onStart()
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop, so the player follows the activity's visible period.
        mUnityPlayer.start();
    }

    // onStop()
    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    // onTrimMemory() - Call the Unity method of the same name.
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Of the trim levels, only TRIM_MEMORY_RUNNING_CRITICAL reaches the player.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // onLowMemory() - Call the Unity method of the same name.
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // onConfigurationChanged() - Call the Unity method of the same name.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // onWindowFocusChanged() - Call the Unity method of the same name.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // dispatchKeyEvent() - Multiple key events go to the UnityPlayer, all others to the default handling.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events do not reach onKeyDown or onKeyUp, so they are injected here
        // directly.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    // onKeyUp() - Forward the event to the UnityPlayer.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // super is not called, so the Activity's default key handling, such as back finishing it,
        // does not run; the result is the player's.
        return mUnityPlayer.injectEvent(event);
    }

    // onKeyDown() - Forward the event to the UnityPlayer.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    // onTouchEvent() - Forward the event to the UnityPlayer.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed arrive here and are injected as well.
        return mUnityPlayer.injectEvent(event);
    }

    // onGenericMotionEvent() - Forward the event to the UnityPlayer.
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Registered in UnityAds.initialize; it shares the activity's flags and place strings with the
     * other listeners.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // The ad type is taken from the placement id: any id containing "rewarded" sets the
            // reward flag, and every other id, including "video", sets the interstitial flag; the
            // game hears of it as of the other networks' loads.
            if (placementId.contains("rewarded")) {
                isUnityRewadAdLoaded = true;
                UnityPlayer.UnitySendMessage("NativeController", "onRewardedVideoAdLoaded", rewardGamePlace);
            } else {
                isUnityInterstitialAdLoaded = true;
                UnityPlayer.UnitySendMessage("NativeController", "onIntistialAdLoaded", intistitialGamePlace);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // A completed rewarded placement sends only onRewarded and a skipped one only
            // onRewardedVideoAdClosed, while interstitials report closed in both cases; ERROR
            // changes no flag and sends nothing.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                // 发送完成消息出去
                if (placementId.contains("rewarded")) {
                    isUnityRewadAdLoaded = false;
                    UnityPlayer.UnitySendMessage("NativeController", "onRewarded", rewardGamePlace);
                } else {
                    isUnityInterstitialAdLoaded = false;
                    UnityPlayer.UnitySendMessage("NativeController", "onIntistialAdClosed",
                            intistitialGamePlace);
                }
            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                if (placementId.contains("rewarded")) {
                    isUnityRewadAdLoaded = false;
                    UnityPlayer.UnitySendMessage("NativeController", "onRewardedVideoAdClosed", rewardGamePlace);
                } else {
                    isUnityInterstitialAdLoaded = false;
                    UnityPlayer.UnitySendMessage("NativeController", "onIntistialAdClosed",
                            intistitialGamePlace);
                }
            } else if (finishState == UnityAds.FinishState.ERROR) {
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }

    public void Toast(final String text){
        // Posted to the UI thread because a Toast must be made on a thread with a Looper; text is
        // final so the Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayerActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

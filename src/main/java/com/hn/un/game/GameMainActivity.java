/*
 * Drives the ads, login, payment and analytics of the game's main activity through HNCUnionSDK and
 * HNAd. onCreate publishes the instance in the static mGameMainActivity and asks the SDK for
 * custom data that can override the AD_1 to AD_10 timing and chance settings. It then creates one
 * HNAd per slot in initAd, logs in and requests the banner. Screen changes arriving in
 * onHandleInGame show or hide feed and banner ads, and trigger interstitials or full video by
 * screen, by chance or on a repeating timer. The static show and set helpers share
 * wanted-visibility flags, the isShowInter flag and time stamps that space out repeat calls, and
 * every lifecycle callback is forwarded to the SDK and to each ad.
 */
package com.hn.un.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ad objects are instance fields, while most helpers are static and reach them through
 * mGameMainActivity, so those helpers only work once onCreate has run on some instance.
 */
public class GameMainActivity extends GameWebActivity {
    private static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before anything reads it; every static helper dereferences it without a
     * null check, so calling one before onCreate throws a NullPointerException. A newer instance
     * replaces the reference.
     */
    public static GameMainActivity mGameMainActivity;

    /**
     * Interstitial used on result and revive screens; it is loaded in initAd and reloaded after
     * each dismissal, so the next show call can find it ready.
     */
    private HNAd interstitialAd;
    // 是否正在显示插屏
    private boolean isShowInter;
    // 插屏2
    private HNAd interstitialAd2;
    /**
     * Interstitial shown by the repeating game-screen timer and on the menu and mode selection
     * screens.
     */
    private HNAd interstitialAd3;
    private HNAd interstitialAd4;
    /**
     * Rewarded video whose outcome reaches onRewarded: false on load failure or when not ready,
     * otherwise whatever onAdReward recorded before the dismissal.
     */
    private HNAd rewardVideoAd;
    /**
     * Rewarded video offered on the back key; its dismissal leads into exitGame instead of a
     * reward.
     */
    private HNAd rewardVideoAd2;
    /**
     * Full-screen video shown on alternate visits to the end-animation screen and, by AD_10
     * chance, on exit.
     */
    private HNAd fullVideoAd;
    /**
     * Banner whose visibility follows mBannerIsShow; the menu and mode selection screens turn it
     * on and off.
     */
    private HNAd bannerAd;
    /**
     * Feed ads are created without an initial load; the first setFeedShow(true) while not ready
     * calls showAd through loadFeedAd, and onAdReady then applies the wanted visibility.
     */
    private HNAd feedAd;
    private HNAd feedAd2;
    private HNAd feedAd3;
    /**
     * Wanted visibility of feedAd, written by setFeedShow before the ad is touched so onAdReady
     * can apply it when a load finishes late; onAdDismissed clears it.
     */
    private boolean mFeedIsShow;
    private boolean mFeedIsShow2;
    private boolean mFeedIsShow3;
    /**
     * Wanted visibility of the banner, written by setBannerShow and applied again in the banner's
     * onAdReady.
     */
    private boolean mBannerIsShow;

    // 限制重复点击
    private static long mRewardVideoTime = 0;
    /**
     * Time stamps for the 3000 ms guards in showRewardVideoAd, showRewardVideoAd2 and
     * showFullVideoAd; they are static, so they are shared across instances and survive recreation
     * of the activity.
     */
    private static long mRewardVideoTime2 = 0;
    private static long mFullVideoTime = 0;

    /**
     * Seconds between timer-driven interstitial3 shows, default 60 and overridable by the AD_1
     * custom event; multiplied by 1000L into milliseconds, so 60 becomes 60000. It is read each
     * time the runnable posts, so a new value applies from the next cycle.
     */
    private int AD_1 = 60;
    // 游戏界面中按AD_1秒的间隔循环展示插屏3
    private Handler adHandler = new Handler(Looper.getMainLooper());
    /**
     * Shows interstitial3 and re-posts itself AD_1 seconds later, forming a loop on the main
     * looper that runs until removeCallbacks is called in onHandleInGame or onDestroy.
     * showInterstitialAd3 skips while another interstitial is up, but the loop keeps going.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showInterstitialAd3();
            adHandler.postDelayed(this, AD_1 * 1000L);
        }
    };
    /**
     * Toggle for the end-animation screen: false at first, so the first visit shows the
     * interstitial, the second the full video, and so on.
     */
    private boolean showInterOrFullVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the SDK create call, login and loadBanner, which go through this static
        // reference.
        mGameMainActivity = this;

        // 调用SDK初始化方法
        HNCUnionSDK.onMainActivityCreate(mGameMainActivity);

        // 请求广告配置
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String cuStr) {
                Log.i(TAG, "custom data str : " + cuStr);
                // Empty or null text leaves every AD_ field at its declared default, as it also is
                // until this callback runs.
                if (!TextUtils.isEmpty(cuStr)) {
                    try {
                        // 开始解析
                        JSONObject jsonObject = new JSONObject(cuStr);
                        // Without a customEvents array the method returns and no setting changes.
                        JSONArray customEvents = jsonObject.optJSONArray("customEvents");
                        if (customEvents == null) {
                            return;
                        }
                        // Each entry names one setting by eventId; unknown ids are ignored, and a
                        // later entry with the same id overwrites an earlier one.
                        for (int i = 0; i < customEvents.length(); i++) {
                            JSONObject object = customEvents.getJSONObject(i);
                            // optBoolean yields false when eventSwitch is missing, so such an
                            // entry counts as switched off.
                            boolean eventSwitch = object.optBoolean("eventSwitch");
                            String eventId = object.optString("eventId");
                            if ("AD_1".equals(eventId)) {
                                // For AD_1 to AD_8 a switched-off entry keeps the current value
                                // rather than resetting it.
                                if (!eventSwitch) continue;
                                // The fallback text is used only when eventValue is absent;
                                // non-numeric text makes parseInt throw, which is caught and
                                // logged, keeping the old AD_1.
                                String eventValue = object.optString("eventValue", "60");
                                try {
                                    AD_1 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_2".equals(eventId)) {
                                if (!eventSwitch) continue;
                                String eventValue = object.optString("eventValue", "5");
                                try {
                                    // AD_2 is a spacing in seconds that showInterstitialAd2 checks
                                    // before each attempt.
                                    AD_2 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_3".equals(eventId)) {
                                if (!eventSwitch) continue;
                                String eventValue = object.optString("eventValue", "10");
                                try {
                                    // AD_3 to AD_8 are percentages passed to randomSuccessRate, so
                                    // a value of 0 or above 100 disables the matching
                                    // interstitial2 trigger.
                                    AD_3 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_4".equals(eventId)) {
                                if (!eventSwitch) continue;
                                String eventValue = object.optString("eventValue", "10");
                                try {
                                    AD_4 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_5".equals(eventId)) {
                                if (!eventSwitch) continue;
                                String eventValue = object.optString("eventValue", "10");
                                try {
                                    AD_5 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_6".equals(eventId)) {
                                if (!eventSwitch) continue;
                                String eventValue = object.optString("eventValue", "10");
                                try {
                                    AD_6 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_7".equals(eventId)) {
                                if (!eventSwitch) continue;
                                String eventValue = object.optString("eventValue", "10");
                                try {
                                    AD_7 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_8".equals(eventId)) {
                                if (!eventSwitch) continue;
                                String eventValue = object.optString("eventValue", "10");
                                try {
                                    AD_8 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_9".equals(eventId)) {
                                // Unlike AD_1 to AD_8, switching AD_9 off forces 0, which
                                // randomSuccessRate always rejects, so the back key never tries
                                // rewarded video 2.
                                if (!eventSwitch) {
                                    AD_9 = 0;
                                    continue;
                                }
                                String eventValue = object.optString("eventValue", "5");
                                try {
                                    AD_9 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("AD_10".equals(eventId)) {
                                // Switched off, AD_10 becomes 0, so exitGame never tries the full
                                // video.
                                if (!eventSwitch) {
                                    AD_10 = 0;
                                    continue;
                                }
                                String eventValue = object.optString("eventValue", "5");
                                try {
                                    AD_10 = Integer.parseInt(eventValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON text or an array element that is not an object ends
                        // parsing here; settings already taken from earlier entries keep their new
                        // values.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String code) {
                // On failure only the code is logged, and all AD_ settings stay at their defaults.
                Log.i(TAG, code);
            }
        });

        // Ad creation does not depend on the custom data; the settings only affect when ads are
        // shown.
        initAd();

        // 登录
        login();
        // loadBanner calls showAd on the banner right away while mBannerIsShow is still false, so
        // onAdReady passes false to setBannerShow and the banner stays hidden until a screen asks
        // for it.
        loadBanner();
    }

    /**
     * 获取随机数，判断是否满足成功率
     */
    static boolean randomSuccessRate(int rate) {
        // Rates outside 1 to 100 return false, so a rate of 0 disables a trigger.
        if (rate <= 0 || rate > 100) {
            return false;
        }
        // Math.random() lies in [0,1), so the expression gives an int from 1 to 100 inclusive.
        int value = (int) (Math.random() * 100 + 1);
        Ut.logD("传入的成功概率是：" + rate + ", 算是的结果为：" + value);
        // Success when value is at most rate: rate 10 succeeds on the values 1 to 10, about one
        // call in ten, and rate 100 always succeeds.
        if (rate >= value) {
            return true;
        }
        return false;
    }

    /**
     * 请求自定义数据
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        // Results come back only through the listener supplied by the caller.
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * Each slot is created only while its field is still null, so a second call keeps the existing
     * listeners and ads. Banner and feed ads are created without loadAd; interstitials, rewarded
     * videos and the full video start loading at once.
     */
    public void initAd() {
        // 创建各广告位实例
        if (bannerAd == null) {
            bannerAd = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                    // Retries are scheduled for the first six failures only; the counter never
                    // resets, even after a successful load.
                    if (reload < 6) {
                        ++reload;
                        // The retry goes through setBannerShow(true), which marks the banner as
                        // wanted and shows it if ready or calls loadBanner otherwise.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setBannerShow(true);
                            }
                        }, 15000);
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the visibility most recently asked for, so a banner that finishes
                    // loading after its screen is gone stays hidden.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    // 15 s after a click the banner is asked to show again through
                    // setBannerShow(true), which also sets mBannerIsShow to true.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setBannerShow(true);
                        }
                    }, 15000);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Cleared first so the state reflects the dismissal until the 15 s re-show
                    // below sets it back to true.
                    mBannerIsShow = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setBannerShow(true);
                        }
                    }, 15000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }

                // Declared inside the anonymous listener, so the count belongs to this banner
                // listener and starts at zero.
                private int reload;
            }, HNAdType.BANNER);
        }
        if (interstitialAd == null) {
            interstitialAd = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // isShowInter is shared by all four interstitials; while it is true every
                    // showInterstitialAd helper returns at once, so these helpers never start a
                    // second interstitial over the first.
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    // Clearing the flag on failure as well as on dismissal keeps a failed show
                    // from blocking later interstitials.
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd != null) {
                        // Reloads the same slot after dismissal, so the next show call finds it
                        // ready instead of only starting a load.
                        interstitialAd.loadAd("1000003523");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // Starts the first load at creation; showInterstitialAd also loads when the ad is not
            // ready, but that call then shows nothing.
            interstitialAd.loadAd("1000003523");
        }
        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial2 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial2 onAdFailed: " + error.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial2 onAdDismissed");
                    // Same flag and reload scheme as the first interstitial, with its own slot id.
                    isShowInter = false;
                    if (interstitialAd2 != null) {
                        interstitialAd2.loadAd("1000003525");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial2 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd("1000003525");
        }
        if (interstitialAd3 == null) {
            interstitialAd3 = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial3 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial3 onAdFailed: " + error.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial3 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial3 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial3 onAdDismissed");
                    // Clearing the flag here lets the timer-driven showInterstitialAd3 go ahead on
                    // its next cycle.
                    isShowInter = false;
                    if (interstitialAd3 != null) {
                        interstitialAd3.loadAd("1000003524");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial3 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd3.loadAd("1000003524");
        }
        // TODO 无插屏4广告位
        if (interstitialAd4 == null) {
            interstitialAd4 = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial4 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial4 onAdFailed: " + error.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial4 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial4 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial4 onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd4 != null) {
                        // TODO 无插屏4广告位
                        interstitialAd4.loadAd("");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial4 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // TODO 无插屏4广告位
            interstitialAd4.loadAd("");
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    // A failed load or show counts as no reward, so the game is told false
                    // straight away.
                    onRewarded(false);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // The reload starts before the result is reported, so the next rewarded
                    // request can find the ad ready.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd("1000003522");
                    }
                    // 按onAdReward中记录的结果返回激励视频奖励
                    onRewarded(isReward);
                    // Reset after reporting so the next viewing starts unrewarded; a dismissal
                    // with no preceding onAdReward reports false.
                    isReward = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Only records the reward; it is delivered on dismissal, so onAdReward must
                    // arrive before onAdDismissed for the game to get true.
                    isReward = true;
                }

                // Per-listener flag, false at creation.
                private boolean isReward;
            }, HNAdType.REWARDVIDEO);
            rewardVideoAd.loadAd("1000003522");
        }
        if (rewardVideoAd2 == null) {
            rewardVideoAd2 = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo2 onAdDismissed");
                    if (rewardVideoAd2 != null) {
                        // The reload starts before exitGame, which ends the process once the quit
                        // flow confirms.
                        rewardVideoAd2.loadAd("1000003528");
                    }
                    // 退出游戏
                    exitGame();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo2 onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
            rewardVideoAd2.loadAd("1000003528");
        }
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (fullVideoAd != null) {
                        // Reloaded after each dismissal so the next alternate or exit show can
                        // find it ready.
                        fullVideoAd.loadAd("1000003517");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("1000003517");
        }
        if (feedAd == null) {
            feedAd = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies the wanted visibility recorded by setFeedShow, so a feed that loads
                    // after its screen has closed stays hidden.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Cleared so a later onAdReady keeps it hidden unless setFeedShow(true) is
                    // called again.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
        if (feedAd2 == null) {
            feedAd2 = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                    // 45 s after a click feed2 is asked to show again through setFeedShow2(true),
                    // whichever screen is current by then.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFeedShow2(true);
                        }
                    }, 45000);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    // Marked hidden, then the delayed call below turns it back on after 45 s.
                    mFeedIsShow2 = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFeedShow2(true);
                        }
                    }, 45000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
        }
        if (feedAd3 == null) {
            feedAd3 = new HNAd(GameMainActivity.this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed3 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed3 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed3 onAdReady");
                    setFeedShow3(mFeedIsShow3);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed3 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed3 onAdDismissed");
                    mFeedIsShow3 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed3 onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Runs after super with a screen name and whether that screen became visible or hidden, and
     * maps known names to ad actions; unknown names do nothing. Interstitial2 triggers pass
     * randomSuccessRate with one of AD_3 to AD_8 first, then the isShowInter and AD_2 spacing
     * checks inside showInterstitialAd2.
     */
    @Override
    public void onHandleInGame(String name, boolean isVisible) {
        super.onHandleInGame(name, isVisible);
        if ("游戏界面".equals(name)) {
            if (isVisible) {
                // Removing before posting leaves only one pending loop even if the game screen is
                // reported visible twice; the first timer show comes AD_1 seconds after entry, 60
                // s by default.
                adHandler.removeCallbacks(runnable);
                adHandler.postDelayed(runnable, AD_1 * 1000L);
            } else {
                // Leaving the game screen stops the loop; no timer show happens until it is
                // visible again.
                adHandler.removeCallbacks(runnable);
            }
        } else if ("首页界面".equals(name)) {
            if (isVisible) {
                // Nothing happens when the home screen is hidden, so feed2 stays as it was.
                setFeedShow2(true);
            }
        } else if ("结束交互动画界面".equals(name)) {
            if (isVisible) {
                setFeedShow(true);
                // 插屏与全屏视频交替展示
                if (showInterOrFullVideo) {
                    showFullVideoAd();
                } else {
                    showInterstitialAd();
                }
                // Flipped on every visible event, so visits alternate: interstitial first while
                // the flag is false, then full video, then interstitial again. A show that is
                // skipped or not ready still flips it.
                showInterOrFullVideo = !showInterOrFullVideo;
            } else {
                // Hiding any of these result screens hides feed 1 again.
                setFeedShow(false);
            }
        } else if ("娱乐模式结束界面".equals(name)) {
            if (isVisible) {
                setFeedShow(true);
                showInterstitialAd();
            } else {
                setFeedShow(false);
            }
        } else if ("游戏死亡结束界面".equals(name)) {
            if (isVisible) {
                setFeedShow(true);
                showInterstitialAd();
            } else {
                setFeedShow(false);
            }
        } else if ("自动复活界面".equals(name)) {
            if (isVisible) {
                setFeedShow(true);
                showInterstitialAd();
            } else {
                setFeedShow(false);
            }
        } else if ("复活界面".equals(name)) {
            if (isVisible) {
                setFeedShow(true);
                showInterstitialAd();
            } else {
                setFeedShow(false);
            }
        } else if ("结束界面".equals(name)) {
            // Only the hide event is handled here; it hides feed 1 and feed 3 together.
            if (!isVisible) {
                setFeedShow(false);
                setFeedShow3(false);
            }
        } else if ("超凡开局界面".equals(name)) {
            if (isVisible) {
                // With the default AD_3 of 10, interstitial2 is tried on about one visit in ten,
                // still subject to the AD_2 spacing.
                if (randomSuccessRate(AD_3)) {
                    showInterstitialAd2();
                }
            }
        } else if ("签到界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("武器试用界面".equals(name)||"宝箱界面".equals(name)) {
            // 不处理广告
        } else if ("超级武器界面".equals(name)) {
            // Feed 1 is hidden both when this screen appears and when it goes away.
            if (isVisible) {
                setFeedShow(false);
            } else {
                setFeedShow(false);
            }
        } else if ("结算宝箱界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                // The three chest screens share AD_7; entering them in quick succession can pass
                // the chance check several times, but showInterstitialAd2 accepts at most one
                // attempt per AD_2 seconds.
                if (randomSuccessRate(AD_7)) {
                    showInterstitialAd2();
                }
            }
        } else if ("获得宝箱界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                if (randomSuccessRate(AD_7)) {
                    showInterstitialAd2();
                }
            }
        } else if ("获得宝箱奖励界面".equals(name)) {
            if (isVisible) {
                if (randomSuccessRate(AD_7)) {
                    showInterstitialAd2();
                }
            } else {
                // Unlike the other chest screens, feed 1 is hidden when this one goes away, not
                // when it appears.
                setFeedShow(false);
            }
        } else if ("转盘界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("新年礼包界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("新春武器界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("新手礼包界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("任务界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("商店界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("结算新枪支界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                // New-weapon results use AD_6 as their chance.
                if (randomSuccessRate(AD_6)) {
                    showInterstitialAd2();
                }
            }
        } else if ("角色商店界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
            }
        } else if ("超级奖励界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                // Super-reward screen uses AD_5 as its chance.
                if (randomSuccessRate(AD_5)) {
                    showInterstitialAd2();
                }
            }
        } else if ("增加金币界面".equals(name)||"钻石补充界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                // Both currency top-up screens share AD_8.
                if (randomSuccessRate(AD_8)) {
                    showInterstitialAd2();
                }
            }
        } else if ("账号升级界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                // Account level-up uses AD_4 as its chance.
                if (randomSuccessRate(AD_4)) {
                    showInterstitialAd2();
                }
            }
        } else if ("菜单选择界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                // Menu and mode screens turn the banner on and show interstitial3 right away,
                // separately from the game-screen timer; leaving hides the banner.
                setBannerShow(true);
                showInterstitialAd3();
            } else {
                setBannerShow(false);
            }
        } else if ("模式选择界面".equals(name)) {
            if (isVisible) {
                setFeedShow(false);
                setBannerShow(true);
                showInterstitialAd3();
            } else {
                setBannerShow(false);
            }
        } else if ("匹配中界面".equals(name)) {
            if (isVisible) {
                // Matching uses feed 3 in place of feed 1.
                setFeedShow3(true);
                setFeedShow(false);
            } else {
                setFeedShow3(false);
            }
        } else if ("获取钻石界面".equals(name)) {
        }
    }

    // 插屏2两次展示的最小间隔（秒）
    private int AD_2 = 5;
    // 超凡开局界面展示插屏2的概率（%）
    private int AD_3 = 10;
    // 账号升级界面展示插屏2的概率（%）
    private int AD_4 = 10;
    // 超级奖励界面展示插屏2的概率（%）
    private int AD_5 = 10;
    // 结算新枪支界面展示插屏2的概率（%）
    private int AD_6 = 10;
    // 结算宝箱、获得宝箱、获得宝箱奖励界面展示插屏2的概率（%）
    private int AD_7 = 10;
    // 增加金币、钻石补充界面展示插屏2的概率（%）
    private int AD_8 = 10;
    // 按返回键退出时展示激励视频2的概率（%）
    private int AD_9 = 5;
    // 退出游戏时展示全屏视频的概率（%）
    private int AD_10 = 5;

    /**
     * Calls showAd with the feed slot id; setFeedShow uses it when the feed is not ready, and
     * onAdReady later applies mFeedIsShow.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("1000003518");
        }
    }

    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed广告2---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("1000003526");
        }
    }

    public static void loadFeedAd3() {
        Log.i(TAG, "加载feed广告3---->");
        if (mGameMainActivity.feedAd3 != null) {
            mGameMainActivity.feedAd3.showAd("1000003527");
        }
    }

    /**
     * Records the wanted state first, then shows a ready feed directly or requests it through
     * loadFeedAd; hiding only calls setVisibility(false), even if nothing has loaded yet. With
     * feedAd null the wish is still stored.
     */
    public static void setFeedShow(boolean isShow) {
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(true);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Same pattern as setFeedShow, with feed2's own flag and slot.
     */
    public static void setFeedShow2(boolean isShow) {
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告2Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(true);
                } else {
                    loadFeedAd2();
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(false);
            }
        }
    }

    /**
     * Same pattern again for feed3, used by the matching screen.
     */
    public static void setFeedShow3(boolean isShow) {
        mGameMainActivity.mFeedIsShow3 = isShow;
        if (mGameMainActivity.feedAd3 != null) {
            Log.i(TAG, "设置feed广告3Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd3.isReady()) {
                    mGameMainActivity.feedAd3.setVisibility(true);
                } else {
                    loadFeedAd3();
                }
            } else {
                mGameMainActivity.feedAd3.setVisibility(false);
            }
        }
    }

    /**
     * Starts a load on the full video slot; no show follows.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000003517");
        }
    }

    /**
     * Ignores calls within 3000 ms of the last accepted call; the stamp is set before the
     * readiness check, so a not-ready attempt at 10000 ms blocks further tries until after 13000
     * ms.
     */
    public static void showFullVideoAd() {
        long curTime = System.currentTimeMillis();
        // Zero means no accepted call yet; the <= makes a call exactly 3000 ms later still too
        // soon.
        if (0 != mFullVideoTime && (curTime - mFullVideoTime) <= 3000) {
            return;
        }
        mFullVideoTime = curTime;
        if (mGameMainActivity.fullVideoAd != null) {
            if (mGameMainActivity.fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mGameMainActivity.fullVideoAd.showAd("1000003517");
            } else {
                Log.i(TAG, "full video ad is not ready");
                // When not ready a load starts instead, and the show request is dropped rather
                // than queued.
                mGameMainActivity.fullVideoAd.loadAd("1000003517");
            }
        }
    }

    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000003522");
        }
    }

    public static void loadRewardVideoAd2() {
        if (mGameMainActivity.rewardVideoAd2 != null) {
            Log.i(TAG, "加载激励视频广告2---->");
            mGameMainActivity.rewardVideoAd2.loadAd("1000003528");
        }
    }

    /**
     * Returns true only when showAd was called; the outcome then reaches onRewarded through the
     * listener. When not ready it reloads, reports onRewarded(false) at once and posts a toast. A
     * call within 3000 ms of the last accepted one returns false without calling onRewarded.
     */
    public static boolean showRewardVideoAd() {
        long curTime = System.currentTimeMillis();
        if (0 != mRewardVideoTime && (curTime - mRewardVideoTime) <= 3000) {
            return false;
        }
        mRewardVideoTime = curTime;
        if (mGameMainActivity.rewardVideoAd != null) {
            if (mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd.showAd("1000003522");
                return true;
            } else {
                Log.i(TAG, "reward video ad is not ready");
                mGameMainActivity.rewardVideoAd.loadAd("1000003522");
                mGameMainActivity.onRewarded(false);
                // Posted to the main looper so the toast is made there whatever thread calls this
                // method.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mGameMainActivity, "暂无广告，请稍等。", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        return false;
    }

    /**
     * Same 3000 ms guard and return contract as showRewardVideoAd, but with no reward report or
     * toast when not ready; dispatchKeyEvent uses the false return to exit directly.
     */
    public static boolean showRewardVideoAd2() {
        long curTime = System.currentTimeMillis();
        if (0 != mRewardVideoTime2 && (curTime - mRewardVideoTime2) <= 3000) {
            return false;
        }
        mRewardVideoTime2 = curTime;
        if (mGameMainActivity.rewardVideoAd2 != null) {
            if (mGameMainActivity.rewardVideoAd2.isReady()) {
                Log.i(TAG, "展示激励视频广告2...");
                mGameMainActivity.rewardVideoAd2.showAd("1000003528");
                return true;
            } else {
                Log.i(TAG, "reward video ad2 is not ready");
                mGameMainActivity.rewardVideoAd2.loadAd("1000003528");
            }
        }
        return false;
    }

    /**
     * Skips while any interstitial is on screen; when not ready it loads instead of showing, so
     * that call shows nothing.
     */
    public static void showInterstitialAd() {
        if (mGameMainActivity.isShowInter) return;
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000003523");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000003523");
            }
        }
    }

    /**
     * Time of the last accepted showInterstitialAd2 call; it starts at 0, so the first call always
     * passes the spacing check.
     */
    private long inter2ShowIntervalCurTimeMs;

    public static void showInterstitialAd2() {
        if (mGameMainActivity.isShowInter) return;
        long currentTimeMillis = System.currentTimeMillis();
        // With AD_2 = 5, a call 3000 ms after the last accepted one returns here and a call 5000
        // ms after passes. The isShowInter check comes first, so calls blocked by a visible
        // interstitial do not move the stamp.
        if ((currentTimeMillis - mGameMainActivity.inter2ShowIntervalCurTimeMs) < (mGameMainActivity.AD_2 * 1000L)) {
            // 距离上次展示还不到AD_2秒
            return;
        }
        // Stamped before readiness is known, so a not-ready attempt that only loads still starts a
        // new AD_2 wait.
        mGameMainActivity.inter2ShowIntervalCurTimeMs = System.currentTimeMillis();
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏2---->");
                mGameMainActivity.interstitialAd2.showAd("1000003525");
            } else {
                Log.i(TAG, "加载插屏2---->");
                mGameMainActivity.interstitialAd2.loadAd("1000003525");
            }
        }
    }

    /**
     * Unlike interstitial2 there is no spacing check; only isShowInter gates it, which the timer
     * loop relies on.
     */
    public static void showInterstitialAd3() {
        if (mGameMainActivity.isShowInter) return;
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏3---->");
                mGameMainActivity.interstitialAd3.showAd("1000003524");
            } else {
                Log.i(TAG, "加载插屏3---->");
                mGameMainActivity.interstitialAd3.loadAd("1000003524");
            }
        }
    }
    public static void showInterstitialAd4() {
        if (mGameMainActivity.isShowInter) return;
        if (mGameMainActivity.interstitialAd4 != null) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏4---->");
                // TODO 无插屏4广告位
                mGameMainActivity.interstitialAd4.showAd("");
            } else {
                Log.i(TAG, "加载插屏4---->");
                // TODO 无插屏4广告位
                mGameMainActivity.interstitialAd4.loadAd("");
            }
        }
    }

    /**
     * Calls showAd on the banner slot; the banner becomes visible or stays hidden according to
     * mBannerIsShow when onAdReady fires.
     */
    public static void loadBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000003519");
        }
    }

    /**
     * Same wanted-state pattern as setFeedShow; every retry, click and dismissal timer in the
     * banner listener ends here with true.
     */
    public static void setBannerShow(boolean isShow) {
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /*
     * 支付
     */
    public static void pay() {
        // Builds an order with a time-based id and a fixed pay code and hands it to the SDK;
        // results are only logged, and a cancel does nothing.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());//cp的订单号
        payInfo.setPayCode("test1");
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "pay onFailure errMsg=" + s);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The result is the 17-character time text followed by five digits, so a random part of 42
     * becomes 00042. The hh pattern is the 12-hour clock, so the time part alone does not tell
     * morning from afternoon.
     */
    public static String getOrderIdByTime() {
        //根据时间和一个随机数生成订单号
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        Random random = new SecureRandom();
        // nextInt() % 100000 lies in -99999 to 99999 for any int, so the negation below cannot
        // overflow and the result falls in 0 to 99999.
        int rannum = random.nextInt() % 100000;// 获取随机数
        rannum = rannum < 0 ? -rannum : rannum; // 取绝对值
        String time = df.format(new Date());
        // %05d pads to five digits, keeping every id the same length.
        return String.format("%s%05d", time, rannum);
    }


    /*
     检查补发
     */
    public static void checkMissingOrders() {
        // The listener only logs the outcome of the check.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + s);
            }
        });
    }

    /*
    登录
     */
    public static void login() {
        // Success and failure are only logged; the user fields are read without being stored.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo loginUserInfo) {
                Log.i(TAG, "login onSuccess ");
                if (loginUserInfo != null) {
                    Log.i(TAG, loginUserInfo.toString());
                    if (!TextUtils.isEmpty(loginUserInfo.getUserId())) {
                        loginUserInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(loginUserInfo.getUserId())) {
                        loginUserInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "login onFailure errMsg=" + s);
            }
        });
    }


    /**
     * 跳转特区
     */
    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 上报角色信息
     */
    public static void reportUserGameInfoData() {

        // Reports the same eight fixed keys with the values set here on every call; nothing is
        // taken from game state.
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("roleId", "");
        keyValues.put("roleName", "");
        keyValues.put("roleLevel", "");
        keyValues.put("areaId", "");
        keyValues.put("areaName", "");
        keyValues.put("chapter", "");
        keyValues.put("combatValue", "");
        keyValues.put("pointValue", "");

        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, keyValues);
    }

    /*
  事件统计
   */
    public static void onEvent(String key) {
        HNCUnionSDK.onEvent(mGameMainActivity, key);
    }

    public static void onEventObject(String key) {
        Map<String, Object> keyValues = new HashMap<>();
        // Each object event carries the one fixed pair ss=1 along with the key.
        keyValues.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, key, keyValues);
    }

    public static void onEventValue(String key, int n) {
        Map<String, String> keyValues = new HashMap<>();
        // Sends an empty attribute map together with the numeric value n.
        HNCUnionSDK.onEventValue(mGameMainActivity, key, keyValues, n);
    }

    public static void querySubscriptionStatus() {
        // The listener walks the returned list, skipping a null list, and reads each entry's
        // fields; a failure logs the message.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subInfoList) {
                if (subInfoList != null) {
                    for (int i = 0; i < subInfoList.size(); i++) {
                        EPSubscriptionInfo info = subInfoList.get(i);
                        info.getPayCode(); //支付code
                        info.isSubsValid();//订阅是否有效。
                        info.getPurchaseTime();//购买时间
                        info.getExpirationDate();//到期时间
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);

            }
        });
    }
    public static void querySubscriptionRecords() {
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subInfoList) {
                if (subInfoList != null) {
                    for (int i = 0; i < subInfoList.size(); i++) {
                        EPSubscriptionInfo info = subInfoList.get(i);
                        info.getPayCode(); //支付code
                        info.getPurchaseTime();//购买时间
                        info.getExpirationDate();//到期时间
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);

            }
        });
    }


    /**
     * 返回键：按概率展示激励视频2，未展示时直接退出游戏
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down action is taken over, and it is always consumed; other keys and
        // actions go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With AD_9 = 5, about one back press in twenty tries rewarded video 2; a true result
            // means it is on screen, and exitGame then follows from its onAdDismissed.
            if (randomSuccessRate(AD_9)) {
                if (showRewardVideoAd2()) {
                    // 已展示，关闭后再退出
                    return true;
                }
            }
            // Reached when the chance check fails or showRewardVideoAd2 returns false, either
            // within 3000 ms of the previous try or because the ad is not ready.
            exitGame();
            return true;//不执行父类点击事件
        }
        return super.dispatchKeyEvent(event);//继续执行父类其他点击事件
    }

    /**
     * With AD_10 chance starts the full video, then always opens the SDK quit flow without waiting
     * for the video. onQuit ends the activity and the process; onCancel leaves the game running.
     */
    private void exitGame() {
        if (randomSuccessRate(AD_10)) {
            showFullVideoAd();
        }
        Log.i(TAG, "调用退出接口---->");
        HNCUnionSDK.quit(this, new IHNQuitResultListener() {
            @Override
            public void onQuit() {
                // 退出游戏，结束应用
                GameMainActivity.this.finish();
                // finish alone would leave the process alive; killProcess and System.exit end it
                // outright.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The SDK gets each lifecycle call right after super, then every created ad gets the same
        // call; the null checks cover an ad field that was never created.
        HNCUnionSDK.onStart(this);

        if (bannerAd != null) bannerAd.onStart();
        if (interstitialAd != null) interstitialAd.onStart();
        if (interstitialAd2 != null) interstitialAd2.onStart();
        if (interstitialAd3 != null) interstitialAd3.onStart();
        if (interstitialAd4 != null) interstitialAd4.onStart();
        if (rewardVideoAd != null) rewardVideoAd.onStart();
        if (rewardVideoAd2 != null) rewardVideoAd2.onStart();
        if (fullVideoAd != null) fullVideoAd.onStart();

        if (feedAd != null) feedAd.onStart();
        if (feedAd2 != null) feedAd2.onStart();
        if (feedAd3 != null) feedAd3.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);

        if (bannerAd != null) bannerAd.onRestart();
        if (interstitialAd != null) interstitialAd.onRestart();
        if (interstitialAd2 != null) interstitialAd2.onRestart();
        if (interstitialAd3 != null) interstitialAd3.onRestart();
        if (interstitialAd4 != null) interstitialAd4.onRestart();
        if (rewardVideoAd != null) rewardVideoAd.onRestart();
        if (rewardVideoAd2 != null) rewardVideoAd2.onRestart();
        if (fullVideoAd != null) fullVideoAd.onRestart();

        if (feedAd != null) feedAd.onRestart();
        if (feedAd2 != null) feedAd2.onRestart();
        if (feedAd3 != null) feedAd3.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);

        if (bannerAd != null) bannerAd.onResume();
        if (interstitialAd != null) interstitialAd.onResume();
        if (interstitialAd2 != null) interstitialAd2.onResume();
        if (interstitialAd3 != null) interstitialAd3.onResume();
        if (interstitialAd4 != null) interstitialAd4.onResume();
        if (rewardVideoAd != null) rewardVideoAd.onResume();
        if (rewardVideoAd2 != null) rewardVideoAd2.onResume();
        if (fullVideoAd != null) fullVideoAd.onResume();

        if (feedAd != null) feedAd.onResume();
        if (feedAd2 != null) feedAd2.onResume();
        if (feedAd3 != null) feedAd3.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);

        if (bannerAd != null) bannerAd.onPause();
        if (interstitialAd != null) interstitialAd.onPause();
        if (interstitialAd2 != null) interstitialAd2.onPause();
        if (interstitialAd3 != null) interstitialAd3.onPause();
        if (interstitialAd4 != null) interstitialAd4.onPause();
        if (rewardVideoAd != null) rewardVideoAd.onPause();
        if (rewardVideoAd2 != null) rewardVideoAd2.onPause();
        if (fullVideoAd != null) fullVideoAd.onPause();

        if (feedAd != null) feedAd.onPause();
        if (feedAd2 != null) feedAd2.onPause();
        if (feedAd3 != null) feedAd3.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);

        if (bannerAd != null) bannerAd.onStop();
        if (interstitialAd != null) interstitialAd.onStop();
        if (interstitialAd2 != null) interstitialAd2.onStop();
        if (interstitialAd3 != null) interstitialAd3.onStop();
        if (interstitialAd4 != null) interstitialAd4.onStop();
        if (rewardVideoAd != null) rewardVideoAd.onStop();
        if (rewardVideoAd2 != null) rewardVideoAd2.onStop();
        if (fullVideoAd != null) fullVideoAd.onStop();

        if (feedAd != null) feedAd.onStop();
        if (feedAd2 != null) feedAd2.onStop();
        if (feedAd3 != null) feedAd3.onStop();

    }

    /**
     * The screen loop stops, and the SDK and ads are torn down, before super.onDestroy. The other
     * lifecycle callbacks call super first.
     */
    @Override
    protected void onDestroy() {
        // Removing the timer first keeps a pending runnable from calling showInterstitialAd3 on an
        // ad that is being destroyed.
        adHandler.removeCallbacks(runnable);
        HNCUnionSDK.onDestroy(this);

        if (bannerAd != null) bannerAd.onDestroy();
        if (interstitialAd != null) interstitialAd.onDestroy();
        if (interstitialAd2 != null) interstitialAd2.onDestroy();
        if (interstitialAd3 != null) interstitialAd3.onDestroy();
        if (interstitialAd4 != null) interstitialAd4.onDestroy();
        if (rewardVideoAd != null) rewardVideoAd.onDestroy();
        if (rewardVideoAd2 != null) rewardVideoAd2.onDestroy();
        if (fullVideoAd != null) fullVideoAd.onDestroy();

        if (feedAd != null) feedAd.onDestroy();
        if (feedAd2 != null) feedAd2.onDestroy();
        if (feedAd3 != null) feedAd3.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);

        if (bannerAd != null) bannerAd.onNewIntent(intent);
        if (interstitialAd != null) interstitialAd.onNewIntent(intent);
        if (interstitialAd2 != null) interstitialAd2.onNewIntent(intent);
        if (interstitialAd3 != null) interstitialAd3.onNewIntent(intent);
        if (interstitialAd4 != null) interstitialAd4.onNewIntent(intent);
        if (rewardVideoAd != null) rewardVideoAd.onNewIntent(intent);
        if (rewardVideoAd2 != null) rewardVideoAd2.onNewIntent(intent);
        if (fullVideoAd != null) fullVideoAd.onNewIntent(intent);

        if (feedAd != null) feedAd.onNewIntent(intent);
        if (feedAd2 != null) feedAd2.onNewIntent(intent);
        if (feedAd3 != null) feedAd3.onNewIntent(intent);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the ads receive the saved-state bundle; the SDK is not called here.
        if (bannerAd != null) bannerAd.onSaveInstanceState(outState);
        if (interstitialAd != null) interstitialAd.onSaveInstanceState(outState);
        if (interstitialAd2 != null) interstitialAd2.onSaveInstanceState(outState);
        if (interstitialAd3 != null) interstitialAd3.onSaveInstanceState(outState);
        if (interstitialAd4 != null) interstitialAd4.onSaveInstanceState(outState);
        if (rewardVideoAd != null) rewardVideoAd.onSaveInstanceState(outState);
        if (rewardVideoAd2 != null) rewardVideoAd2.onSaveInstanceState(outState);
        if (fullVideoAd != null) fullVideoAd.onSaveInstanceState(outState);

        if (feedAd != null) feedAd.onSaveInstanceState(outState);
        if (feedAd2 != null) feedAd2.onSaveInstanceState(outState);
        if (feedAd3 != null) feedAd3.onSaveInstanceState(outState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);

        if (bannerAd != null) bannerAd.onConfigurationChanged(newConfig);
        if (interstitialAd != null) interstitialAd.onConfigurationChanged(newConfig);
        if (interstitialAd2 != null) interstitialAd2.onConfigurationChanged(newConfig);
        if (interstitialAd3 != null) interstitialAd3.onConfigurationChanged(newConfig);
        if (interstitialAd4 != null) interstitialAd4.onConfigurationChanged(newConfig);
        if (rewardVideoAd != null) rewardVideoAd.onConfigurationChanged(newConfig);
        if (rewardVideoAd2 != null) rewardVideoAd2.onConfigurationChanged(newConfig);
        if (fullVideoAd != null) fullVideoAd.onConfigurationChanged(newConfig);

        if (feedAd != null) feedAd.onConfigurationChanged(newConfig);
        if (feedAd2 != null) feedAd2.onConfigurationChanged(newConfig);
        if (feedAd3 != null) feedAd3.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the SDK only; the ads do not get this call.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns "" when context is null, key is empty, info is null, or any exception is thrown.
     * Returns defaultValue when the key is absent or maps to an empty String. Any other value goes
     * through String.valueOf, so an integer 5 comes back as "5".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        String rlt = "";
        if (context == null || TextUtils.isEmpty(key))
            return rlt;
        try {
            PackageManager pm =
                    context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info == null)
                return rlt;
            Bundle metaData = info.metaData;
            // A missing metaData bundle is handled like a missing key and yields defaultValue.
            Object metaDataObject = metaData == null ? null : metaData.get(key);
            if (metaDataObject == null) {
                return defaultValue;
            }
            // Only an empty String falls back; other types such as a Boolean false or an integer 0
            // are turned by String.valueOf into "false" or "0".
            if (metaDataObject instanceof String && ((String) metaDataObject).isEmpty()) {
                return defaultValue;
            }
            rlt = String.valueOf(metaDataObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rlt;
    }
}

/*
 * Drives GameMainActivity under Robolectric, where tasks posted to the main looper run only when
 * idle() advances it, so every ad answer, timer and dialog comes when a test lets it. A test may
 * first write the ad config with config() and switch the default network with network(), then call
 * start(), which launches the activity and keeps its WebView and the GameBridge object the page
 * would call. Tests act through the bridge (call, screen), key events and dialog buttons. They
 * check log lines under the activity's, the SDK's and the ad's tags, the dialogs shown and the ad
 * strips added to the content view. The static throttle times are zeroed before each test because
 * they outlive the activity.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's package is instrumented, so its System.currentTimeMillis follows the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.hn.un.game")
public class GameMainActivityTest {
    /**
     * The app context that config() and network() act on; each start() after them creates a fresh
     * activity that reads them anew, as emptyOrMissingConfigKeepsDefaults shows by writing an
     * empty config between two starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so lifecycleReachesSdk can walk the activity through further states after setup().
     */
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;
    private WebView webView;

    /** The throttles' static times outlive a test in the sandbox: each test starts without them. */
    @Before
    public void clearThrottles() throws Exception {
        // The names must match private static long fields of the activity, or getDeclaredField
        // throws NoSuchFieldException and every test fails in setup; zero clears any time left by
        // an earlier test's show.
        for (String name : new String[] {"mRewardVideoTime", "mRewardVideoTime2", "mFullVideoTime"}) {
            Field field = GameMainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    private void config(String json) throws Exception {
        // The file name and folder must be the ones HNCUnionSDK.requestCustomData reads;
        // try-with-resources closes and flushes the file before start() runs.
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), "hn_custom_data.json"))) {
            writer.write(json);
        }
    }

    private void network(boolean on) {
        // Only the default network's active flag changes; HNAd.loadAd tests getActiveNetwork, so
        // off makes every load answer "no network", which the banner-retry and reward-failure
        // tests rely on.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(on);
    }

    private void start() {
        // The launch intent resolves to the manifest's launcher activity; setup() runs create,
        // start, postCreate, resume and visible in order.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(GameMainActivity.class, launch).setup();
        activity = controller.get();
        // Takes the WebView as the content's first child; the ad strips come later through
        // addContentView, so they never take index 0.
        webView = (WebView) content().getChildAt(0);
        // Runs what creation posted (ad load answers, login, config answer) so every test begins
        // with its ads loaded or failed.
        idle(0);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private void idle(int seconds) {
        // Moves the looper's clock forward and runs every task due by then; 0 seconds runs only
        // tasks already due, which is how call() and screen() flush posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private GameWebActivity.GameBridge bridge() {
        // The object the activity registered under the page's name, as the page itself would reach
        // it.
        return (GameWebActivity.GameBridge) shadowOf(webView).getJavascriptInterface("GameBridge");
    }

    private String call(String method, String args) {
        // The bridge is called directly, then idled, so dialogs, callbacks and JavaScript the
        // method posted have run before the test asserts.
        String result = bridge().call(method, args);
        idle(0);
        return result;
    }

    private void screen(String name, boolean isVisible) {
        bridge().onHandleInGame(name, isVisible);
        idle(0);
    }

    private static int count(String tag, String text) {
        int n = 0;
        // ShadowLog keeps a test's entries, and matching is by substring: for example,
        // loginAnswersGuest counts two "userName=guest" lines, one from the login at start and one
        // from its own call.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) n++;
        }
        return n;
    }

    private static int logged(String text) {
        return count("GameMainActivity", text);
    }

    private static AlertDialog dialog() {
        // The cast holds because every dialog in these tests, the ad placeholders and the quit
        // prompt alike, is built with AlertDialog.Builder.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // An AlertDialog built with setMessage shows its text in the view with id
        // android.R.id.message, which for ad dialogs is the ad type's name.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void close(AlertDialog dialog, int button) {
        // A click on a standard AlertDialog button also dismisses the dialog, which fires the ad
        // dialog's dismiss listener: onAdReward first for a rewarded video, then onAdDismissed.
        dialog.getButton(button).performClick();
        idle(0);
    }

    /** How many placeholder strips of banners ("BANNER") or feeds ("FEED") are on screen. */
    private int shown(String name) {
        int n = 0;
        // Counts only direct children of the content view; a hidden strip stays attached but is
        // GONE, so it drops out, and each ad slot adds at most one strip, hence 2 when two feed
        // slots show.
        for (int i = 0; i < content().getChildCount(); i++) {
            View child = content().getChildAt(i);
            if (child instanceof TextView && name.equals(((TextView) child).getText().toString())
                    && child.getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private int field(String name) throws Exception {
        // Reads the activity's private int fields, such as AD_1, by reflection; getInt throws if
        // the field is not an int.
        Field field = GameMainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(activity);
    }

    @Test
    public void startLoadsPageAndAds() {
        start();
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(bridge());
        assertEquals(1, count("HNCUnionSDK", "onMainActivityCreate"));
        // Each load result is logged once at start; interstitial4 is expected to fail even with
        // the network on, while all the others load.
        for (String s : new String[] {"interstitial onAdReady", "interstitial2 onAdReady", "interstitial3 onAdReady",
                "interstitial4 onAdFailed", "rewardVideo onAdReady", "rewardVideo2 onAdReady", "fullVideo onAdReady",
                "banner onAdReady", "login onSuccess"}) {
            assertEquals(s, 1, logged(s));
        }
    }

    @Test
    public void configEntriesFollowTheParser() throws Exception {
        // Traced: AD_1 takes 7; AD_2 keeps its default because its switch is off; AD_9 and AD_10
        // are set to 0 because their switch is off, with or without a value; AD_4 keeps its
        // default because "many" is not a number; the non-object string stops parsing, so AD_5 is
        // never read.
        config("{\"customEvents\":["
                + "{\"eventId\":\"AD_1\",\"eventSwitch\":true,\"eventValue\":\"7\"},"
                + "{\"eventId\":\"AD_2\",\"eventSwitch\":false,\"eventValue\":\"9\"},"
                + "{\"eventId\":\"AD_3\",\"eventSwitch\":true,\"eventValue\":\"30\"},"
                + "{\"eventId\":\"AD_3\",\"eventSwitch\":true},"
                + "{\"eventId\":\"AD_4\",\"eventSwitch\":true,\"eventValue\":\"many\"},"
                + "{\"eventId\":\"AD_9\",\"eventSwitch\":false,\"eventValue\":\"50\"},"
                + "{\"eventId\":\"AD_10\",\"eventSwitch\":false},"
                + "\"not an object\","
                + "{\"eventId\":\"AD_5\",\"eventSwitch\":true,\"eventValue\":\"80\"}]}");
        start();
        assertEquals(7, field("AD_1"));
        assertEquals(5, field("AD_2"));   // switch off: kept
        // The first AD_3 entry set 30, but the later entry with no value wins, so for a repeated
        // id the last entry counts.
        assertEquals(10, field("AD_3"));  // no value: the parser's default
        assertEquals(10, field("AD_4"));  // not a number: kept
        assertEquals(0, field("AD_9"));   // switch off: forced to 0
        assertEquals(0, field("AD_10"));
        assertEquals(10, field("AD_5"));  // after an entry that is not an object: skipped
    }

    @Test
    public void emptyOrMissingConfigKeepsDefaults() throws Exception {
        start();
        // With no file, the SDK's onFail reason begins "no custom data", and the activity logs it
        // once.
        assertEquals(1, logged("no custom data"));
        assertEquals(60, field("AD_1"));
        // An empty file does not parse as JSON, so every field keeps its default after the second
        // start.
        config("");
        start();
        assertEquals(60, field("AD_1"));
        assertEquals(5, field("AD_9"));
    }

    @Test
    public void gameScreenLoopsInterstitial3EveryAd1Seconds() throws Exception {
        config("{\"customEvents\":[{\"eventId\":\"AD_1\",\"eventSwitch\":true,\"eventValue\":\"2\"}]}");
        start();
        screen("游戏界面", true);
        // AD_1 is 2, so one second after the screen appears no interstitial3 has shown yet.
        idle(1);
        assertEquals(0, logged("interstitial3 onAdShow"));
        idle(1);
        assertEquals(1, logged("interstitial3 onAdShow"));
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Two more seconds give the second show, so the interval stays AD_1 after a dialog is
        // closed.
        idle(2);
        assertEquals(2, logged("interstitial3 onAdShow"));
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        screen("游戏界面", false);
        // Once the screen is hidden the loop stops: ten more seconds add no show.
        idle(10);
        assertEquals(2, logged("interstitial3 onAdShow"));
    }

    @Test
    public void screensShowAndHideFeedsAndBanner() {
        start();
        // The first screen shows one feed strip; the next two screens add a second feed strip, and
        // hiding them takes only that strip away.
        screen("首页界面", true);
        assertEquals(1, shown("FEED"));
        screen("匹配中界面", true);
        assertEquals(2, shown("FEED"));
        screen("匹配中界面", false);
        assertEquals(1, shown("FEED"));
        screen("结束交互动画界面", true);
        assertEquals(2, shown("FEED"));
        screen("结束交互动画界面", false);
        assertEquals(1, shown("FEED"));
        screen("菜单选择界面", true);
        // The menu screen owns the banner, which is the only strip placed at the bottom.
        assertEquals(1, shown("BANNER"));
        screen("菜单选择界面", false);
        assertEquals(0, shown("BANNER"));
    }

    @Test
    public void endAnimationScreenTakesTurnsOfInterstitialAndFullVideo() {
        start();
        // The end-animation screen shows an interstitial and a full video in turns.
        screen("结束交互动画界面", true);
        assertEquals("INTERSTITIAL", message(dialog()));
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        screen("结束交互动画界面", false);
        screen("结束交互动画界面", true);
        assertEquals("FULLVIDEO", message(dialog()));
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Shown again without a hide in between, the turn still advances: the third show is an
        // interstitial again.
        screen("结束交互动画界面", true);
        assertEquals(2, logged("interstitial onAdShow"));
    }

    @Test
    public void interstitial2ComesByChanceAndAd2SecondsApart() throws Exception {
        // The two values sit at the ends of the chance range, 100 and 0, so the draws give a fixed
        // result: one screen never shows interstitial2 and the other always does while the spacing
        // allows it.
        config("{\"customEvents\":[{\"eventId\":\"AD_3\",\"eventSwitch\":true,\"eventValue\":\"100\"},"
                + "{\"eventId\":\"AD_4\",\"eventSwitch\":true,\"eventValue\":\"0\"}]}");
        start();
        idle(5); // the looper's clock starts near 0, where the first call would fall within AD_2 of 0
        screen("账号升级界面", true);
        assertEquals(0, logged("interstitial2 onAdShow"));
        screen("超凡开局界面", true);
        assertEquals(1, logged("interstitial2 onAdShow"));
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        // At once after the first show, the AD_2 spacing (5 s by default) refuses another show.
        screen("超凡开局界面", true);
        assertEquals(1, logged("interstitial2 onAdShow"));
        idle(5);
        // Five seconds later the spacing has passed, and the closed interstitial2 has loaded
        // again.
        screen("超凡开局界面", true);
        assertEquals(2, logged("interstitial2 onAdShow"));
    }

    @Test
    public void rewardVideoReportsRewardWhenClosed() {
        start();
        // The static method returns a boolean, which the bridge turns to text with String.valueOf.
        assertEquals("true", call("showRewardVideoAd", "[]"));
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Closing the dialog makes HNAd report onAdReward, which the activity passes to the page
        // as onRewarded(true).
        assertEquals("onRewarded(true)", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void rewardVideoNotReadyOrThrottledOrFailedReportsNoReward() {
        start();
        assertEquals("true", call("showRewardVideoAd", "[]"));
        // Within the throttle the call answers "false", logs no second show and sends nothing to
        // the page.
        assertEquals("false", call("showRewardVideoAd", "[]"));
        assertEquals(1, logged("展示激励视频广告"));
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        // Four seconds pass the throttle, but the first dialog is still open and the video has not
        // loaded again, so the call finds it not ready: the page gets onRewarded(false) and a
        // toast.
        idle(4);
        assertEquals("false", call("showRewardVideoAd", "[]"));
        assertEquals("onRewarded(false)", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals("暂无广告，请稍等。", ShadowToast.getTextOfLatestToast());
        // Two loads of this slot are expected by now: the one at start and one more during these
        // calls.
        assertEquals(2, count("HNAd", "REWARDVIDEO loadAd 1000003522"));

        // Offline, the reward video fails at start, and the page gets onRewarded(false) without
        // any call.
        network(false);
        start();
        assertEquals("onRewarded(false)", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals(1, logged("rewardVideo onAdFailed"));
    }

    @Test
    public void onlyOneInterstitialAtATimeAndInterstitial4Fails() {
        start();
        // Three interstitial kinds are asked for back to back; only the first dialog opens and the
        // other two are refused while it shows.
        call("showInterstitialAd", "[]");
        call("showInterstitialAd3", "[]");
        call("showInterstitialAd2", "[]");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Two loads: the one at start and the reload that follows the dismissal.
        assertEquals(2, count("HNAd", "INTERSTITIAL loadAd 1000003523"));
        call("showInterstitialAd4", "[]");
        // Two failures of interstitial4: its load at start and this show call.
        assertEquals(2, logged("interstitial4 onAdFailed"));
        call("showInterstitialAd3", "[]");
        // Only one interstitial3 show in all, so its earlier refused request logged no show.
        assertEquals(1, logged("interstitial3 onAdShow"));
    }

    @Test
    public void fullVideoShowsReloadsAndIsThrottled() {
        start();
        call("showFullVideoAd", "[]");
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        // An immediate second call is held back by the throttle; three seconds later the call
        // shows.
        call("showFullVideoAd", "[]");
        assertEquals(1, logged("fullVideo onAdShow"));
        idle(3);
        call("showFullVideoAd", "[]");
        assertEquals(2, logged("fullVideo onAdShow"));
        // Two loads by now: one at start and one after the first close; the second dialog is still
        // open, so it has not caused a reload yet.
        assertEquals(2, count("HNAd", "FULLVIDEO loadAd"));
    }

    @Test
    public void bannerRetriesSixTimesAfterFailures() {
        network(false);
        start();
        // Fourteen seconds still show only the first failure, so the first retry comes later than
        // that.
        idle(14);
        assertEquals(1, logged("banner onAdFailed"));
        idle(200);
        // Seven failures in all: the first one plus six retries.
        assertEquals(7, logged("banner onAdFailed"));
    }

    @Test
    public void hideAskedWhileFeedLoadsHolds() {
        start();
        // Not idled: showing a feed only starts a load whose answer is posted, so the hide below
        // is asked while the load is still pending.
        bridge().call("setFeedShow", "[true]");
        call("setFeedShow", "[false]");
        // The load still ends ready, but the pending hide holds the feed back: it is never shown
        // and no strip appears.
        assertEquals(1, logged("feed onAdReady"));
        assertEquals(0, logged("feed onAdShow"));
        assertEquals(0, shown("FEED"));
    }

    @Test
    public void backKeyWithAd9ShowsRewardVideo2ThenQuitDialog() throws Exception {
        config("{\"customEvents\":[{\"eventId\":\"AD_9\",\"eventSwitch\":true,\"eventValue\":\"100\"},"
                + "{\"eventId\":\"AD_10\",\"eventSwitch\":false}]}");
        start();
        // Returning true means the activity consumed the back key instead of closing at once.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("REWARDVIDEO", message(dialog()));
        close(dialog(), AlertDialog.BUTTON_POSITIVE);
        // The reward video from AD_9 comes first, and closing it opens the quit prompt; AD_10 is
        // off, so no full video shows.
        assertEquals("Quit the game?", message(dialog()));
        assertEquals(0, logged("fullVideo onAdShow"));
    }

    @Test
    public void backKeyWithoutAd9ExitsWithFullVideoByAd10AndCancelKeepsGame() throws Exception {
        config("{\"customEvents\":[{\"eventId\":\"AD_9\",\"eventSwitch\":true,\"eventValue\":\"0\"},"
                + "{\"eventId\":\"AD_10\",\"eventSwitch\":true,\"eventValue\":\"100\"}]}");
        start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, logged("rewardVideo2 onAdShow"));
        // With AD_9 at 0 no reward video shows, and AD_10 at 100 shows a full video; the quit
        // prompt is then the latest dialog.
        assertEquals(1, logged("fullVideo onAdShow"));
        AlertDialog quit = dialog();
        assertEquals("Quit the game?", message(quit));
        // Cancel dismisses the prompt and leaves the activity running.
        close(quit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payIsAnsweredUnpaidWithOrderIdAndPayCode() {
        start();
        call("pay", "[]");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The SDK's failure text carries the order id, eight date digits then fourteen more
        // digits, and the pay code "test1" that the activity supplied.
        assertTrue(ShadowLog.getLogsForTag("GameMainActivity").stream().anyMatch(item -> item.msg.matches(
                "pay onFailure errMsg=unpaid: order " + today + "\\d{14}, pay code test1")));
        String id = call("getOrderIdByTime", "[]");
        assertTrue(id, id.matches(today + "\\d{14}"));
    }

    @Test
    public void checkMissingOrdersFindsNonePaid() {
        start();
        call("checkMissingOrders", "[]");
        // The SDK answers onFailure, and the activity logs its message.
        assertEquals(1, logged("checkMissingOrders onFailure errMsg=no paid order"));
    }

    @Test
    public void loginAnswersGuest() {
        start();
        call("login", "[]");
        assertEquals(2, logged("userName=guest"));
    }

    @Test
    public void specialAreaAndRoleReportReachSdk() {
        start();
        call("jumpSpecialArea", "[]");
        // The role report is logged with its map, which is expected to contain a combatValue key.
        call("reportUserGameInfoData", "[]");
        assertEquals(1, count("HNCUnionSDK", "jumpSpecialArea"));
        assertEquals(1, count("HNCUnionSDK", "combatValue="));
    }

    @Test
    public void eventStatisticsReachSdk() {
        start();
        call("onEvent", "[\"start\"]");
        call("onEventObject", "[\"shop\"]");
        // The bridge matches a static method by name and argument count and turns 3 into an int
        // for an int parameter; the activity sends an empty map with it, and {ss=1} with
        // onEventObject.
        call("onEventValue", "[\"level\", 3]");
        assertEquals(1, count("HNCUnionSDK", "onEvent start"));
        assertEquals(1, count("HNCUnionSDK", "onEventObject shop {ss=1}"));
        assertEquals(1, count("HNCUnionSDK", "onEventValue level {} 3"));
    }

    @Test
    public void subscriptionQueriesAnswerEmpty() {
        start();
        // The queries' empty lists are expected to add no line under the activity's tag, and the
        // bridge answers "" for a method with no result.
        int before = ShadowLog.getLogsForTag("GameMainActivity").size();
        assertEquals("", call("querySubscriptionStatus", "[]"));
        assertEquals("", call("querySubscriptionRecords", "[]"));
        assertEquals(before, ShadowLog.getLogsForTag("GameMainActivity").size());
    }

    @Test
    public void lifecycleReachesSdk() {
        start();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Each lifecycle step is forwarded to the SDK, which logs its name; the counts use > 0
        // because onResume, onPause and onStop happen more than once.
        controller.pause().stop().restart().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle()).configurationChange(landscape);
        // No controller step gives these two callbacks, so the test calls them on the activity
        // directly.
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        controller.pause().stop().destroy();
        for (String s : new String[] {"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onConfigurationChanged", "onActivityResult 1 2", "onRequestPermissionsResult 3 [p] [0]"}) {
            assertTrue(s, count("HNCUnionSDK", s) > 0);
        }
    }

    @Test
    public void metaDataGivesValueOrDefault() {
        start();
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        metaData.putString("empty", "");
        // Metadata is set after start on the package info that the PackageManager serves, so the
        // static lookup reads it on each call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store", GameMainActivity.getMetaDataFromApplication(activity, "channel", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "missing", "d"));
        // An empty value falls back to the default, like a missing key, but an empty key is
        // expected to give "".
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "empty", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "d"));
    }
}

package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private GameMainActivity activity;
    private WebView webView;

    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = (GameMainActivity) Robolectric.buildActivity(GameMainActivity.class, launch).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void startLoadsPageAndAds() {
        start();
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("GameBridge"));
        assertTrue(logged("HNCUnionSDK", "onMainActivityCreate"));
        for (String s : new String[] {"interstitial onAdReady", "interstitial2 onAdReady", "interstitial3 onAdReady",
                "interstitial4 onAdFailed", "rewardVideo onAdReady", "rewardVideo2 onAdReady", "fullVideo onAdReady",
                "banner onAdReady", "login onSuccess"}) {
            assertTrue(s, logged("GameMainActivity", s));
        }
    }
}

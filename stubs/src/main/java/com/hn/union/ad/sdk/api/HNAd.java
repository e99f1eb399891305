// Stand-in for the maker's ad SDK, which is not served. No ad network is reached: a load with a
// slot id and a network makes the ad ready, a shown ad is a placeholder dialog or strip.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final String TAG = "HNAd";
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private TextView strip;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Answers on the main thread, as an ad network would: ready, or failed for want of a slot id
     * or of a network.
     */
    public void loadAd(final String id) {
        Log.d(TAG, type + " loadAd " + id);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean online = cm.getActiveNetwork() != null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(id)) {
                    listener.onAdFailed(new HNAdError(1, "no slot id"));
                } else if (!online) {
                    listener.onAdFailed(new HNAdError(2, "no network"));
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A banner or feed loads, and is shown by setVisibility. Any other ad, when ready, is shown as
     * a dialog whose close reports the reward of a rewarded video, then the dismissal.
     */
    public void showAd(String id) {
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            loadAd(id);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onAdFailed(new HNAdError(3, "ad not ready"));
                    return;
                }
                ready = false;
                new AlertDialog.Builder(activity)
                        .setMessage(type.name())
                        .setPositiveButton("Close", null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (type == HNAdType.REWARDVIDEO) {
                                    listener.onAdReward();
                                }
                                listener.onAdDismissed();
                            }
                        })
                        .show();
                listener.onAdShow();
            }
        });
    }

    /**
     * Shows or hides a banner or feed as a strip over the content: a banner at the bottom, a feed
     * in the middle.
     */
    public void setVisibility(final boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (strip == null) {
                    if (!visible) {
                        return;
                    }
                    strip = new TextView(activity);
                    strip.setText(type.name());
                    strip.setGravity(Gravity.CENTER);
                    strip.setTextColor(Color.WHITE);
                    strip.setBackgroundColor(type == HNAdType.BANNER ? 0xFF1565C0 : 0xFF6A1B9A);
                    activity.addContentView(strip, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 150,
                            type == HNAdType.BANNER ? Gravity.BOTTOM : Gravity.CENTER));
                }
                strip.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (visible) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}

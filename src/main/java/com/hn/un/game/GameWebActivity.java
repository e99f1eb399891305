package com.hn.un.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.json.JSONArray;

/**
 * Shows the game page in a WebView and joins it to the activity through the bridge "GameBridge".
 */
public class GameWebActivity extends Activity {
    private static final String TAG = GameWebActivity.class.getSimpleName();
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new GameBridge(), "GameBridge");
        setContentView(mWebView);
        mWebView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * The page reports that one of its screens appeared or went away.
     */
    public void onHandleInGame(String name, boolean isVisible) {
        Log.i(TAG, "onHandleInGame: " + name + ", isVisible: " + isVisible);
    }

    /**
     * Tells the page whether a rewarded video earned its reward, through its function onRewarded.
     */
    public void onRewarded(final boolean isReward) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("onRewarded(" + isReward + ")", null);
            }
        });
    }

    public class GameBridge {
        @JavascriptInterface
        public void onHandleInGame(String name, boolean isVisible) {
            GameWebActivity.this.onHandleInGame(name, isVisible);
        }

        /**
         * Calls the activity's public static method of that name with the arguments of the JSON
         * array, which are strings, numbers or booleans, and answers its result as text ("" for
         * none or a failed call).
         */
        @JavascriptInterface
        public String call(String method, String args) {
            try {
                JSONArray values = new JSONArray(args == null ? "[]" : args);
                for (Method m : GameWebActivity.this.getClass().getMethods()) {
                    Class<?>[] types = m.getParameterTypes();
                    if (!Modifier.isStatic(m.getModifiers()) || !m.getName().equals(method)
                            || types.length != values.length()) {
                        continue;
                    }
                    Object[] params = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        params[i] = types[i] == int.class ? values.getInt(i)
                                : types[i] == boolean.class ? values.getBoolean(i) : values.getString(i);
                    }
                    Object result = m.invoke(null, params);
                    return result == null ? "" : String.valueOf(result);
                }
                Log.w(TAG, "no method " + method + " for " + args);
            } catch (Exception e) {
                Log.e(TAG, "call " + method + " failed", e);
            }
            return "";
        }
    }
}

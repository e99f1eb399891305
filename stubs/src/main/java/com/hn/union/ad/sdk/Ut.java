// Stand-in for the maker's ad SDK, which is not served: its debug log.
package com.hn.union.ad.sdk;

import android.util.Log;

public class Ut {
    public static void logD(String msg) {
        Log.d("Ut", msg);
    }
}

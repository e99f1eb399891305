// Stand-in for the maker's ad SDK, which is not served: the kinds of ad slot.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}

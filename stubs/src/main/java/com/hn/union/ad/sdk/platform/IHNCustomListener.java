// Stand-in for the maker's ad SDK, which is not served: the answer to requestCustomData.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String cuStr);

    void onFail(String code);
}

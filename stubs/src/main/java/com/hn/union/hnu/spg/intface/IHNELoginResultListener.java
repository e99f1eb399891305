// Stand-in for the maker's sign-in SDK, which is not served.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo loginUserInfo);

    void onFailure(String s);
}

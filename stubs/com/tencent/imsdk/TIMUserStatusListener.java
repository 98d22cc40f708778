// Stand-in for the Tencent IM SDK: told when the user is forced offline or the sign expires.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}

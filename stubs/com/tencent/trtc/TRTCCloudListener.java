// Stand-in for the TRTC SDK's listener (com.tencent.trtc.TRTCCloudListener): what TRTCCloud reports on the main thread.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    /** [reason]: 0 left, 3 no longer sends (became audience). */
    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }
}

// Stand-in for the TRTC SDK's definitions (com.tencent.trtc.TRTCCloudDef): the room parameters and the audio-call scene.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static class TRTCParams {
        public String userId;
        /** The room, named by a string. */
        public String strRoomId;
    }
}

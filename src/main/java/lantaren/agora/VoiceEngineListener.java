package lantaren.agora;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 该接口只用来处理纯音频处理有关的回调，不包括房间管理有关的回调。
 */
public interface VoiceEngineListener {
    // 注意：这边用户ID都使用String，需要将Agora返回的int转String回调给外层。

    // 音频的回调
    // 错误
    void onEngineError(int error);

    // 网络情况
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    // 某个用户的音量大小
    void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    // 用户进入
    void onUserEnter(String userId);
    // 用户退出
    void onUserExit(String userId);

    // 远端音频状态变化
    void onRemoteAudioState(String userId,int state,int reason);

    // The voice token will expire soon: a new one is to be fetched and renewed.
    void onTokenWillExpire();
}

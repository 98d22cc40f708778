/*
 * Callback contract for room-level events: audience, seat, user and room-info changes, entry and
 * destruction, requests, responses, invitations and messages. These are kept apart from
 * VoiceEngineListener's audio events.
 */
package lantaren.listener;

import java.util.List;

import space.garlario.x.module.lantaren.model.impl.base.TXRoomInfo;
import space.garlario.x.module.lantaren.model.impl.base.TXSeatInfo;
import space.garlario.x.module.lantaren.model.impl.base.TXUserInfo;

/**
 * 监听房间相关回调。
 */
public interface LantaRenEventListener {

    void onAudienceChanged(String roomId, String userId);

    void onRoomDestroyed();

    /**
     * The result code arrives as a String, unlike RoomResultCallback's int.
     */
    void onRoomEnter(String code, String msg);

    // 用户信息被更新通知
    void onUserUpdated(TXUserInfo txUserInfo);

    // 麦位列表改变通知
    void onSeatListChanged(List<TXSeatInfo> txSeatInfoList);

    void onUserJoined(TXUserInfo txUserInfo);

    void onRoomInfoChanged(TXRoomInfo txRoomInfo);

    void onUserSigExpired();

    void onRequestReceived(String roomId, String userId, TXUserInfo txUserInfo);

    /**
     * requestUserId identifies who sent the request that is being answered.
     */
    void onResponseReceived(String s, String requestUserId, String reason, TXUserInfo txUserInfo);

    void onRoomMessage(String roomId, String context);

    void onGroupMessage(String msg);

    void onInvitation(String roomId, String userId, String ext, String extra);

}

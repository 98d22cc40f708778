/*
 * Events of the call engine: invitations, users entering, leaving, rejecting, being busy or
 * hanging up, accept, cancel and timeout, network quality, volumes and mute state. Every method
 * has an empty default body, so an implementer overrides only the events it handles and ignores
 * the rest.
 */
package app.core.lib.im.call.model;

import java.util.List;
import java.util.Map;

/**
 * What the call engine reports, on the main thread. Each method does nothing unless overridden.
 */
public interface CallListener {
    default void onError(int errCode, String errDesc) {
    }

    default void onInvited(String callerId, List<String> calleeIds, boolean isGroupChat, int callType) {
    }

    default void onUserListUpdated(List<String> userList) {
    }

    default void onUserEnter(String userId) {
    }

    default void onUserLeave(String userId) {
    }

    default void onUserReject(String userId) {
    }

    default void onUserBusy(String userId) {
    }

    default void onUserHangup(String userId) {
    }

    default void onCallAccepted() {
    }

    default void onCallingCancel() {
    }

    default void onCallingTimeout() {
    }

    default void onNetworkQuality(int quality) {
    }

    default void onVolumeChanged(Map<String, Integer> volumeMap) {
    }

    default void onUserVoiceState(String userId, boolean isMute) {
    }
}

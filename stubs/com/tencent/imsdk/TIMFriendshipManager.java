// Stand-in for the Tencent IM SDK's profile manager: user profiles kept by ImServer.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imserver.ImServer;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private static TIMUserProfile profileOf(String userId) {
        ImServer.Profile p = ImServer.INSTANCE.profile(userId);
        return p == null
                ? new TIMUserProfile(userId, "", "", 0)
                : new TIMUserProfile(userId, p.getNickname(), p.getAvatarUrl(), p.getGender());
    }

    /** The profiles of the given users, in that order; a user who set none gets an empty one. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callback) {
        // forceUpdate is ignored here and profiles always come from ImServer, whereas the SDK uses
        // the flag to choose between its local cache and its server.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (identifiers == null || identifiers.isEmpty()) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_INVALID_PARAMETERS, "no identifiers"));
            return;
        }
        final List<TIMUserProfile> profiles = new ArrayList<>();
        for (String id : identifiers) profiles.add(profileOf(id));
        TIMManager.post(() -> callback.onSuccess(profiles));
    }

    public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> callback) {
        final String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final TIMUserProfile profile = profileOf(me);
        TIMManager.post(() -> callback.onSuccess(profile));
    }

    /** Sets the nickname, avatar and gender given under the TIMUserProfile keys; other fields keep their values. */
    public void modifySelfProfile(HashMap<String, Object> values, final TIMCallBack callback) {
        final String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        TIMUserProfile old = profileOf(me);
        String nick = old.getNickName();
        String face = old.getFaceUrl();
        int gender = old.getGender();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(e.getKey()) && v instanceof String) {
                nick = (String) v;
            } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL.equals(e.getKey()) && v instanceof String) {
                face = (String) v;
            } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_GENDER.equals(e.getKey()) && v instanceof Number) {
                gender = ((Number) v).intValue();
            } else {
                // Any key other than these three is rejected in this stub, while the SDK also
                // accepts other profile keys, such as the self signature.
                final String desc = "bad profile field " + e.getKey();
                TIMManager.post(() -> callback.onError(TIMManager.ERR_INVALID_PARAMETERS, desc));
                return;
            }
        }
        ImServer.INSTANCE.putProfile(new ImServer.Profile(me, nick, face, gender));
        TIMManager.post(callback::onSuccess);
    }
}

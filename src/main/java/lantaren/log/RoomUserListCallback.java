/*
 * Callback delivering a result code, a message and a TXUserInfo list.
 */
package lantaren.log;

import java.util.List;

import space.garlario.x.module.lantaren.model.impl.base.TXUserInfo;

public interface RoomUserListCallback {
    void onUserListResult(int code, String msg, List<TXUserInfo> users);
}

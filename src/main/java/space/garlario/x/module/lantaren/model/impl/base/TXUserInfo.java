package space.garlario.x.module.lantaren.model.impl.base;

/**
 * A user of a voice room (LantaRenEventListener, RoomUserListCallback).
 */
public class TXUserInfo {
}

package space.garlario.x.module.lantaren.model.impl.base;

/**
 * A voice room as the room's event listener receives it (LantaRenEventListener.onRoomInfoChanged).
 */
public class TXRoomInfo {
}

package space.garlario.x.module.lantaren.model.impl.base;

/**
 * One seat of a voice room (LantaRenEventListener.onSeatListChanged).
 */
public class TXSeatInfo {
}

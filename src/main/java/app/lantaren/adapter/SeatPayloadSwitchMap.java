/*
 * Gives the SeatPayload kinds MUTE and SPEAKING case numbers 1 and 2, so a switch over the ordinal
 * lookup can branch on each payload kind.
 */
package app.lantaren.adapter;

import space.garlario.x.module.lantaren.adapter.SeatDiffCallback;

public final class SeatPayloadSwitchMap {
    /**
     * Any other payload constant keeps the array default 0.
     */
    public static final int[] $SwitchMap$space$garlario$x$module$lantaren$adapter$SeatDiffCallback$SeatPayload = new int[SeatDiffCallback.SeatPayload.values().length];

    static {
        $SwitchMap$space$garlario$x$module$lantaren$adapter$SeatDiffCallback$SeatPayload[SeatDiffCallback.SeatPayload.MUTE.ordinal()] = 1;
        $SwitchMap$space$garlario$x$module$lantaren$adapter$SeatDiffCallback$SeatPayload[SeatDiffCallback.SeatPayload.SPEAKING.ordinal()] = 2;
    }
}

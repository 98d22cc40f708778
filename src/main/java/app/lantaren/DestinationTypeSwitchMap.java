/*
 * Maps DestinationType constants to switch case numbers: Finish is 1, CreateRoom is 2 and KickOut
 * is 3, each looked up by ordinal.
 */
package app.lantaren;

import space.garlario.x.module.lantaren.bean.DestinationType;

public final class DestinationTypeSwitchMap {
    /**
     * Covers every ordinal; a destination not listed below reads 0.
     */
    public static final int[] $SwitchMap$space$garlario$x$module$lantaren$bean$DestinationType = new int[DestinationType.values().length];

    static {
        $SwitchMap$space$garlario$x$module$lantaren$bean$DestinationType[DestinationType.Finish.ordinal()] = 1;
        $SwitchMap$space$garlario$x$module$lantaren$bean$DestinationType[DestinationType.CreateRoom.ordinal()] = 2;
        $SwitchMap$space$garlario$x$module$lantaren$bean$DestinationType[DestinationType.KickOut.ordinal()] = 3;
    }
}

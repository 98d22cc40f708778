/*
 * Assigns each CreateRoomModeEnum constant a small case number, stored at the constant's ordinal,
 * so code can branch on that number.
 */
package app.lantaren.create2;

import space.garlario.x.module.lantaren.create.CreateRoomModeEnum;

/**
 * Maps each CreateRoomModeEnum constant to its switch case index.
 */
public final class CreateRoomModeSwitchMap {
    /**
     * The array is sized to the enum's constant count, and any constant not assigned below keeps
     * the default 0.
     */
    public static final int[] $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum = new int[CreateRoomModeEnum.values().length];

    static {
        // Numbers run from 1 to 4 in the order listed, not by ordinal; for example, HideSeek
        // always gets 2 whatever its ordinal is.
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.NinePlayers.ordinal()] = 1;
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.HideSeek.ordinal()] = 2;
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.CompanionMode.ordinal()] = 3;
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.Custom.ordinal()] = 4;
    }
}

/*
 * Gives each of the four CreateRoomModeEnum values a switch case number, NinePlayers 1 through
 * Custom 4, read as the table entry at that mode's ordinal.
 */
package app.lantaren.create;

import space.garlario.x.module.lantaren.create.CreateRoomModeEnum;

public final class CreateRoomModeSwitchMap {
    /**
     * Sized from values().length, so a mode added to the enum gets a valid index that reads 0
     * until it is numbered below.
     */
    public static final int[] $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum = new int[CreateRoomModeEnum.values().length];

    static {
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.NinePlayers.ordinal()] = 1;
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.HideSeek.ordinal()] = 2;
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.CompanionMode.ordinal()] = 3;
        $SwitchMap$space$garlario$x$module$lantaren$create$CreateRoomModeEnum[CreateRoomModeEnum.Custom.ordinal()] = 4;
    }
}

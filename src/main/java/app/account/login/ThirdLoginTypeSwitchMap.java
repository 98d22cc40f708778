/*
 * Maps each ThirdLoginType constant to a fixed case number from 1 to 5, so a switch can branch on
 * the int stored at that constant's ordinal.
 */
package app.account.login;

import space.garlario.x.module.account.ThirdLoginHelper;

public final class ThirdLoginTypeSwitchMap {
    /**
     * Sized from values().length so every ordinal is a valid index; a constant not set below keeps
     * Java's default 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$space$garlario$x$module$account$ThirdLoginHelper$ThirdLoginType = new int[ThirdLoginHelper.ThirdLoginType.values().length];

    static {
        // Numbers follow these lines, not enum order: GOOGLE always reads 2 wherever it sits in
        // the enum.
        $SwitchMap$space$garlario$x$module$account$ThirdLoginHelper$ThirdLoginType[ThirdLoginHelper.ThirdLoginType.FACEBOOK.ordinal()] = 1;
        $SwitchMap$space$garlario$x$module$account$ThirdLoginHelper$ThirdLoginType[ThirdLoginHelper.ThirdLoginType.GOOGLE.ordinal()] = 2;
        $SwitchMap$space$garlario$x$module$account$ThirdLoginHelper$ThirdLoginType[ThirdLoginHelper.ThirdLoginType.TWITTER.ordinal()] = 3;
        $SwitchMap$space$garlario$x$module$account$ThirdLoginHelper$ThirdLoginType[ThirdLoginHelper.ThirdLoginType.LINE.ordinal()] = 4;
        $SwitchMap$space$garlario$x$module$account$ThirdLoginHelper$ThirdLoginType[ThirdLoginHelper.ThirdLoginType.SNAPCHAT.ordinal()] = 5;
    }
}

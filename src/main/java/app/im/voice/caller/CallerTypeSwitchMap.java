/*
 * Gives CALLER case 1 and CALLED case 2 for a switch on CallType; any other constant reads 0 and
 * matches neither numbered case.
 */
package app.im.voice.caller;

import space.garlario.x.module.im.voice.CallType;

public final class CallerTypeSwitchMap {
    public static final int[] $SwitchMap$space$garlario$x$module$im$voice$CallType = new int[CallType.values().length];

    static {
        $SwitchMap$space$garlario$x$module$im$voice$CallType[CallType.CALLER.ordinal()] = 1;
        $SwitchMap$space$garlario$x$module$im$voice$CallType[CallType.CALLED.ordinal()] = 2;
    }
}

/*
 * Only CALLED gets a case number, 1; every other CallType reads 0, so a switch on this table
 * separates CALLED from the rest.
 */
package app.im.voice.called;

import space.garlario.x.module.im.voice.CallType;

public final class CalledTypeSwitchMap {
    public static final int[] $SwitchMap$space$garlario$x$module$im$voice$CallType = new int[CallType.values().length];

    static {
        $SwitchMap$space$garlario$x$module$im$voice$CallType[CallType.CALLED.ordinal()] = 1;
    }
}

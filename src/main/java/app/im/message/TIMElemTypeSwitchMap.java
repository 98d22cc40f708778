/*
 * Gives Custom case 1 and ProfileTips case 2 for a switch on a TIMElemType; every other element
 * type reads 0 and matches no numbered case.
 */
package app.im.message;

import com.tencent.imsdk.TIMElemType;

public final class TIMElemTypeSwitchMap {
    public static final int[] $SwitchMap$com$tencent$imsdk$TIMElemType = new int[TIMElemType.values().length];

    static {
        $SwitchMap$com$tencent$imsdk$TIMElemType[TIMElemType.Custom.ordinal()] = 1;
        $SwitchMap$com$tencent$imsdk$TIMElemType[TIMElemType.ProfileTips.ordinal()] = 2;
    }
}

// Stand-in for the Tencent IM SDK: the kind of a conversation, with the number the SDK gives it.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C(1),
    Group(2);

    private final int value;

    TIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

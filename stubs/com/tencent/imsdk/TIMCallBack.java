// Stand-in for the Tencent IM SDK: the callback of an operation that gives no value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}

// Stand-in for the Tencent IM SDK: a device push token with the id of the push certificate it belongs to.
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    private final long buzid;
    private final String token;

    public TIMOfflinePushToken(long buzid, String token) {
        this.buzid = buzid;
        this.token = token;
    }

    public long getBuzid() {
        return buzid;
    }

    public String getToken() {
        return token;
    }
}

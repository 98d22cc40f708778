// Stand-in for AppsFlyer's OAID client (com.appsflyer.oaid.OaidClient): this device has no OAID provider, so fetch finds none.
package com.appsflyer.oaid;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class OaidClient {
    public OaidClient(Context context, long timeout, TimeUnit unit) {
    }

    /** Null: no OAID provider (a vendor's identifier service) is installed. */
    public Info fetch() {
        return null;
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}

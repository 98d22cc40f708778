/*
 * Holds one offline push token for the process and passes push settings and that token to the TIM
 * SDK through TIMManager. Calls must run in order: setToken stores the token first, then
 * uploadOfflinePushToken reads it back through getInstance. Upload pairs the token with the
 * environment type from ImEnvironment and only logs failures. setOfflinePushEnabled works on its
 * own and never reads the token.
 */
package app.im.offline;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushToken;

import app.im.env.ImEnvironment;

public class OfflinePushManager {

    /**
     * Used as the log tag when the SDK reports an upload error.
     */
    public static final String TAG = "b";

    /**
     * Stays null until setToken runs; it is public, so other code can also write it directly.
     */
    public String token;



    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the InstanceHolder's single instance, which is created once when that holder class
     * is first initialized.
     */
    public static OfflinePushManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getToken() {
        return token;
    }

    public void setOfflinePushEnabled(Boolean enabled) {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(enabled);
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    public void uploadOfflinePushToken() {
        // Reads the token from the singleton, not from this object, so calling this on any other
        // instance still uploads the singleton's token.
        String token = OfflinePushManager.getInstance().getToken();
        // A null or empty token returns at once: the SDK is not contacted and no callback runs.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        TIMOfflinePushToken tpns = new TIMOfflinePushToken(ImEnvironment.INSTANCE.getEnvType(), token);
        TIMManager.getInstance().setOfflinePushToken(tpns, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                String message = "setOfflinePushToken err code = " + code;
                // Failures only produce this log line and are never retried; onSuccess does
                // nothing.
                Log.e(getTag(), message + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void setToken(String token) {
        this.token = token;

    }

    public static class InstanceHolder {

        public static final OfflinePushManager INSTANCE = new OfflinePushManager();

        private InstanceHolder() {
            /* no op */
        }

        public static OfflinePushManager getInstance() {
            return INSTANCE;
        }
    }

}

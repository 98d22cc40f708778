// Stand-in for Snap Kit's redirect activity (com.snapchat.kit.sdk.SnapKitActivity): takes the token grant's redirect and finishes.
package com.snapchat.kit.sdk;

import android.app.Activity;
import android.os.Bundle;

public class SnapKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SnapLogin.getAuthTokenManager(this).onRedirect(getIntent());
        finish();
    }
}

// Stand-in for Firebase performance (com.google.firebase.perf.network.FirebasePerfOkHttpClient): runs the call (no traces are kept).
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}

/*
 * Declares a single Retrofit GET call that fetches the Android app info as an RxJava Observable of
 * UpdateBean.
 */
package app.network.api;

import space.garlario.x.module.update.UpdateBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface AppUpdateApi {

    @GET("/basic/app/info/android")
    Observable<UpdateBean> getAndroidAppInfo();
}

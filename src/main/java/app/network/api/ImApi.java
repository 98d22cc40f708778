/*
 * Declares Retrofit GET calls for the IM signature and the first-login welcome, each returned as
 * an Observable. The signature request also carries a Timeout annotation set to 10.
 */
package app.network.api;

import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.x.module.account.bean.ImSignBean;

import app.annotation.Timeout;
import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * @ClassName ImApi
 */
public interface ImApi {

    /***
     * 获取签名
     */
    @GET("/im/auth/sign")
    @Timeout(timeout = 10)
    Observable<ImSignBean> getImSign();

    @GET("/im/first/login/welcome")
    Observable<BaseStatusBean> getImWelcome();
}

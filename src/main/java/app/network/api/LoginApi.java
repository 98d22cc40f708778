/*
 * Declares Retrofit calls for email, phone, guest, Firebase and Snapchat sign-in, plus logout.
 * Most POST methods take a prebuilt okhttp3 RequestBody, so the caller picks the content type and
 * encodes the fields, and the interface fixes no field names. Every login variant returns
 * UserInfoBean, while code sending and checks return small status or value beans.
 */
package app.network.api;

import okhttp3.RequestBody;

import space.garlario.library.network.base.IntResponseBean;
import space.garlario.library.network.base.StringResponseBean;
import space.garlario.x.module.account.bean.CheckValidBean;
import space.garlario.x.module.account.bean.SmsCodeBean;
import space.garlario.x.module.setting.LogoutBean;
import space.garlario.x.module.usercenter.userinfo.bean.GuestQuestEntity;
import space.garlario.x.module.usercenter.userinfo.bean.UserInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * The email goes in the query string, so Retrofit URL-encodes it as the email parameter.
     */
    @GET("/phoneLogin/email/check")
    Observable<CheckValidBean> checkEmail(@Query("email") String email);

    @POST("/phoneLogin/email/verify/check")
    Observable<IntResponseBean> verifyEmailChange(@Body RequestBody body);

    @POST("/phoneLogin/email/change")
    Observable<IntResponseBean> changeEmail(@Body RequestBody body);

    @POST("/phoneLogin/email/code")
    Observable<StringResponseBean> sendEmailCode(@Body RequestBody body);

    /**
     * This returns the same UserInfoBean type as the telephone, guest, Firebase and Snapchat
     * logins, so callers can share one success path.
     */
    @POST("/phoneLogin/email/regOrLogin")
    Observable<UserInfoBean> loginEmail(@Body RequestBody body);

    @POST("/login/telephone/login/sms/send")
    Observable<SmsCodeBean> sendSmsCode(@Body RequestBody body);

    @POST("/login/telephone/login")
    Observable<UserInfoBean> loginTelephone(@Body RequestBody body);

    @GET("/login/logout")
    Observable<LogoutBean> logout();

    @POST("/login/guest/login")
    Observable<UserInfoBean> loginGuest(@Body RequestBody body);

    @POST("/login/guest/quest")
    Observable<GuestQuestEntity> getGuestQuest(@Body RequestBody body);

    @POST("/login/firebase/loginOrReg")
    Observable<UserInfoBean> loginFirebase(@Body RequestBody body);

    @POST("/login/snapchat/loginOrReg")
    Observable<UserInfoBean> loginSnapchat(@Body RequestBody body);

}

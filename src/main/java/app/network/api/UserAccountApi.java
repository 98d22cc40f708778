/*
 * Declares Retrofit calls for account settings: email and password changes, password and
 * email-code checks, push token reporting, image upload and album creation. Most take a
 * caller-built RequestBody. verifyEmailCode instead takes a HashMap, which the configured
 * converter serializes. uploadImage sends a single multipart part.
 */
package app.network.api;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.x.module.usercenter.bean.UploadBean;
import space.garlario.x.module.usercenter.upload.bean.AlbumInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserAccountApi {

    /***
     * 用户Email更新：EmailUpdate
     */
    @POST("/user/email")
    Observable<BaseStatusBean> updateEmail(@Body RequestBody body);

    /***
     * 修改密码
     */
    @POST("/user/password")
    Observable<BaseStatusBean> updatePassword(@Body RequestBody body);

    /**
     * 校验密码
     */
    @POST("/user/password/check")
    Observable<BaseStatusBean> checkPassword(@Body RequestBody temp);

    /***
     * 验证修改邮件的验证码
     */
    @POST("/user/email/verify/check")
    Observable<BaseStatusBean> verifyEmailCode(@Body HashMap<String, Object> temp);

    /***
     * 推送相关数据上报
     */
    @POST("/push/token/report")
    Observable<BaseStatusBean> reportPushToken(@Body RequestBody temp);

    /***
     * 图片上传
     */
    @Multipart
    @POST("/basic/image/upload")
    Observable<UploadBean> uploadImage(@Part MultipartBody.Part file);

    /**
     * Unlike the other calls here, which return BaseStatusBean or UploadBean, this one returns an
     * AlbumInfoBean.
     */
    @POST("/user/photo/create")
    Observable<AlbumInfoBean> createAlbum(@Body RequestBody body);

}

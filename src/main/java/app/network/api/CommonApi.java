/*
 * Declares Retrofit calls for shared endpoints: the area code list, a log upload whose payload
 * goes in the request body, and a user activity report. Each returns an RxJava Observable, so no
 * request is sent until it is subscribed.
 */
package app.network.api;

import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.x.base.AnalysisApiRequest;
import space.garlario.x.module.home.bean.CountryListEntity;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommonApi {
    /**
     * 获取地区列表
     */
    @GET("/basic/list/area/code")
    Observable<CountryListEntity> getAreaCodeList();

    /**
     * 上传日志
     */
    @POST("/log/bi/upload")
    Observable<BaseStatusBean> uploadLog(@Body AnalysisApiRequest.UploadParams temp);

    /***
     * 上传用户激活状态
     */
    @GET("/user/active/upload")
    Observable<BaseStatusBean> uploadActiveUser();
}

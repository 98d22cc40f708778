/*
 * Declares Retrofit calls for user profiles and relations. These cover your own and other users'
 * info, follow, block and report operations, friends, red-dot badges, feedback, game names and
 * locations. Lookups are GETs keyed by query parameters, and changes are POSTs with a caller-built
 * RequestBody. getUserInfo and getUserInfoByToken hit the same /user/info path; the second only
 * adds an explicit token header, so the caller chooses the token. sendFeedback carries the
 * feedback text URL-encoded in the query string. getLocationSupply's path has no leading slash, so
 * Retrofit resolves it against the base URL's path rather than the host root.
 */
package app.network.api;

import okhttp3.RequestBody;

import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.library.network.base.BooleanResponseBean;
import space.garlario.library.network.base.MapResponseBean;
import space.garlario.library.network.base.StringResponseBean;
import space.garlario.x.module.account.bean.CountryListBean;
import space.garlario.x.module.block.bean.ReportEntity;
import space.garlario.x.module.block.bean.UserFollowEntity;
import space.garlario.x.module.block.bean.UserRelationEntity;
import space.garlario.x.module.home.bean.FriendsEntity;
import space.garlario.x.module.usercenter.bean.BlackListEntity;
import space.garlario.x.module.usercenter.report.mvp.ReportReasonModel;
import space.garlario.x.module.usercenter.userinfo.bean.UserInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * 用户基本信息
     */
    @GET("/user/info")
    Observable<UserInfoBean> getUserInfo();

    /***
     * 根据uuid获取用户信息
     */
    @GET("/user/detail/info")
    Observable<UserInfoBean> getUserDetail(@Query("uuid") String uuid);

    /***
     * 根据token返回用户信息
     */
    @GET("/user/info")
    Observable<UserInfoBean> getUserInfoByToken(@Header("token") String token);

    /***
     * 关注相关
     */
    @POST("/user/follow/operation")
    Observable<BooleanResponseBean> operateFollow(@Body RequestBody body);

    /****
     * 获取用户的基本关注信息
     */
    @GET("/user/follow/info")
    Observable<UserFollowEntity> getFollowInfo(@Query("uuid") String uuid);

    /**
     * This returns only a BaseStatusBean, unlike the follow operation above, which returns a
     * BooleanResponseBean.
     */
    @POST("/user/block/operation")
    Observable<BaseStatusBean> operateBlock(@Body RequestBody body);

    /**
     * Listing blocked users is a POST, so any paging or filter fields go in the body rather than
     * the query.
     */
    @POST("/user/block/list")
    Observable<BlackListEntity> listBlocked(@Body RequestBody body);

    /**
     * 举报相关
     */
    @POST("/user/report/select/list")
    Observable<ReportEntity> listReports(@Body RequestBody temp);

    /**
     * This takes no parameters, and the reasons come back as ReportReasonModel, unlike the report
     * list above, which uses ReportEntity.
     */
    @GET("/basic/reportReason")
    Observable<ReportReasonModel> getReportReasons();

    /**
     * This report endpoint returns a BooleanResponseBean, while reportUser below returns only a
     * BaseStatusBean.
     */
    @POST("/user/report/operation")
    Observable<BooleanResponseBean> operateReport(@Body RequestBody temp);

    @POST("/user/report")
    Observable<BaseStatusBean> reportUser(@Body RequestBody temp);

    /**
     * 游戏名相关
     */
    @POST("/user/game/name/save")
    Observable<StringResponseBean> saveGameName(@Body RequestBody temp);

    /***
     * 好友列表
     */
    @GET("/user/friend/follow")
    Observable<FriendsEntity> getFriends();

    /**
     * Saves the user fields given in a caller-built body and returns a BooleanResponseBean.
     */
    @POST("/user/save")
    Observable<BooleanResponseBean> saveUser(@Body RequestBody temp);

    /***
     * 角标（小红点）
     */
    @GET("/reddot/info")
    Observable<MapResponseBean> getRedDotInfo();

    /**
     * 用户意见反馈
     */
    @GET("/app/feedback")
    Observable<StringResponseBean> sendFeedback(@Query("content") String content);

    /***
     * 查询两用户、二者之间的关系:UserRelationEntity
     */
    @GET("/user/relation/query")
    Observable<UserRelationEntity> queryRelation(@Query("optedUuid") String optedUuid);

    /**
     * 我的gameNicknames设置状态
     */
    @GET("/reddot/gamenickname/set")
    Observable<StringResponseBean> getGameNicknameSet(@Query("gameNicknameSet") boolean gameNicknameSet);

    /***
     * 国家地区
     */
    @GET("user/location/supply")
    Observable<CountryListBean> getLocationSupply(@Query("location") String location, @Query("length") String length);

}

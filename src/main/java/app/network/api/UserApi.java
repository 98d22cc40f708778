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

import n.a.g_2;
import u.z.a;
import u.z.f_2;
import u.z.i_2;
import u.z.o_2;
import u.z.t_2;

public interface UserApi {

    /**
     * 用户基本信息
     */
    @f_2("/user/info")
    g_2<UserInfoBean> getUserInfo();

    /***
     * 根据uuid获取用户信息
     */
    @f_2("/user/detail/info")
    g_2<UserInfoBean> getUserDetail(@t_2("uuid") String uuid);

    /***
     * 根据token返回用户信息
     */
    @f_2("/user/info")
    g_2<UserInfoBean> getUserInfoByToken(@i_2("token") String token);

    /***
     * 关注相关
     */
    @o_2("/user/follow/operation")
    g_2<BooleanResponseBean> operateFollow(@a RequestBody body);

    /****
     * 获取用户的基本关注信息
     */
    @f_2("/user/follow/info")
    g_2<UserFollowEntity> getFollowInfo(@t_2("uuid") String uuid);

    @o_2("/user/block/operation")
    g_2<BaseStatusBean> operateBlock(@a RequestBody body);

    @o_2("/user/block/list")
    g_2<BlackListEntity> listBlocked(@a RequestBody body);

    /**
     * 举报相关
     */
    @o_2("/user/report/select/list")
    g_2<ReportEntity> listReports(@a RequestBody temp);

    @f_2("/basic/reportReason")
    g_2<ReportReasonModel> getReportReasons();

    /**
     * operateReport returns BooleanResponseBean, while reportUser returns BaseStatusBean. Both
     * send a RequestBody.
     */
    @o_2("/user/report/operation")
    g_2<BooleanResponseBean> operateReport(@a RequestBody temp);

    /**
     * Its path is a prefix of the two report paths above, but it is a separate endpoint.
     */
    @o_2("/user/report")
    g_2<BaseStatusBean> reportUser(@a RequestBody temp);

    /**
     * 游戏名相关
     */
    @o_2("/user/game/name/save")
    g_2<StringResponseBean> saveGameName(@a RequestBody temp);

    /***
     * 好友列表
     */
    @f_2("/user/friend/follow")
    g_2<FriendsEntity> getFriends();

    /**
     * saveUser returns BooleanResponseBean, unlike saveGameName, which returns StringResponseBean.
     */
    @o_2("/user/save")
    g_2<BooleanResponseBean> saveUser(@a RequestBody temp);

    /***
     * 角标（小红点）
     */
    @f_2("/reddot/info")
    g_2<MapResponseBean> getRedDotInfo();

    /**
     * 用户意见反馈
     */
    @f_2("/app/feedback")
    g_2<StringResponseBean> sendFeedback(@t_2("content") String content);

    /***
     * 查询两用户、二者之间的关系:UserRelationEntity
     */
    @f_2("/user/relation/query")
    g_2<UserRelationEntity> queryRelation(@t_2("optedUuid") String optedUuid);

    /**
     * 我的gameNicknames设置状态
     */
    @f_2("/reddot/gamenickname/set")
    g_2<StringResponseBean> getGameNicknameSet(@t_2("gameNicknameSet") boolean gameNicknameSet);

    /***
     * 国家地区
     */
    @f_2("user/location/supply")
    g_2<CountryListBean> getLocationSupply(@t_2("location") String location, @t_2("length") String length);

}

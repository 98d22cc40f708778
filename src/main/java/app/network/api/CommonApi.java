package app.network.api;

import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.x.base.AnalysisApiRequest;
import space.garlario.x.module.home.bean.CountryListEntity;

import n.a.g_2;
import u.z.a;
import u.z.f_2;
import u.z.o_2;

public interface CommonApi {
    /**
     * 获取地区列表
     */
    @f_2("/basic/list/area/code")
    g_2<CountryListEntity> getAreaCodeList();

    /**
     * 上传日志
     */
    @o_2("/log/bi/upload")
    g_2<BaseStatusBean> uploadLog(@a AnalysisApiRequest.UploadParams temp);

    /***
     * 上传用户激活状态
     */
    @f_2("/user/active/upload")
    g_2<BaseStatusBean> uploadActiveUser();
}

package app.network.api;

import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.x.module.account.bean.ImSignBean;

import app.annotation.Timeout;
import n.a.g_2;
import u.z.f_2;

/**
 * @ClassName ImApi
 */
public interface ImApi {

    /***
     * 获取签名
     */
    @f_2("/im/auth/sign")
    @Timeout(timeout = 10)
    g_2<ImSignBean> getImSign();

    @f_2("/im/first/login/welcome")
    g_2<BaseStatusBean> getImWelcome();
}

package app.network.api;

import okhttp3.RequestBody;

import space.garlario.library.network.base.IntResponseBean;
import space.garlario.library.network.base.StringResponseBean;
import space.garlario.x.module.account.bean.CheckValidBean;
import space.garlario.x.module.account.bean.SmsCodeBean;
import space.garlario.x.module.setting.LogoutBean;
import space.garlario.x.module.usercenter.userinfo.bean.GuestQuestEntity;
import space.garlario.x.module.usercenter.userinfo.bean.UserInfoBean;

import n.a.g_2;
import u.z.a;
import u.z.f_2;
import u.z.o_2;
import u.z.t_2;

public interface LoginApi {

    @f_2("/phoneLogin/email/check")
    g_2<CheckValidBean> checkEmail(@t_2("email") String email);

    @o_2("/phoneLogin/email/verify/check")
    g_2<IntResponseBean> verifyEmailChange(@a RequestBody body);

    @o_2("/phoneLogin/email/change")
    g_2<IntResponseBean> changeEmail(@a RequestBody body);

    @o_2("/phoneLogin/email/code")
    g_2<StringResponseBean> sendEmailCode(@a RequestBody body);

    @o_2("/phoneLogin/email/regOrLogin")
    g_2<UserInfoBean> loginEmail(@a RequestBody body);

    @o_2("/login/telephone/login/sms/send")
    g_2<SmsCodeBean> sendSmsCode(@a RequestBody body);

    @o_2("/login/telephone/login")
    g_2<UserInfoBean> loginTelephone(@a RequestBody body);

    @f_2("/login/logout")
    g_2<LogoutBean> logout();

    @o_2("/login/guest/login")
    g_2<UserInfoBean> loginGuest(@a RequestBody body);

    @o_2("/login/guest/quest")
    g_2<GuestQuestEntity> getGuestQuest(@a RequestBody body);

    @o_2("/login/firebase/loginOrReg")
    g_2<UserInfoBean> loginFirebase(@a RequestBody body);

    @o_2("/login/snapchat/loginOrReg")
    g_2<UserInfoBean> loginSnapchat(@a RequestBody body);

}

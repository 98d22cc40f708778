package app.network.api;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.x.module.usercenter.bean.UploadBean;
import space.garlario.x.module.usercenter.upload.bean.AlbumInfoBean;

import n.a.g_2;
import u.z.a;
import u.z.l_2;
import u.z.o_2;
import u.z.q_2;

/**
 * verifyEmailCode takes a HashMap as its body, while the other methods here take a RequestBody or
 * a multipart part.
 */
public interface UserAccountApi {

    /***
     * 用户Email更新：EmailUpdate
     */
    @o_2("/user/email")
    g_2<BaseStatusBean> updateEmail(@a RequestBody body);

    /***
     * 修改密码
     */
    @o_2("/user/password")
    g_2<BaseStatusBean> updatePassword(@a RequestBody body);

    /**
     * 校验密码
     */
    @o_2("/user/password/check")
    g_2<BaseStatusBean> checkPassword(@a RequestBody temp);

    /***
     * 验证修改邮件的验证码
     */
    @o_2("/user/email/verify/check")
    g_2<BaseStatusBean> verifyEmailCode(@a HashMap<String, Object> temp);

    /***
     * 推送相关数据上报
     */
    @o_2("/push/token/report")
    g_2<BaseStatusBean> reportPushToken(@a RequestBody temp);

    /***
     * 图片上传
     */
    @l_2
    @o_2("/basic/image/upload")
    g_2<UploadBean> uploadImage(@q_2 MultipartBody.Part file);

    @o_2("/user/photo/create")
    g_2<AlbumInfoBean> createAlbum(@a RequestBody body);

}

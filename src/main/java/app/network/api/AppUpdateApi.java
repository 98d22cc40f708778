package app.network.api;

import space.garlario.x.module.update.UpdateBean;

import n.a.g_2;
import u.z.f_2;

public interface AppUpdateApi {

    /**
     * Fixed to the android path and takes no parameters.
     */
    @f_2("/basic/app/info/android")
    g_2<UpdateBean> getAndroidAppInfo();
}

/*
 * Adapts RxJava's Observer into three hooks: handleSuccess, handleError and handleStatusError.
 * onError turns any failure into a BaseErrorBean. For an HTTP error it uses the JSON error body
 * first, then the raw body text, then a fixed message for the status code. Any other throwable
 * gets code 10000. onNext sorts BaseStatusBean values by their code, and every other value goes
 * straight to handleSuccess. onComplete and onSubscribe do nothing, so no Disposable is kept.
 */
package app.network.di

import app.account.nav.JsonUtil
import app.global.AppGlobals
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.HttpException
import space.garlario.library.network.base.BaseErrorBean
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.R
import space.garlario.x.utils.logout

abstract class BaseObserver<T> : Observer<T> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (e is HttpException) {
            // Fallback text picked by status code, used when the body gives nothing usable. For
            // example, 413 and 414 share one text, and an unlisted code such as 502 gets the
            // net_error_tip resource.
            var errorString: String = when (e.code()) {
                400 -> "请求服务器方式或语法错误"
                401 -> "当前账号已失效，请重新登录"
                403 -> "当前请求已被服务器拒绝"
                404 -> "未找到请求的服务地址"
                405 -> "请求的服务地址已被禁用"
                413, 414 -> "请求服务时上传的验证数据或URL过长"
                415 -> "服务器接口暂不支持该类型的数据格式"
                500 -> "服务器处理异常，请稍后重试"
                501 -> "服务器无法识别该请求，请稍后重试"
                503 -> "服务器当前不可用，请稍后重试"
                else -> AppGlobals.application.getString(R.string.net_error_tip)
            }

            // Any failure while reading the error body lands in the outer catch and falls back to
            // the status-code text.
            try {
                val body: ResponseBody? = e.response()?.errorBody()
                // 不一定为json格式
                val jsonString = body?.string() ?: ""

                // An exception thrown here goes to the catch below, whether it comes from
                // fromJson2 or from handleError itself.
                try {
                    val errorEntity =
                        JsonUtil.fromJson2(jsonString, BaseErrorBean::class.java)
                        handleError(errorEntity)

                } catch (ex: Exception) {

                    // The body is not a BaseErrorBean. An empty body or HTML is replaced by the
                    // status-code text, and any other text is passed on verbatim.
                    if (jsonString.isBlank() || jsonString.contains("<html", ignoreCase = true)) {
                        // HTML 页面不直接展示，改用状态码对应的提示
                        handleError(
                            BaseErrorBean(
                                errorString,
                                ArrayList<Any>(),
                                code = e.code()
                            )
                        )
                    } else {
                        handleError(
                            BaseErrorBean(
                                jsonString,
                                ArrayList<Any>(),
                                code = e.code()
                            )
                        )
                    }
                }
            } catch (ex: Exception) {
                // Logged with the orhanobut Logger before the status-code text is reported with
                // the HTTP code.
                com.orhanobut.logger.Logger.e("net error = ${ex.message}")
                handleError(BaseErrorBean(errorString, ArrayList<Any>(), code = e.code()))
            }
        } else {
            // A throwable that is not an HttpException has no status code, so code 10000 is used.
            val errorString =
                AppGlobals.application.getString(R.string.net_error_tip)
            handleError(
                BaseErrorBean(
                    errorString,
                    ArrayList<Any>(),
                    code = 10000
                )
            )
        }
    }

    /**
     * For a value that is not a BaseStatusBean the cast throws, and the catch only prints the
     * trace, so that value still reaches handleSuccess.
     */
    override fun onNext(t: T & Any) {
        try {
            val baseBean = (t as BaseStatusBean)
            // 具体网络请求接口业务错误
            if (baseBean.code == 423) {
                // Return ends handling, so neither handleStatusError nor handleSuccess runs for
                // code 423.
                logout()
                return
            } else if (t.code != 200) {
                // Any code other than 200 and 423, such as 500 or 452, goes here and skips
                // handleSuccess.
                handleStatusError(t)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handleSuccess(t)
    }

    abstract fun handleSuccess(t: T)
    /**
     * Receives every onError outcome, including those built from the status-code text.
     */
    abstract fun handleError(errorEntity: BaseErrorBean)
    abstract fun handleStatusError(t: BaseStatusBean)
}

/*
 * Runs Observables with shared request headers, thread switching and updates to an optional
 * loading view. The three public entry points differ only in whether loading is shown first and in
 * two flags. Each of them hands off to subscribeInternal, which checks connectivity, fills
 * OkHttpManager's header map and subscribes a BaseObserver that runs on io and delivers on the
 * main thread. A code of 452 on either error path logs out after the caller's handler.
 */
package app.network.di

import app.account.nav.JsonUtil
import app.account.nav.NetworkUtil
import app.global.AppGlobals
import app.inject.LoadStateView
import app.session.SessionState
import app.util.SystemUtils
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import space.garlario.library.network.OkHttpManager
import space.garlario.library.network.base.BaseErrorBean
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.base.bean.NetParamsBean
import space.garlario.x.utils.logout

object NetRequest {
    /**
     * Serialises the map with org.json's JSONObject and sends it as a UTF-8 JSON body.
     */
    fun createRequestBody(map: Map<String, Any?>): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(map as Map<*, *>).toString()
        )
    }

    /**
     * 通用请求处理 [onHandleSuccessCustom]处成功数据回调
     */
    fun <T> subscribe(
        observer: Observable<T>,
        onHandleSuccessCustom: (T) -> Unit,
        onHandleStatusError: ((BaseStatusBean) -> Unit)? = null,
        onHandleError: ((BaseErrorBean) -> Unit)? = null
    ) {
        // No view is passed, so the two flags have no effect here; only threading and the
        // callbacks apply.
        subscribeInternal(
            observer = observer,
            baseView = null,
            onHandleSuccessCustom = onHandleSuccessCustom,
            onHandleStatusError = onHandleStatusError,
            onHandleError = onHandleError,
            dismissLoadingOnEachState = true,
            keepLoadingOnErrorState = false,
        )
    }

    /**
     * 带加载提示的请求处理，[loading]为true时先显示加载
     */
    fun <T> subscribeWithLoading(
        observer: Observable<T>,
        baseView: LoadStateView?,
        onHandleSuccessCustom: (T) -> Unit,
        onHandleStatusError: ((BaseStatusBean) -> Unit)? = null,
        onHandleError: ((BaseErrorBean) -> Unit)? = null,
        loading: Boolean = true
    ) {
        if (loading) {
            baseView?.showLoading()
        }
        subscribeInternal(
            observer = observer,
            baseView = baseView,
            onHandleSuccessCustom = onHandleSuccessCustom,
            onHandleStatusError = onHandleStatusError,
            onHandleError = onHandleError,
            dismissLoadingOnEachState = true,
            keepLoadingOnErrorState = false
        )
    }

    /**
     * [onHandleSuccessCustom]成功下的回调
     */
    fun <T> subscribeWithBaseView(
        observer: Observable<T>,
        baseView: LoadStateView,
        onHandleSuccessCustom: (T) -> Unit,
        onHandleStatusError: ((BaseStatusBean) -> Unit)?,
        onHandleError: ((BaseErrorBean) -> Unit)?
    ) {
        // Loading is always shown here. With dismiss false and keep true, none of the three
        // callbacks hides it, so it stays until something else hides it.
        baseView.showLoading()
        subscribeInternal(
            observer = observer,
            baseView = baseView,
            onHandleSuccessCustom = onHandleSuccessCustom,
            onHandleStatusError = onHandleStatusError,
            onHandleError = onHandleError,
            dismissLoadingOnEachState = false,
            keepLoadingOnErrorState = true,
        )
    }

    /**
     * dismissLoadingOnEachState controls hideLoading on success and status errors, while
     * keepLoadingOnErrorState suppresses it for onError failures.
     */
    fun <T> subscribeInternal(
        observer: Observable<T>,
        baseView: LoadStateView?,
        onHandleSuccessCustom: (T) -> Unit,
        onHandleStatusError: ((BaseStatusBean) -> Unit)? = null,
        onHandleError: ((BaseErrorBean) -> Unit)? = null,
        dismissLoadingOnEachState: Boolean = true,
        keepLoadingOnErrorState: Boolean = false
    ) {
        // 网络是否可用
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.application)) {
            // Without a network the Observable is never subscribed and no callback runs;
            // showLoadError receives 1 as is.
            baseView?.showLoadError(1)
            return
        }
        // The header map persists across requests. The first call fills every fixed header, and
        // later calls refresh only token, refreshToken and comm_params, so updated session values
        // are sent.
        OkHttpManager.getHeader().apply {
            if (isEmpty()) {
                put("Accept", "application/json")
                put("Content-Type", "application/json")
                put("token", AppGlobals.sessionToken)
                put("refreshToken", AppGlobals.refreshToken)
                put("deviceId", SessionState.deviceId)
                put("platform", "3")
                put("version", SystemUtils.getVersionName())
                put(
                    "comm_params", URLEncoder.encode(
                        JsonUtil.toJson2(NetParamsBean.createDefault()),
                        "UTF-8"
                    )
                )
            } else {
                put("token", AppGlobals.sessionToken)
                put("refreshToken", AppGlobals.refreshToken)
                put(
                    "comm_params", URLEncoder.encode(
                        JsonUtil.toJson2(NetParamsBean.createDefault()),
                        "UTF-8"
                    )
                )
            }
        }

        // Every outcome resets the view and calls onDataEmpty before the caller's handler, even on
        // success.
        val callback = object : BaseObserver<T>() {
            override fun handleSuccess(t: T) {
                if (dismissLoadingOnEachState) {
                    baseView?.hideLoading()
                }
                baseView?.onStateReset()
                baseView?.onDataEmpty()
                onHandleSuccessCustom(t)
            }

            override fun handleError(errorEntity: BaseErrorBean) {
                if (!keepLoadingOnErrorState) {
                    baseView?.hideLoading()
                }
                baseView?.onStateReset()
                baseView?.onDataEmpty()
                onHandleError?.invoke(errorEntity)
                // Logout runs after onHandleError, so the caller's handler still sees the 452
                // error first.
                if (452 == errorEntity.code) {
                    logout()
                }
            }

            override fun handleStatusError(t: BaseStatusBean) {
                if (dismissLoadingOnEachState) {
                    baseView?.hideLoading()
                }
                baseView?.onStateReset()
                baseView?.onDataEmpty()
                onHandleStatusError?.invoke(t)
                // A BaseStatusBean with code 423 never reaches this point, because BaseObserver
                // logs out for it directly.
                if (452 == t.code) {
                    logout()
                }
            }
        }

        // Both branches subscribe on io and deliver on the main thread; with a view, its
        // bindLifecycle transformer is composed ahead of the scheduler switch.
        val netTransformer: ObservableTransformer<T, T> = object : ObservableTransformer<T, T> {
            override fun apply(upstream: Observable<T>): Observable<T> {
                // 线程转换
                return if (baseView == null) {
                    upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    upstream
                        .compose(baseView.bindLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }
        }

        // Subscribing with an Observer returns nothing, and BaseObserver ignores onSubscribe, so
        // no Disposable is held.
        observer
            .compose(netTransformer)
            .subscribe(callback)
    }
}

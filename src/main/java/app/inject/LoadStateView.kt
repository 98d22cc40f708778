package app.inject

import com.trello.rxlifecycle2.LifecycleTransformer

/**
 * 加载视图接口
 */
interface LoadStateView {

    /**
     * 绑定生命周期
     */
    fun <T> bindLifecycle(): LifecycleTransformer<T>

    /**
     * 显示加载中
     */
    fun showLoading()

    /*
   * 隐藏加载中
   */
    fun hideLoading()

    /**
     * 加载出错
     * @param code  错误码
     */
    fun showLoadError(code: Int)

    /**
     * 数据为空
     */
    fun onDataEmpty()

    /**
     * 重置页面加载状态
     */
    fun onStateReset()

    /**
     * 显示错误提示对话框
     * @param type
     */
    fun showErrorDialog(type: Int, title: String?, msg: String)
}

package space.garlario.library.network.base

import java.io.Serializable

/**
 * 网络请求实体对象的基类
 */
interface BaseBean : Serializable

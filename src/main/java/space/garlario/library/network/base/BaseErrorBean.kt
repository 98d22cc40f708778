/*
 * Serializable error payload whose fields all have defaults, so no-argument construction works.
 */
package space.garlario.library.network.base

open class BaseErrorBean(
    var message: String = "",
    var errors: ArrayList<Any> = arrayListOf(),

    var hxdCode: Int = 0,
    var code: Int = -1,
    var success: Boolean = false
) : BaseBean

/*
 * Pairs subSting with a color Int and an optional callback that defaults to null.
 */
package space.garlario.x.extention

import space.garlario.library.network.base.BaseBean

data class SpanBean(
    val subSting: String,
    val callback: (() -> Unit)? = null,
    val color: Int
) :
    BaseBean

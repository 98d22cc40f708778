/*
 * Status response that carries an integer result, with named constants for the values 0, 1 and 2.
 */
package space.garlario.x.module.account.bean

import space.garlario.library.network.base.BaseStatusBean

data class CheckValidBean(val data: Int) : BaseStatusBean() {
    companion object {
        const val OK = 0
        const val REPEATED = 1

        const val NO_FOUND = 2
    }
}

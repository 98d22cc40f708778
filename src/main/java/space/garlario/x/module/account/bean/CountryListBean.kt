/*
 * Status response holding the list of country strings shown by the country picker.
 */
package space.garlario.x.module.account.bean

import space.garlario.library.network.base.BaseStatusBean

data class CountryListBean(val data: List<String>) : BaseStatusBean()

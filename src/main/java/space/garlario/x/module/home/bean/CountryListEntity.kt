/*
 * Response extending BaseStatusBean, whose data holds the list of CountryUtil.Country entries.
 */
package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.utils.CountryUtil

data class CountryListEntity(
    val data: List<CountryUtil.Country>
) : BaseStatusBean()

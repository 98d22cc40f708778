/*
 * Wraps a MatchingResultBean as the data field of a BaseStatusBean response.
 */
package space.garlario.x.module.lantaren.match.bean

import space.garlario.library.network.base.BaseStatusBean

class MatchingResultEntity(
    val data: MatchingResultBean
) : BaseStatusBean()

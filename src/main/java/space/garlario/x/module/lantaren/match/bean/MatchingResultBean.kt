/*
 * Holds a match reply with a nullable room id and a nullable list of user uuids.
 */
package space.garlario.x.module.lantaren.match.bean

import space.garlario.library.network.base.BaseBean

class MatchingResultBean(
    val roomId: String?,
    val uuids: List<String>?
) : BaseBean

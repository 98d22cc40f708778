/*
 * Turns server command names into events. Each known command reads string fields from the optional
 * extra map and posts one event to a LiveEventBuses channel, except UserNeedActive, which only
 * calls uploadActive. Unknown command names do nothing, and a null map yields null fields rather
 * than an error.
 */
package app.im.message

import android.content.Context
import app.event.LabelInfo
import app.event.LiveEventBuses
import app.event.ValueHolder
import space.garlario.x.module.account.login.UploadActiveHeart

object CommandDispatcher {
    fun dispatch(context: Context, command: String, extraData: Map<String, Any>?) {
        when (command) {
            "RoomAsyncCreate" -> run {
                val roomUid = (if (extraData == null) null else extraData["roomUid"])?.toString()
                val requestId = (if (extraData == null) null else extraData["requestId"])?.toString()
                // A missing or non-Boolean success counts as false, so a map holding "success" as
                // the string "true" still posts a failed result.
                val success = extraData?.get("success") as? Boolean ?: false
                LiveEventBuses.createRoomEvents().post(LabelInfo(roomUid, requestId, success))
            }

            "RoomUserStatistics" -> {
                run {
                    val roomUid = (if (extraData == null) null else extraData["roomUid"])?.toString()
                    val value = (if (extraData == null) null else extraData["key"])?.toString()
                    LiveEventBuses.roomStatisticsEvents()
                        .post(ValueHolder(roomUid, value = value))
                }
            }

            "UserNeedActive" -> {
                run {
                    UploadActiveHeart.uploadActive()
                }
            }

            "MatchedSuccess" -> {
                run {
                    val roomUid = (if (extraData == null) null else extraData["roomUid"])?.toString()
                    // The match id is read from the requestId key, and a missing one is posted as
                    // an empty string instead of null.
                    val matchId = (if (extraData == null) null else extraData["requestId"])?.toString()
                    LiveEventBuses.matchResultEvents()
                        .post(ValueHolder(roomUid, matchId ?: ""))
                }
            }
        }
    }
}

/*
 * Top-level helpers that send block, unblock, follow, unfollow and report requests about a target
 * user through the user API. Each one builds a parameter map, turns it into a request body, and
 * calls listener.onStart before subscribing. It then calls onResult(true) from the success
 * callback or onResult(false) from the failure callback. Block and unblock toast on both outcomes,
 * unfollow only on success, and follow and report never. A null listener is allowed, in which case
 * only the toasts appear.
 */
package space.garlario.x.module.usercenter.report

import app.util.AppContext
import app.util.Toaster
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.usercenter.report.ActionListener
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.library.network.base.BooleanResponseBean
import space.garlario.x.R

/**
 * Block and unblock share operateBlock, so the userBlockOptType string ("Block" here, "Unblock" in
 * actionRemoveBlack) alone selects the operation.
 */
fun actionBlack(targetUserId: String, listener: ActionListener?) {
    val paramsMap = hashMapOf(
        "optedUuid" to targetUserId,
        "userBlockOptType" to "Block"
    )
    val body = NetRequest.createRequestBody(paramsMap)
    // onStart fires before the request is subscribed, so a listener can show progress before any
    // onResult arrives.
    listener?.onStart()
    NetRequest.subscribe(
        RoomApiHolder.mUserApi.operateBlock(body),
        { _: BaseStatusBean ->
            Toaster.showToast(AppContext.getString2(R.string.blockade_success))
            listener?.onResult(true)
        },
        { it: BaseStatusBean ->
            Toaster.showToast(AppContext.getString2(R.string.blockade_fail))
            listener?.onResult(false)
        }
    )
}

/**
 * Follow and unfollow share operateFollow and differ only in followOptType. The
 * BooleanResponseBean payload is never read, so any success response yields onResult(true).
 */
fun actionFollow(targetUserId: String, listener: ActionListener?) {
    val paramsMap = hashMapOf(
        "optedUuid" to targetUserId,
        "followOptType" to "Follow"
    )
    val body = NetRequest.createRequestBody(paramsMap)
    listener?.onStart()
    NetRequest.subscribe(
        RoomApiHolder.mUserApi.operateFollow(body),
        { data: BooleanResponseBean ->
            listener?.onResult(true)
        },
        { it: BaseStatusBean ->
            listener?.onResult(false)
        }
    )
}

fun actionRemoveBlack(targetUserId: String, listener: ActionListener?) {
    val paramsMap = hashMapOf(
        "optedUuid" to targetUserId,
        "userBlockOptType" to "Unblock"
    )
    val body = NetRequest.createRequestBody(paramsMap)
    listener?.onStart()
    NetRequest.subscribe(
        RoomApiHolder.mUserApi.operateBlock(body),
        { _: BaseStatusBean ->
            Toaster.showToast(AppContext.getString2(R.string.unblock_success))
            listener?.onResult(true)
        },
        { it: BaseStatusBean ->
            Toaster.showToast(AppContext.getString2(R.string.unblock_faile))
            listener?.onResult(false)
        }
    )
}

/**
 * Unlike the other actions, the target goes under reportedUuid rather than optedUuid. reportType
 * is sent as reportReason, and imgList is sent as a list value under imageList.
 */
fun actionReport(targetUserId: String, reportType: String, imgList: List<String>, listener: ActionListener?) {
    val paramsMap = hashMapOf(
        "reportReason" to reportType,
        "reportedUuid" to targetUserId,
        "imageList" to imgList
    )
    val body = NetRequest.createRequestBody(paramsMap)
    listener?.onStart()
    NetRequest.subscribe(
        RoomApiHolder.mUserApi.reportUser(body),
        { data: BaseStatusBean ->
            listener?.onResult(true)
        },
        { it: BaseStatusBean ->
            listener?.onResult(false)
        }
    )
}

/**
 * This mirrors actionFollow with "Unfollow", but adds a toast on success; a failure shows no
 * toast.
 */
fun actionUnFollow(targetUserId: String, listener: ActionListener?) {
    val paramsMap = hashMapOf(
        "optedUuid" to targetUserId,
        "followOptType" to "Unfollow"
    )
    val body = NetRequest.createRequestBody(paramsMap)
    listener?.onStart()
    NetRequest.subscribe(
        RoomApiHolder.mUserApi.operateFollow(body),
        { data: BooleanResponseBean ->
            Toaster.showToast(AppContext.getString2(R.string.un_follow_success_toast))
            listener?.onResult(true)
        },
        { it: BaseStatusBean ->
            listener?.onResult(false)
        }
    )
}

/*
 * Queries the relation to one user by uuid and passes the result to the injected session view. On
 * success the blocking flag is stored in the presenter and also sets the view's busy state. The
 * other two callbacks reset busy to false.
 */
package space.garlario.x.module.im.chat

import app.inject.provider.Component as Component2
import app.im.session.view.ImSessionView
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import java.util.ArrayList
import javax.inject.Inject
import io.reactivex.Observable
import space.garlario.x.extention.recyclerview.MultipleItem
import space.garlario.x.module.block.bean.UserRelationEntity

class ChatPresenter @Inject constructor(val view: ImSessionView) : Component2 {

    fun setBlockedByMe(blockedByMe: Boolean) {

    }

    /**
     * Keeps the last blocking value from checkBlackedByMe and stays false until a query succeeds.
     */
    var blocking = false

    fun setBlocked(blocked: Boolean) {

    }

    private val itemList = ArrayList<MultipleItem>()

    fun checkBlackedByMe(uuid: String) {
        val req: Observable<UserRelationEntity> = RoomApiHolder.mUserApi.queryRelation(uuid)
        NetRequest.subscribeWithLoading(req, view, {
            blocking = it.data.blocking
            setBlocked(it.data.blocked)
            view.setBusy(it.data.blocking)
        }, {
            // Busy is cleared here and in the next callback, so the view is not left busy when the
            // success path does not run.
            view.setBusy(false)
        }, {
            view.setBusy(false)
        })
    }
}

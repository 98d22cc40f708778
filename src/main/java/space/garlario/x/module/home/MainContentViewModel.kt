/*
 * Holds activity-scoped state for the main screen as four LiveData values that are read through
 * getters. loadFollowData fetches a user's follow info and posts it. Failures post zero counts
 * instead. uploadUserInfo saves the profile and flags userInfoUpdated once the local user info has
 * been updated. Results go out through postValue, so they may be set from background threads.
 */
package space.garlario.x.module.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.RequestBody
import space.garlario.library.network.base.BaseErrorBean
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.library.network.base.BooleanResponseBean
import space.garlario.x.module.block.bean.UserFollowData
import space.garlario.x.module.block.bean.UserFollowEntity
import space.garlario.x.module.home.bean.RedDot
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import space.garlario.x.utils.updateFollowCounts
import space.garlario.x.utils.updateUserInfoWithResult

class MainContentViewModel : ViewModel() {
    private val redDot = MutableLiveData<RedDot>()
    private val loading = MutableLiveData<Boolean>()
    private val userInfoUpdated = MutableLiveData<Boolean>()
    private val followData = MutableLiveData<UserFollowData>()
    fun refresh(){

    }

    /**
     * Success posts the data and passes it to updateFollowCounts; both the status-failure and
     * error callbacks post UserFollowData(0, 0), so observers get a value either way.
     */
    fun loadFollowData(userId: String) {
        val observable =
            RoomApiHolder.mUserApi.getFollowInfo(userId)
        NetRequest.subscribe(
            observable,
            { userFollowEntity: UserFollowEntity ->
                getFollowData().postValue(userFollowEntity.data)
                updateFollowCounts(userFollowEntity.data)
            },
            { baseStatusBean: BaseStatusBean ->
                getFollowData().postValue(UserFollowData(0, 0))
            }
        ) { baseErrorBean: BaseErrorBean ->
            getFollowData().postValue(UserFollowData(0, 0))
        }
    }

    /**
     * The getters expose mutable LiveData, so callers can also post into it.
     */
    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getRedDot(): MutableLiveData<RedDot> {
        return redDot
    }

    fun getUserInfoUpdated(): MutableLiveData<Boolean> {
        return userInfoUpdated
    }

    fun getFollowData(): MutableLiveData<UserFollowData> {
        return followData
    }

    /**
     * 上传个人信息
     * @param body 更新个人信息请求体
     */
    fun uploadUserInfo(body: RequestBody) {
        // Only success emits anything: userInfoUpdated is set to true inside the
        // updateUserInfoWithResult block, and a status failure is dropped.
        val observable = RoomApiHolder.mUserApi.saveUser(body)
        NetRequest.subscribe(
            observable,
            { _: BooleanResponseBean? ->
                updateUserInfoWithResult {
                    getUserInfoUpdated().postValue(true)
                }
            }, { _: BaseStatusBean -> })
    }
}

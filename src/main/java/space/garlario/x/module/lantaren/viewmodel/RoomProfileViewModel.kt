/*
 * Holds LiveData for a room profile screen. A loading flag starts at false and is built lazily on
 * first read through getLoading. A status holder is set up once in init and handed out by
 * getStatus.
 */
package space.garlario.x.module.lantaren.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.module.lantaren.bean.TokenBean

class RoomProfileViewModel : ViewModel() {
    val tokenBean = lazy { TokenBean("") }
    val _loading = lazy { MutableLiveData<Boolean>(false) }
    /**
     * This has no initializer, so the init block must assign it. getStatus then returns this same
     * instance on every call.
     */
    private val status: MutableLiveData<BaseStatusBean>

    /**
     * The first read of the lazy value creates the LiveData, and later calls return that same
     * object.
     */
    fun getLoading(): MutableLiveData<Boolean> {
        return _loading.value
    }

    init {
        // Creates the loading LiveData up front.
        getLoading()
        val userState = MutableLiveData<Status>()
        val presentStatus = MutableLiveData<Status>()
        status = MutableLiveData()
        val currentLevel = MutableLiveData<Int>()
        val currentExp = MutableLiveData<Int>()
        val lantaRenInfo = MutableLiveData<Any>()
    }

    fun getStatus(): MutableLiveData<BaseStatusBean> {
        return status
    }
}

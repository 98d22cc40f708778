package space.garlario.x.module.block

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import space.garlario.x.module.usercenter.bean.BlackItem

class BlockListViewModel : ViewModel() {

    private val pageSize = 20
    private var pageIndex = 0

    // 将data进行传递的LiveData
    val resultLiveData = MutableLiveData<PageResult>()

    /**
     * Refresh resets pageIndex to 0, and each load-more increments it before sending. So a refresh
     * followed by two load-mores sends 0, 1, 2. A failure posts no list, and a failed load-more
     * asks for the same page the next time.
     */
    fun getBlockList(loadMore: Boolean) {
        if (!loadMore) {
            pageIndex = 0
        } else {
            ++pageIndex
        }

        val params = mapOf("pageIndex" to pageIndex, "pageSize" to pageSize)
        NetRequest
            .subscribe(RoomApiHolder.mUserApi.listBlocked(NetRequest.createRequestBody(params)),
                { res ->
                    resultLiveData.postValue(PageResult(loadMore, res.data.pageContent))
                },
                {
                    if (loadMore) --pageIndex
                    resultLiveData.postValue(PageResult(loadMore, null))
                },
                {
                    if (loadMore) --pageIndex
                    resultLiveData.postValue(PageResult(loadMore, null))
                })
    }


    class PageResult(val loadMore: Boolean, val dataList: List<BlackItem>?)

}

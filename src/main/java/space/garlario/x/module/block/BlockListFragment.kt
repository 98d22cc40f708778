/*
 * Shows the paged block list as a RecyclerView with pull-to-refresh and load-more, backed by
 * BlockListViewModel and BlockListAdapter. initData subscribes to the view model's LiveData and
 * requests the first page. The refresh and load-more listeners ask for page 0 or for the next
 * page. Each posted PageResult either replaces or appends the adapter's data. The adapter and view
 * model are created lazily on first use, and the title bar's back icon finishes the host activity.
 */
package space.garlario.x.module.block

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.inject.BaseFragment
import app.ui.decoration.initRecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import space.garlario.library.widget.CommonEmptyView
import space.garlario.library.widget.recyclerview.RefreshRecyclerView
import space.garlario.x.R
import space.garlario.x.widget.CustomTitleBarItem

class BlockListFragment : BaseFragment() {

    /**
     * NewInstanceFactory builds BlockListViewModel through its no-argument constructor. The model
     * is scoped to this fragment, so its page index survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(BlockListViewModel::class.java)
    }

    /**
     * The same adapter instance serves the RecyclerView, the empty view and every result from the
     * observer.
     */
    private val adapter by lazy {
        BlockListAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_block_list_layout
    }

    override fun initData() {
        // Load-more results are appended and refresh results replace the list; a failure leaves it.
        // Each path also ends its own spinner on the refresh layout.
        viewModel.resultLiveData.observe(this, Observer {
            // loadMore is the flag the request was sent with, so the observer stops the matching
            // spinner.
            if (it.loadMore) {
                view!!.findViewById<RefreshRecyclerView>(R.id.layout_list).finishLoadMore()
                it.dataList?.let { list -> adapter.addData(list) }
            } else {
                view!!.findViewById<RefreshRecyclerView>(R.id.layout_list).finishRefresh()
                it.dataList?.let { list -> adapter.setNewData(list) }
            }
        })

        // The first load goes through the refresh path, which resets the view model to page 0.
        viewModel.getBlockList(false)
    }

    override fun initView() {
        val titleBar: CustomTitleBarItem = view!!.findViewById(R.id.title_bar)
        titleBar.findViewById<ImageView>(R.id.img_left_first).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The back icon closes the whole host activity, not just this fragment.
                activity?.finish()
            }
        })

        view!!.findViewById<RefreshRecyclerView>(R.id.layout_list).getRecyclerView().initRecyclerView(adapter)
        view!!.findViewById<RefreshRecyclerView>(R.id.layout_list).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getBlockList(true)
            }

            // A pull-to-refresh reloads from page 0 and replaces the list when the result arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getBlockList(false)
            }
        })

        // BaseQuickAdapter shows this view whenever its data is empty, including after a refresh
        // returns no rows.
        adapter.emptyView = CommonEmptyView(context!!).apply {
            val emptyViewData = CommonEmptyView.EmptyViewData.Builder().apply {
                setIconRes(R.drawable.icon_block_list_empty)
                setIconSize(142f, 90f)
                setMarginTop(16f)
                setTopPadding(189)
            }.build()
            setData(emptyViewData)
        }
    }
}

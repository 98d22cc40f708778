/*
 * Hosts the block list screen: it sets a white status bar and puts a new BlockListFragment into
 * the frame of a single-frame layout.
 */
package space.garlario.x.module.block

import app.inject.provider.DefaultPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R

@Route(path = "/user/black")
class BlockListActivity : BaseInjectActivity<DefaultPresenter>() {

    override fun initData() {
        setStatusBar(R.color.white_color)
        // Using replace rather than add keeps only one fragment in the container, even if initData
        // runs again.
        supportFragmentManager.beginTransaction().replace(R.id.layout_frame, BlockListFragment()).commit()
    }

    override fun initView() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_framelayout
    }
}

/*
 * Hosts the conversation list as a routed screen. The layout supplies a content container, and
 * initData puts one ConversationFragment, built with newInstance(true), into it. The presenter
 * type comes through the injecting base activity, and initView does nothing.
 */
package space.garlario.x.module.im.conversation

import app.home.conversation.ConversationFragment
import app.im.session.presenter.ImSessionPresenter
import app.im.session.presenter.ImSessionViewBase
import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R

@Route(path = "/im/conversation/list")
class ConversationListActivity : BaseInjectActivity<ImSessionPresenter>(),
    ImSessionViewBase {

    override fun getLayoutResId(): Int = R.layout.activity_conversation_list_layout

    override fun initView() {

    }

    /**
     * Because of the early return, a fragment already in the container, for example one restored
     * after the activity is recreated, is not followed by a second one.
     */
    override fun initData() {
        // Put the conversation list fragment into the content container
        if (supportFragmentManager.findFragmentById(R.id.content) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content, ConversationFragment.newInstance(true))
        transaction.commit()
    }
}

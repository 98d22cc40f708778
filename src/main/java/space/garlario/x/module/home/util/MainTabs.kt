package space.garlario.x.module.home.util

import android.content.Context
import app.home.conversation.ConversationFragment
import app.home.conversation.RoomListFragment
import app.ui.pager.delegate.PageDelegateWithItem
import app.ui.pager.item.PageItem
import space.garlario.x.R
import space.garlario.x.module.home.fragment.ProfileFragment

/**
 * The main screen's tabs, in order: "home" (room list), "message" (conversations), "profile".
 */
fun createTabs(context: Context): List<PageDelegateWithItem<*>> {
    return listOf(
        PageDelegateWithItem(
            PageItem("home", context.getString(R.string.main_tab_home), 0),
            RoomListFragment::class.java
        ),
        PageDelegateWithItem(
            PageItem("message", context.getString(R.string.main_tab_message), 1),
            ConversationFragment::class.java
        ),
        PageDelegateWithItem(
            PageItem("profile", context.getString(R.string.main_tab_profile), 2),
            ProfileFragment::class.java
        )
    )
}

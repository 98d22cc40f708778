// View accessors for the layout fragment_main_content_tab, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.fragment_main_content_tab

import android.view.View
import androidx.fragment.app.Fragment
import net.lucode.hackware.magicindicator.MagicIndicator
import space.garlario.library.pager.CommonViewPager
import space.garlario.x.R

val Fragment.view_pager: CommonViewPager get() = view!!.findViewById<CommonViewPager>(R.id.view_pager)!!
val Fragment.tab_indicator: MagicIndicator get() = view!!.findViewById<MagicIndicator>(R.id.tab_indicator)!!
val Fragment.layout_main_bg: View get() = view!!.findViewById<View>(R.id.layout_main_bg)!!

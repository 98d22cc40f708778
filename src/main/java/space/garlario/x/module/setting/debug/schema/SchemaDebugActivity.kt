/*
 * A debug screen registered under a router path that hosts SchemaDebugFragment in its content
 * container. It adds a back action on the title bar and styles the status bar.
 */
package space.garlario.x.module.setting.debug.schema

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ids.ViewIds
import com.gyf.immersionbar.ImmersionBar as SystemBarStyler
import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.x.R
import space.garlario.x.widget.CustomTitleBarItem

@Route(path = "/schema/debug")
class SchemaDebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_schema_debug)
        // The title bar's first left image acts as back and closes the screen.
        findViewById<CustomTitleBarItem>(ViewIds.title_bar).run {//设置 TitleBar
            findViewById<ImageView>(ViewIds.img_left_first).setOnClickListener {
                finish()
            }
        }
        // This runs on every onCreate, so after recreation a new fragment instance replaces any
        // restored one.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragment_content, SchemaDebugFragment())
            commit()
        }

        // These settings take effect only when init() is called last.
        SystemBarStyler.with(this).apply {
            statusBarColor(R.color.transparent)
            fitsSystemWindows(true)
            keyboardEnable(false)
            statusBarDarkFont(true)
            init()
        }

    }
}

/*
 * Lists in-app link strings and offers two ways to follow each one. Tapping the row hands the URL
 * to SchemaUtil.open. The row's button posts it through FirebasePushManager, so the jump can be
 * tried from a notification tap. The adapter reads a list built once by buildSchemas. One entry
 * has no known target, which lets a tester reach the not-handled path.
 */
package space.garlario.x.module.setting.debug.schema

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.core.common.host.ConverterProvider
import app.inject.BaseFragment
import app.util.DisplayUtils
import app.util.Toaster
import app.schema.SchemaHandleCallback
import space.garlario.library.network.base.BaseBean
import space.garlario.x.R
import space.garlario.x.module.push.FirebasePushManager
import space.garlario.x.utils.schema.SchemaUtil

class NormalSchemaFragment : BaseFragment() {

    override fun initView() {
        view!!.findViewById<RecyclerView>(ViewIds.recycler).apply {
            layoutManager = LinearLayoutManager(this@NormalSchemaFragment.context)
            adapter = SchemaAdapter()
        }
        view!!.findViewById<TextView>(ViewIds.text_tip).apply {
            // The tip says a tap jumps directly, or a simulated push can be sent and tapped to
            // jump.
            text = "点击item这接跳转；也可以模拟一个push,点击push后跳转"
        }
    }

    inner class SchemaAdapter : RecyclerView.Adapter<SchemaViewHolder>() {

        /**
         * Built once when the adapter is created, so the privacy entry's path is read at that
         * moment.
         */
        val schemas = buildSchemas()

        override fun onBindViewHolder(holder: SchemaViewHolder, position: Int) {
            holder.itemView.run {
                findViewById<TextView>(R.id.text_desc).text = schemas[position].desc
                findViewById<TextView>(R.id.text_url).text = schemas[position].url
                setOnClickListener {
                    // SchemaUtil.open reports back through the callback; only a handled value of
                    // false leads to feedback here.
                    SchemaUtil.open(schemas[position].url, object : SchemaHandleCallback {
                        override fun onSchemaHandleOver(
                            handled: Boolean, url: String, map: Map<String, Any>?
                        ) {
                            if (!handled) {
                                // Shows the URL that had no match, for example for the entry whose
                                // desc marks it as an unknown link.
                                Toaster
                                    .showSilently("没找到对应的跳转地址 ${url}")
                            }
                        }

                    })
                }
                findViewById<TextView>(R.id.btn_send_notification).setOnClickListener {
                    // context!! needs the fragment to still be attached when the button is
                    // clicked. The call passes an empty string, the entry's desc and url, and the
                    // row position.
                    FirebasePushManager.showNotification(
                        this@NormalSchemaFragment.context!!,
                        "",
                        schemas[position].desc,
                        schemas[position].url,
                        position
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchemaViewHolder {
            return SchemaViewHolder(
                DisplayUtils.inflateView(
                    context!!, R.layout.item_schema_debug
                )
            )
        }

        override fun getItemCount(): Int {
            return schemas.size
        }

    }

    /**
     * Row order matches the order of these calls.
     */
    fun buildSchemas() = arrayListOf<SchemaData>().apply {
        add(
            SchemaData("link://native/JumpToRoom?uuid=1018062", "打开某人的房间")
        )
        add(
            SchemaData("link://native/JumpToIm?userUuid=admin", "跳转到IM，例子为系统通知这个ID")
        )
        add(
            SchemaData("link://native/phoneLogin", "登录页面")
        )
        add(
            SchemaData("link://native/JumpToLogin", "跳转到登录页面")
        )
        add(
            SchemaData("link://native/xxxxx", "模拟未知schema")
        )
        // ConverterProvider.getPath() is evaluated when this list is built, not on each tap.
        add(
            SchemaData("link://h5/${ConverterProvider.getPath()}", "隐私协议")
        )
    }

    inner class SchemaData(var url: String, var desc: String) : BaseBean

    inner class SchemaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun getLayoutId(): Int = R.layout.fragment_schema_debug_item

    override fun initData() {

    }
}

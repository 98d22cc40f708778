/*
 * Shows two fixed link entries in a list; tapping a row hands its URL to whatever app handles
 * ACTION_VIEW, so a browser can open it and bring the app back from outside. initView attaches the
 * adapter and the tip text. The adapter builds its entries once through buildSchemas, and each
 * bound row's click goes to openUri. The notification button in the row layout is hidden on this
 * page.
 */
package space.garlario.x.module.setting.debug.schema

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.inject.BaseFragment
import app.util.DisplayUtils
import app.ui.showOrHide
import space.garlario.library.network.base.BaseBean
import space.garlario.x.R

class DynamicLinkSchemaFragment : BaseFragment() {

    override fun initView() {
        // view!! needs initView to run after the fragment's view exists; without a view this
        // throws.
        view!!.findViewById<RecyclerView>(ViewIds.recycler).apply {
            layoutManager = LinearLayoutManager(this@DynamicLinkSchemaFragment.context)
            adapter = SchemaAdapter()
        }
        view!!.findViewById<TextView>(ViewIds.text_tip).apply {
            // The tip says a tap opens the URL in a browser, which then opens the app on the
            // matching page.
            text = "点击后用浏览器打开对应的URL，浏览器再打开app,跳转到对应的页面；模拟站外点击唤起app并定位到对应页面"
        }
    }

    inner class SchemaAdapter : RecyclerView.Adapter<SchemaViewHolder>() {

        /**
         * Built once when the adapter is created; bind and count both read it by position.
         */
        val schemas = buildSchemas()

        override fun onBindViewHolder(holder: SchemaViewHolder, position: Int) {
            holder.itemView.run {
                findViewById<TextView>(R.id.text_desc).text = schemas[position].desc
                findViewById<TextView>(R.id.text_url).text = schemas[position].url
                // Set again on every bind, so a recycled row always opens its current entry.
                setOnClickListener {
                    openUri(schemas[position].url)
                }
                // Hidden because item_schema_debug is also used by NormalSchemaFragment, where
                // this button sends a notification.
                findViewById<View>(R.id.btn_send_notification).showOrHide(false)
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
     * The first entry is the long form, with the target path encoded in a query parameter; the
     * second is the short form.
     */
    fun buildSchemas() = arrayListOf<SchemaData>().apply {
        add(
            SchemaData(
                "https://link.app.example/joinRoom/?link=https%3A%2F%2Fapp.example%2Fnative%2FjoinRoom%3FroomId%3D20%26nickName%3DFFF&apn=example.app.x&isi=YOUR_APP_STORE_ID&ibi=example.app", "加入房间1-长链"
            )
        )
        add(
            SchemaData(
                "https://link.app.example/joinRoom/shre",
                "加入房间2-短链"
            )
        )
    }

    fun openUri(url: String) {
        val uri = Uri.parse(url)
        // FLAG_ACTIVITY_NEW_TASK starts the handling app in its own task.
        val it = Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context!!.startActivity(it)
        } catch (e: ActivityNotFoundException) {
            return
        }

    }

    inner class SchemaData(var url: String, var desc: String) : BaseBean

    inner class SchemaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun getLayoutId(): Int = R.layout.fragment_schema_debug_item

    override fun initData() {

    }


}

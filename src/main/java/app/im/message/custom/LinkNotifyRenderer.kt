/*
 * Renders linkNotify custom messages. It parses the element's UTF-8 JSON into a
 * LinkNotifyMessageBean, inflates a row layout, and appends that row to the parent container. The
 * button is shown when btnText is set, and it opens the URL-decoded appUrl when one is present.
 * The tip text is built from HTML, and each URLSpan in it is swapped for a LinkSpan, which opens
 * its URL through SchemaUtil in a fixed colour. The constructor's context is not stored; inflation
 * uses the application instead.
 */
package app.im.message.custom

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.imkit.chat.holder.CustomMessageViewGroup as MessageContainer
import app.imkit.message.MessageInfo
import app.account.nav.JsonUtil
import app.global.AppGlobals
import app.ui.showOrHide
import app.util.AppContext
import app.util.MainThread
import com.tencent.imsdk.TIMCustomElem
import space.garlario.x.R
import space.garlario.x.module.im.bean.LinkNotifyMessageBean
import space.garlario.x.utils.schema.SchemaUtil
import java.net.URLDecoder

class LinkNotifyRenderer(context: Context) : CustomMessageRenderer {


    override fun render(parent: MessageContainer, info: MessageInfo, elem: TIMCustomElem, position: Int) {
        val linkMessageBean = JsonUtil.fromJson2(String(elem.data, Charsets.UTF_8), LinkNotifyMessageBean::class.java)
        // Inflated with no root, so the layout's root params from XML are not applied; the view is
        // then added to the parent.
        val view = LayoutInflater.from(AppGlobals.application).inflate(R.layout.item_custom_message_linknotify_layout, null, false)
        parent.addView(view)
        linkMessageBean.run {
            //展示按钮
            val btnText = linkMessageBean.btnText
            // Only a null btnText leaves the button at its layout default visibility; an empty
            // string still shows it.
            if (btnText != null) {
                view.findViewById<TextView>(R.id.text_btn).text = btnText

                view.findViewById<TextView>(R.id.text_btn).showOrHide(true)
            }
            //打开路由连接
            if (!linkMessageBean.appUrl.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.text_btn).setOnClickListener(LinkButtonClickListener(linkMessageBean))
            }
            //内容
            view.findViewById<TextView>(R.id.text_tip)?.apply {
                text = this@LinkNotifyRenderer.buildLinkText(linkMessageBean.content)
                // ClickableSpan taps in a TextView are only delivered when a LinkMovementMethod is
                // set.
                movementMethod = LinkMovementMethod.getInstance()
            }

        }

    }

    fun buildLinkText(s: String?): CharSequence {
        val spanned = Html.fromHtml(s)
        val spannableStringBuilder = SpannableStringBuilder(spanned)
        // 提取关键词链接
        val urlSpans = spannableStringBuilder.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in urlSpans) {
            applyLinkSpan(spannableStringBuilder, span)
        }
        return spannableStringBuilder
    }

    /**
     * Swaps the URLSpan for a LinkSpan over the same start, end and flags, so a tap runs
     * LinkSpan.onClick instead of URLSpan's default open.
     */
    fun applyLinkSpan(spannableStringBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = spannableStringBuilder.getSpanStart(span)
        val end = spannableStringBuilder.getSpanEnd(span)
        val flags = spannableStringBuilder.getSpanFlags(span)
        spannableStringBuilder.removeSpan(span)
        spannableStringBuilder.setSpan(LinkSpan(span), start, end, flags)
    }

    /**
     * 内容路由点击
     */
    class LinkSpan(val span: URLSpan) : ClickableSpan() {
        class LinkSpanClickTask(val url: String) : Runnable {
            override fun run() {
                SchemaUtil.open(url)
            }
        }

        override fun onClick(widget: View) {
            // Passes the span's raw url to MainThread.runOrPost; unlike the button's appUrl, this
            // url is not URL-decoded.
            MainThread.runOrPost(LinkSpanClickTask(span.url))
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Runs after the super call, so this colour overrides the default link colour.
            ds.color = AppContext.getColor(R.color.color_007AFF)
        }
    }

    /**
     * 点击按钮路由跳转
     */
    class LinkButtonClickListener(val bean: LinkNotifyMessageBean) : View.OnClickListener {
        override fun onClick(v: View) {
            // The app URL is percent-decoded first; for example "a%3Fb" is opened as "a?b".
            SchemaUtil.open(URLDecoder.decode(bean.appUrl, "UTF-8"))
        }

    }

}

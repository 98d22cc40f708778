/*
 * TextView helpers that build a SpannableString from a full text and style one substring inside
 * it: color, clickable link or typeface. Each helper marks only the first occurrence of the
 * substring and still sets the text when it is absent. setSpanClick and setSpanClickWithMore both
 * go through setClickableSpan and then enable link movement so the spans receive taps.
 */
package app.ui

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.util.AppContext.getColor as getResColor
import space.garlario.x.R
import space.garlario.x.extention.SpanBean

fun TextView.setColorSpan(textContent: String, subString: String, color: Int) {
    val spanString = SpannableString(textContent)
    // indexOf finds only the first match; for "Agree to Terms" and "Terms" the span covers 9 until
    // 14.
    val startIndex = spanString.indexOf(subString)
    if (startIndex != -1) {
        val endIndex = startIndex + subString.length
        spanString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spanString
}

/**
 * spanable 点击
 * [subString] 点击位置的文字
 * [color] 颜色
 * [block] 点击时的回调
 */
fun setClickableSpan(
    spanString: SpannableString,
    subString: String,
    color: Int,
    underLine: Boolean,
    block: (() -> Unit)?
) {
    // Marks the substring's first occurrence in place on the given SpannableString; the caller
    // then sets it as text.
    val startIndex = spanString.indexOf(subString)
    if (startIndex != -1) {
        val endIndex = startIndex + subString.length
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                block?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underLine
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The click span sets only the underline, so a separate span carries the requested color
        // over the same range.
        spanString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 *  [subString] 点击位置的文字
 *  [color] 颜色
 *  [block] 点击时的回调
 */
fun TextView.setSpanClick(
    textContent: String,
    subString: String,
    color: Int,
    global: Boolean,
    block: (() -> Unit)?
) {
    // The global flag is passed on as the underline setting of the click span.
    setSpanClickWithMore(textContent, listOf(SpanBean(subString, block, color)), global)
}

fun TextView.setSpanClickWithMore(
    textContent: String,
    spans: List<SpanBean>,
    global: Boolean,

    ) {
    val spanString = SpannableString(textContent)
    // Spans are added in list order; if two beans share a substring, both mark the same first
    // occurrence.
    spans.forEach {
        setClickableSpan(spanString, it.subSting, it.color, global, it.callback)
    }

    text = spanString
    // A transparent highlight hides the press highlight, and LinkMovementMethod is needed for
    // ClickableSpan taps to be delivered.
    this.highlightColor = getResColor(R.color.transparent)
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setSpanTypeface(textContent: String, subString: String, style: Int) {
    val spanString = SpannableString(textContent)
    val startIndex = spanString.indexOf(subString)
    if (startIndex != -1) {
        val endIndex = startIndex + subString.length
        // style is a Typeface style constant such as Typeface.BOLD.
        spanString.setSpan(StyleSpan(style), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spanString
}


fun TextView.setUnderLine() {
    // Assigning replaces every existing paint flag, so any other flags set earlier are cleared.
    paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
}

package app.util

import android.text.TextUtils

/**
 * 解析工具类
 */
object ParseUtils {
    /**
     * 将String转换为float，失败则默认值
     * @param fStr 需要转换的字符串
     * @param defValue 失败默认值
     */
    fun parseFloatOrDefault(fStr: String, defValue: Float): Float {
        var f = defValue
        try {
            if (!TextUtils.isEmpty(fStr)) {
                // Commas, full-width commas and ideographic full stops all become dots first, so
                // "3,5" parses as 3.5.
                f = normalizeDecimal(fStr).toFloat()
            }
        } catch (e: NumberFormatException) {
            // 解析失败时返回默认值
        }
        return f
    }


    /**
     * 判断时间戳距今是否未超过半小时
     * @param timestamp 时间戳毫秒数
     * @return true:为空或未超过半小时
     */
    fun isStale(timestamp: Long?): Boolean {
        if (timestamp == null) return true
        // True for a null timestamp, or one at most 1,800,000 ms (30 minutes) old; future
        // timestamps also give true.
        return (System.currentTimeMillis() - timestamp) <= 30 * 60 * 1000
    }

    /**
     * 数字小数点规范化
     * @param number 需要规范化的数字
     * @return 规范化后的数字
     */
    fun normalizeDecimal(number: String): String {
        return number.replace(",", ".").replace("，", ".").replace("。", ".")
    }
}

package app.account.nav

import android.text.TextUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    // 1. SimpleDateFormat: "yyyy-MM-dd HH:mm:ss"
    @JvmField
    var dateTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // 2. SimpleDateFormat: "MM-dd"
    var shortDateFormat: DateFormat = SimpleDateFormat("MM-dd")

    init {
        SimpleDateFormat("MM.dd")
        SimpleDateFormat("yyyy.MM.dd")
        SimpleDateFormat("yyyy/MM/dd")
        SimpleDateFormat("yyyy-MM-dd")
        SimpleDateFormat("yyyyMMddHHmmss")
        SimpleDateFormat("yyyyMMdd")
        SimpleDateFormat("yyyy-MM")
        SimpleDateFormat("MM-dd HH:mm")
        SimpleDateFormat("M月dd日")
        SimpleDateFormat("yyMMdd")
        SimpleDateFormat("yyMMddHHmm")
        SimpleDateFormat("M/d")
        SimpleDateFormat("y年M月")
        SimpleDateFormat("HH")
        SimpleDateFormat("HH:mm")
        SimpleDateFormat("y年M月d日")
    }

    @JvmField
    var yearFormat: DateFormat = SimpleDateFormat("yyyy")

    var slashDateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy")

    init {
        SimpleDateFormat("K:mm a, MMM d, yyyy", Locale.ENGLISH)
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            }
        }
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            }
        }
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.getDefault())
            }
        }
    }

    @JvmStatic
    fun parseToMillis(createTimeStr: String?): Long {
        var time: Long = System.currentTimeMillis()
        // Null, empty or unparseable input returns the current time rather than failing.
        if (TextUtils.isEmpty(createTimeStr)) {
            return time
        }
        try {
            // This parses "yyyy-MM-dd HH:mm:ss" as UTC. Setting the zone here changes the shared
            // dateTimeFormat for every later user of it.
            dateTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = dateTimeFormat.parse(createTimeStr)
            time = date.time
        } catch (e: ParseException) {
            time = System.currentTimeMillis()
        }
        return time
    }

    /**
     * format time with format
     *
     * @param format use [.shortDateFormat] [.slashDateFormat] ...
     * @param millis in millis
     * @return the format string, like: 02-20
     */
    @JvmStatic
    fun formatTime(format: DateFormat, millis: Long): String {
        return format.format(millis)
    }

    @JvmStatic
    fun getYear(millis: Long): Int {
        // The year comes from yearFormat, which uses the default time zone.
        return yearFormat.format(millis).toInt()
    }

    /**
     * get time interval with the millis
     * @param startMillis the startTime that will be minus
     * @param endMillis   the endTime
     * @return time interval
     */
    @JvmStatic
    fun daysBetween(startMillis: Long, endMillis: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = startMillis
        val calStart = Calendar.getInstance()
        // Both ends are cut to their calendar day before counting. Times of day are ignored, and
        // the result is 0 when the end falls on or before the start's day.
        calStart.time = Date(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        val calEnd = Calendar.getInstance()
        cal.timeInMillis = endMillis
        var count = 0
        calEnd.time = Date(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // This counts one day per step, so the run time grows with the span.
        while (calStart.before(calEnd)) {
            count++
            calStart.add(Calendar.DAY_OF_YEAR, 1)
        }
        return count
    }

    /**
     * check this day is the same day with another
     *
     * @param formerDate the formerDate to minus
     * @param latterDate the latterDate
     * @return true if two days are the same year and same day of the year
     */
    @JvmStatic
    fun isSameDay(formerDate: Long, latterDate: Long): Boolean {
        val former = Calendar.getInstance()
        former.timeInMillis = formerDate
        val latter = Calendar.getInstance()
        latter.timeInMillis = latterDate
        // Both values are read in the device's default time zone, so the answer can change with
        // that zone.
        return former.get(Calendar.YEAR) == latter.get(Calendar.YEAR) &&
                former.get(Calendar.DAY_OF_YEAR) == latter.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * get duration in min:sec, like 02:14
     *
     * @param duration in SECONDS
     * @return like 02:14
     */
    @JvmStatic
    fun formatDuration(duration: Int): String {
        val secStr = StringBuilder()
        val formatter = Formatter(secStr, Locale.getDefault())
        secStr.setLength(0)
        // The duration is in seconds. For example, 134 gives "02:14". Minutes are not capped at
        // 59, so 3725 gives "62:05".
        return formatter.format("%02d:%02d", duration / 60, duration % 60).toString()
    }
}

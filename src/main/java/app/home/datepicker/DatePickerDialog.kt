/*
 * A bottom sheet with three LoopView wheels for year, month and day, configured through Builder.
 * The constructor copies the Builder values and, through setInitDate, turns dateChose into three
 * zero-based indices. onCreate then builds the wheels at those positions. The wheel listeners
 * update yearOffset, monthIndex and dayIndex. Changing the year or month rebuilds the day wheel so
 * its length matches that month. Confirm rebuilds the date from the indices and passes it to the
 * listener as separate padded parts and as a "yyyy-MM-dd" string.
 */
package app.home.datepicker

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.dialog.bottomsheet.BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import space.garlario.library.pickerview.LoopView
import space.garlario.x.R

class DatePickerDialog(builder: Builder) : BaseBottomSheetDialog(builder.context, R.style.BottomSheetDialog),
    View.OnClickListener {
    /**
     * Selected year as an offset from minYear, which is also the year wheel position; with minYear
     * 1900, the year 1992 gives 92.
     */
    private var yearOffset = 0
    /**
     * Zero-based month (0 = January), matching both Calendar.MONTH and the month wheel position.
     */
    private var monthIndex = 0
    /**
     * Zero-based day of the month; updateDayList clamps it to the selected month's length.
     */
    private var dayIndex = 0
    private var years: MutableList<String> = ArrayList()
    private var months: MutableList<String> = ArrayList()
    private var days: MutableList<String> = ArrayList()
    private val minYear = builder.minYear
    private val maxYear = builder.maxYear
    private val cancelText = builder.getCancelText()
    private val confirmText = builder.getConfirmText()
    private val dateChoice = builder.dateChose
    private val listener = builder.listener
    private val cancelColor = builder.getCancelColor()
    private val confirmColor = builder.getConfirmColor()
    private val textSize = builder.itemTextSize
    private val buttonSize = builder.getButtonTextSize()
    private val showFlag = builder.isShowFlag()
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView

    private lateinit var yearPicker: LoopView
    private lateinit var monthPicker: LoopView
    private lateinit var dayPicker: LoopView
    private lateinit var pickerContainer: View

    override fun getLayoutId(): Int {
        return R.layout.layout_date_bottom_sheet
    }

    /**
     * Runs after the property initializers above it, so minYear is already set when setInitDate
     * reads it, and before onCreate builds the wheels.
     */
    init {
        setInitDate(dateChoice)
    }

    /**
     * A click on the content view or on Cancel only dismisses. Confirm reports the date and then
     * dismisses.
     */
    override fun onClick(view: View) {
        if (view == getContentView() || view == btnCancel) {
            dismiss()
        } else if (view == btnConfirm) {
            if (listener != null) {
                // With yearOffset 92, monthIndex 6 and dayIndex 4, the listener gets "1992", "07",
                // "05" and "1992-07-05".
                val year = minYear + yearOffset
                val month = monthIndex + 1
                val day = dayIndex + 1
                listener.onDateSelected(
                    "$year",
                    if (month < 10) "0$month" else month.toString(),
                    if (day < 10) "0$day" else day.toString(),
                    "$year-" + twoDigit(month) + "-" + twoDigit(day)
                )
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * Rebuilds the day wheel for the selected year and month. The day is set to 1 before the year
     * and month so that a current day such as the 31st cannot roll the calendar into the next
     * month. getActualMaximum then gives the real length, for example 29 entries "01".."29" for
     * February 2000.
     */
    fun updateDayList() {
        val calendar = Calendar.getInstance()
        days = ArrayList<String>()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, minYear + yearOffset)
        calendar.set(Calendar.MONTH, monthIndex)
        val totalDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (d in 0 until totalDays) {
            days.add(twoDigit(d + 1))
        }
        // Keeps the day valid when the month gets shorter: the 31st (index 30) becomes index 29,
        // the 30th, in April.
        if (dayIndex > totalDays - 1) dayIndex = totalDays - 1
        // The cast holds because days was just created as an ArrayList.
        dayPicker.dataList = days as ArrayList<String?>
        dayPicker.initPosition = dayIndex
    }

    /**
     * Fills the years from minYear to maxYear inclusive, so 1900..2025 gives 126 entries, and the
     * months "01".."12". Both wheels are then placed at the indices set by setInitDate.
     */
    private fun updateYearMonthLists() {
        val yearRange: Int = maxYear - minYear
        var y = 0
        if (yearRange >= 0) {
            while (true) {
                years.add(twoDigit(minYear + y))
                if (y == yearRange) break
                y++
            }
        }
        var i = 0
        while (i <= 11) {
            months.add(twoDigit(i + 1))
            i++
        }
        yearPicker.dataList = years as ArrayList<String?>
        yearPicker.initPosition = yearOffset
        monthPicker.dataList = months as ArrayList<String?>
        monthPicker.initPosition = monthIndex
    }

    /**
     * Initializes the views and set listeners
     */
    private fun initViews() {
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        // design_bottom_sheet is the Material bottom sheet container, and the !! throws if it is
        // missing. With dragging off, the sheet is closed only by the buttons, a touch outside or
        // back.
        val behavior = BottomSheetBehavior.from(findViewById<View>(R.id.design_bottom_sheet)!!)
        behavior.isDraggable = false

        btnCancel = getContentView().findViewById(R.id.btn_cancel)
        btnCancel.setTextColor(cancelColor)
        btnCancel.setTextSize(buttonSize.toFloat())
        btnConfirm = getContentView().findViewById(R.id.btn_confirm)
        btnConfirm.setTextColor(confirmColor)
        btnConfirm.setTextSize(buttonSize.toFloat())

        yearPicker = getContentView().findViewById<View>(R.id.picker_year) as LoopView
        monthPicker = getContentView().findViewById<View>(R.id.picker_month) as LoopView
        dayPicker = getContentView().findViewById<View>(R.id.picker_day) as LoopView
        pickerContainer = getContentView().findViewById(R.id.container_picker)

        // The year and month listeners both rebuild the days, because the month length depends on
        // both (leap years and month size).
        yearPicker.setLoopListener { position ->
            yearOffset=position
            updateDayList()
        }

        monthPicker.setLoopListener { position ->
            monthIndex = position
            updateDayList()
        }

        dayPicker.setLoopListener { position -> dayIndex = position }

        // Builds the wheels at the positions set by setInitDate.
        updateYearMonthLists()
        updateDayList()

        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        getContentView().setOnClickListener(this)

        // An empty text keeps the layout's own button label.
        if (!TextUtils.isEmpty(confirmText)) btnConfirm.setText(confirmText)
        if (!TextUtils.isEmpty(cancelText)) btnCancel.setText(cancelText)
    }

    /**
     * "1992-07-05" with minYear 1900 gives offset 92, month 6 and day index 4. An empty or
     * unparsable date leaves all indices at 0, which is January 1 of minYear.
     */
    fun setInitDate(date: String?) {
        if (!TextUtils.isEmpty(date)) {
            val dateMills: Long = parseDateMillis(date)
            val cal = Calendar.getInstance(Locale.getDefault())
            if (dateMills != -1L) {
                cal.timeInMillis = dateMills
                yearOffset = cal[Calendar.YEAR] - minYear
                monthIndex = cal[Calendar.MONTH]
                dayIndex = cal[Calendar.DAY_OF_MONTH] - 1
            }
        }
    }

    companion object DatePickerUtils {
        /**
         * Returns -1 on a ParseException. SimpleDateFormat is lenient by default, so "2020-02-30"
         * parses as March 1.
         */
        fun parseDateMillis(date: String?): Long {
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var d: Date? = null
            try {
                d = fmt.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return d?.time ?: -1
        }

        /**
         * Uses the default locale and time zone; Builder uses it as the default dateChose.
         */
        fun today(): String {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val curDate = Date(System.currentTimeMillis())
            return formatter.format(curDate)
        }

        /**
         * Pads single digits, so 7 gives "07" and 12 gives "12".
         */
        fun twoDigit(value: Int): String {
            return if (value < 10) "0$value" else value.toString()
        }
    }

    /**
     * date is year, month and day joined as "yyyy-MM-dd".
     */
    fun interface OnDateSelectedListener {
        /**
         * @param year  "1992"
         * @param month "07"
         * @param day   "05"
         */
        fun onDateSelected(
            year: String,
            month: String,
            day: String,
            date: String
        )
    }

    /**
     * The dialog copies these values once in its constructor, so changes made after build() do not
     * reach that dialog.
     */
    class Builder(val context: Context, val listener: OnDateSelectedListener) {
        var minYear = 1900
            private set
        /**
         * Defaults to the year after the current one.
         */
        var maxYear = (Calendar.getInstance()[Calendar.YEAR] + 1)
            private set
        /**
         * Evaluated when the Builder is created, so it defaults to that day.
         */
        var dateChose: String = today()
            private set
        var itemTextSize = 16
            private set
        private var textCancel: String? = "Cancel"
        private var textConfirm: String? = "Confirm"
        private var colorCancel = Color.parseColor("#999999")
        private var colorConfirm = Color.parseColor("#303F9F")
        /**
         * TextView.setTextSize(float) reads this value in sp.
         */
        private var btnTextSize = 25
        private var showDayMonthYear = false

        fun setMinYear(minYear: Int): Builder {
            this.minYear = minYear
            return this
        }

        fun setMaxYear(maxYear: Int): Builder {
            this.maxYear = maxYear
            return this
        }

        fun setCancelText(textCancel: String): Builder {
            this.textCancel = textCancel
            return this
        }

        fun setConfirmText(textConfirm: String): Builder {
            this.textConfirm = textConfirm
            return this
        }

        fun setDateChose(dateChose: String): Builder {
            this.dateChose = dateChose
            return this
        }


        /**
         * set item text size
         *
         * @param itemTextSize text size
         * @return this
         */
        fun setItemTextSize(itemTextSize: Int): Builder {
            this.itemTextSize = itemTextSize
            return this
        }

        fun setCancelColor(cancelTextColor: Int): Builder {
            colorCancel = cancelTextColor
            return this
        }

        fun setConfirmColor(confirmTextColor: Int): Builder {
            colorConfirm = confirmTextColor
            return this
        }

        fun setButtonTextSize(textSize: Int): Builder {
            btnTextSize = textSize
            return this
        }

        fun build(): DatePickerDialog {
            // Throws IllegalArgumentException when minYear is greater than maxYear.
            require(minYear <= maxYear)
            return DatePickerDialog(this)
        }

        fun isShowFlag(): Boolean = showDayMonthYear

        fun getCancelText(): String? = textCancel

        fun getConfirmText(): String? = textConfirm

        fun getCancelColor(): Int = colorCancel

        fun getConfirmColor(): Int = colorConfirm

        fun getButtonTextSize(): Int = btnTextSize
    }
}

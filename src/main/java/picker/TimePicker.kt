/*
 * Lets the user pick a date on year, month and optional day wheels, and hands the date to the
 * listener on submit. Year items run from startYear to endYear, so an item index plus startYear is
 * the year. The month index is the Calendar month, where 0 is January. Each year or month change
 * rebuilds the day wheel to that month's length, which is why setTime sets the year and month
 * before the day.
 */
package picker

import android.app.Activity
import android.view.LayoutInflater
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.databinding.LayoutPickerviewTimeBinding
import java.util.Calendar
import java.util.Date

/** A picker of a date: year, month and, for YEAR_MONTH_DAY, the day (the hour and minute wheels stay hidden). */
class TimePicker(activity: Activity, private val type: Type) : BasePicker(activity) {

    enum class Type { YEAR_MONTH_DAY, YEAR_MONTH }

    interface OnTimeSelectListener {
        fun onTimeSelected(date: Date)
    }

    private val wheels = LayoutPickerviewTimeBinding.inflate(LayoutInflater.from(activity))
    /**
     * Year of item 0; setRange, setTime and chosen all count the year wheel from it.
     */
    private var startYear = 1900
    private var listener: OnTimeSelectListener? = null

    init {
        setContent(wheels.root)
        hide(wheels.hour, wheels.min)
        if (type == Type.YEAR_MONTH) hide(wheels.day)
        wheels.year.setLabel(activity.getString(StringResources.year))
        wheels.month.setLabel(activity.getString(StringResources.month))
        wheels.day.setLabel(activity.getString(StringResources.day))
        wheels.month.setItems((1..12).map { "%02d".format(it) })
        // The days follow the chosen year and month.
        wheels.year.onItemSelected = { updateDays() }
        wheels.month.onItemSelected = { updateDays() }
        setRange(startYear, Calendar.getInstance()[Calendar.YEAR])
    }

    fun setRange(startYear: Int, endYear: Int) {
        this.startYear = startYear
        wheels.year.setItems((startYear..endYear).map { it.toString() })
        updateDays()
    }

    fun setTime(date: Date) {
        val calendar = Calendar.getInstance().apply { time = date }
        // E.g. 2024 with startYear 1900 is item 124.
        wheels.year.currentItem = calendar[Calendar.YEAR] - startYear
        wheels.month.currentItem = calendar[Calendar.MONTH]
        // Must come before the day: for the 31st the day list must already hold 31 items.
        updateDays()
        wheels.day.currentItem = calendar[Calendar.DAY_OF_MONTH] - 1
    }

    fun setCyclic(cyclic: Boolean) = listOf(wheels.year, wheels.month, wheels.day).forEach { it.setCyclic(cyclic) }

    fun setOnTimeSelectListener(listener: OnTimeSelectListener) {
        this.listener = listener
    }

    private fun chosen(day: Int): Calendar = Calendar.getInstance().apply {
        // clear() zeroes every field, so the result is midnight in the default time zone.
        clear()
        set(startYear + wheels.year.currentItem, wheels.month.currentItem, day)
    }

    private fun updateDays() {
        // Day 1 always exists in the month. E.g. February 2024 gives 29, so the items run 01 to
        // 29.
        val days = chosen(1).getActualMaximum(Calendar.DAY_OF_MONTH)
        wheels.day.setItems((1..days).map { "%02d".format(it) })
    }

    override fun onSubmit() {
        // YEAR_MONTH always reports the first of the month.
        val day = if (type == Type.YEAR_MONTH_DAY) wheels.day.currentItem + 1 else 1
        listener?.onTimeSelected(chosen(day).time)
    }
}

/*
 * Tests the country-choose screen reached only through its route. `open` navigates with "Canada"
 * as the preselected value and opens the activity that the navigation started. `rows` forces a
 * measure and layout of the list, then reads each shown row's name. `row` finds one of those
 * laid-out rows by its name. The tests type a search, wait for the filtered rows, move the
 * selection mark between rows, save, and check the result the screen sets.
 */
package space.garlario.x.module.account.country

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import space.garlario.x.AppRun
import space.garlario.x.R

/** J8: country choose, from its route (no screen opens it). */
@RunWith(RobolectricTestRunner::class)
class CountryChooseTest {

    @Before
    fun setUp() = AppRun.prepare()

    private fun open(): CountryChooseActivity {
        // "Canada" passed here is why the first test expects the Canada row to carry the selected
        // mark before any click.
        ARouter.getInstance().build("/account/country/choose").withString("country_select_value", "Canada").navigation()
        return AppRun.open(AppRun.nextStarted())
    }

    private fun CountryChooseActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.countryList)
        // Measuring and laying out with a fixed 1080 by 4000 size makes the list create child
        // views for its rows. Only rows that fit in that height are read, so `childCount` counts
        // laid-out rows, not all adapter items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.countryName).text.toString() }
    }

    /**
     * This does not lay the list out itself, so it sees the children of the last `rows` call.
     * `first` throws if no shown row has that name.
     */
    private fun CountryChooseActivity.row(name: String): View {
        val list = findViewById<RecyclerView>(R.id.countryList)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.countryName).text.toString() == name }
    }

    @Test
    fun searchSelectAndSaveReturnsTheCountry() {
        val screen = open()
        screen.findViewById<EditText>(R.id.edit_search).setText("can")
        assertTrue(AppRun.idleUntil { screen.rows().isNotEmpty() })
        assertTrue(screen.rows().all { it.lowercase().contains("can") })
        assertEquals(View.VISIBLE, screen.row("Canada").findViewById<View>(R.id.img_selected).visibility)

        // This needs the "can" filter to match at least one country besides Canada, or `first`
        // throws.
        val other = screen.rows().first { it != "Canada" }
        screen.row(other).performClick()
        // Called only to lay the list out again, so that `row` below reads views rebound after the
        // click.
        screen.rows()
        assertEquals(View.VISIBLE, screen.row(other).findViewById<View>(R.id.img_selected).visibility)
        assertEquals(View.GONE, screen.row("Canada").findViewById<View>(R.id.img_selected).visibility)

        screen.findViewById<View>(R.id.save).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The "country_code" extra is compared with the row's shown name.
        assertEquals(other, shadowOf(screen).resultIntent.getStringExtra("country_code"))
    }

    @Test
    fun emptyInputClearsTheRowsAndTheSelection() {
        val screen = open()
        screen.findViewById<EditText>(R.id.edit_search).setText("can")
        assertTrue(AppRun.idleUntil { screen.rows().isNotEmpty() })
        // Text of spaces only counts as empty input and clears every row.
        screen.findViewById<EditText>(R.id.edit_search).setText("  ")
        assertTrue(AppRun.idleUntil { screen.rows().isEmpty() })

        screen.findViewById<View>(R.id.save).performClick()
        // After the rows are cleared, save returns an empty string rather than the preselected
        // "Canada".
        assertEquals("", shadowOf(screen).resultIntent.getStringExtra("country_code"))
    }
}

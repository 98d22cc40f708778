/*
 * Replaces an EditText's filters with special-character blocking plus a 10-character length cap.
 */
package app.account.nav

import android.text.InputFilter
import android.widget.EditText

object EditTextFilters {
	
    fun applyInputFilters(editText:EditText){
        editText.filters = arrayOf(SpecialCharFilter, InputFilter.LengthFilter(10))
    }
	
}

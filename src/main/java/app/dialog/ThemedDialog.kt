/*
 * Abstract Dialog base that only passes a context and theme resource through.
 */
package app.dialog

import android.app.Dialog
import android.content.Context

abstract class ThemedDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
}

/*
 * Lets a view report whether it already holds data and restore its state from a saved Bundle,
 * which may be null.
 */
package app.common.bind

import android.os.Bundle

interface BindableView {

    fun hasData(): Boolean

    fun restoreState(savedInstanceState: Bundle?)
}

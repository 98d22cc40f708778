/*
 * Empty ConstraintLayout subclass with the standard view constructors, usable from XML or code;
 * its content comes from whatever adds children.
 */
package space.garlario.x.module.usercenter.userinfo.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ProfileGenderDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
    }

}

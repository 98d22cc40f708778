/*
 * First step of changing the email: the user types an address, and Next is enabled only while the
 * field is non-empty. On Next, checkEmail rejects a malformed address, or the current account's
 * own address, with a message in the tip view. It then asks the presenter whether the address is
 * free, and a free address moves the host activity on to password verification with that address.
 */
package space.garlario.x.module.setting.changeemail

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.inject.BaseMvpFragment
import space.garlario.x.R
import app.account.nav.Validator
import app.session.SessionState

class UpdateEmailFragment : BaseMvpFragment<UpdateEmailPresenter>() {

    override fun getLayoutId(): Int = R.layout.fragment_update_email_layout

    override fun initView() {
        requireView().findViewById<EditText>(R.id.emailInput).addTextChangedListener(
            object : TextWatcher {
                // Runs after every edit: any text shows the clear icon, darkens the underline and
                // enables Next, while an empty field, as after tapping clear, reverses all three.
                override fun afterTextChanged(s: Editable?) {
                    if ((s?.length ?: 0) > 0) {
                        requireView().findViewById<ImageView>(R.id.clear)
                            .setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.inputLine).setBackgroundColor(
                            resources.getColor(R.color.color_333333)
                        )
                        requireView().findViewById<TextView>(R.id.next).isClickable = true
                        requireView().findViewById<TextView>(R.id.next).setBackgroundResource(
                            R.drawable
                                .selector_red_button_bg
                        )

                    } else {
                        requireView().findViewById<ImageView>(R.id.clear)
                            .setVisibility(View.INVISIBLE)
                        requireView().findViewById<View>(R.id.inputLine).setBackgroundColor(
                            resources.getColor(R.color.color_E6E6E6)
                        )
                        requireView().findViewById<TextView>(R.id.next).isClickable = false
                        requireView().findViewById<TextView>(R.id.next).setBackgroundResource(
                            R.drawable
                                .btn_disable_bg
                        )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

            })

        requireView().findViewById<ImageView>(R.id.clear).setOnClickListener {
            // Clearing the text fires afterTextChanged with length 0, which hides this icon and
            // disables Next again.
            requireView().findViewById<EditText>(R.id.emailInput).setText("")
        }

        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
             checkEmail(
                 requireView().findViewById<EditText>(R.id.emailInput).text.toString())
        }
        // Must follow setOnClickListener, which makes the view clickable; without this line Next
        // would start enabled for an empty field.
        requireView().findViewById<TextView>(R.id.next).isClickable = false
    }

    override fun initData() {
    }

    fun initListener() {
    }

    private fun checkEmail(email: String) {
        if (!Validator.isEmail(email)) {
            requireView().findViewById<TextView>(R.id.tip).text = getString(R.string.invalid_email_address)
            return
        }

        // Compares exactly against the cached session email, so the same address in a different
        // letter case passes this check.
        if (SessionState.userInfo?.email == email) {
            requireView().findViewById<TextView>(R.id.tip).text = getString(R.string.email_same)
            return
        }

        // The callback gets true when the address is free, and the cast requires
        // ChangeEmailActivity as the host of this fragment.
        presenter?.checkEmail(email) {
            if (it) {
                (activity as ChangeEmailActivity).openVerifyPassword(email)
            } else {
                requireView().findViewById<TextView>(R.id.tip).text = getString(R.string.email_exits)

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

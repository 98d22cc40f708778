/*
 * A card that shows a game's icon and name, both taken from XML attributes, plus the user's
 * nickname from a bean passed to setData. With no nickname it shows an "add" text that opens the
 * connect dialog. With a nickname it shows the name and an edit button that opens
 * ProfileGameCardBottomSheet. A nickname saved from that sheet is written back into the bean and
 * the card's text. attrs must be non-null, because the styled attributes are read from it.
 */
package space.garlario.x.module.home.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ActivityHelper
import app.ui.mvp.MvpView
import app.ui.ids.StyleableAttrs
import app.ui.showOrHide
import com.blankj.utilcode.util.ActivityUtils
import space.garlario.x.R
import space.garlario.x.module.home.bean.ProfileGameCardBean
import space.garlario.x.module.lantaren.dialog.connect.ConnectAmongUsDialogNew

class ProfileGameCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MvpView {

    /**
     * These are assigned in init right after inflation, so they are set before any other method
     * runs.
     */
    private var gameIconView: ImageView
    private var gameNameText: TextView
    private var editButton: ImageView
    private var roomIdText: TextView
    private var addText: TextView
    /**
     * This stays null until setData is called, so an edit opened before that starts with an empty
     * field.
     */
    private var bean: ProfileGameCardBean? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_profile_game_card_view,
            this
        )

        gameNameText = findViewById(R.id.text_game_name)
        gameIconView = findViewById(R.id.img_game_icon)
        editButton = findViewById(R.id.img_edit)
        roomIdText = findViewById(R.id.text_room_id)
        addText = findViewById(R.id.text_add)

        setBackgroundResource(R.drawable.shape_15_main_light)
        loadAttributes(context, attrs)

        bindClickListeners()
    }

    /**
     * Index 0 gives the icon resource, with icon_among_us as the default. Index 1 gives the name,
     * which is null if the attribute is absent. The array is recycled once it has been read.
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        val a: TypedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ProfileGameCardView
        )
        gameIconView.setImageResource(
            a.getResourceId(0, R.drawable.icon_among_us)
        )
        gameNameText.text = a.getString(1)
        a.recycle()
    }

    private fun bindClickListeners() {
        addText.setOnClickListener {
            ConnectAmongUsDialogNew(
                context,
                ConnectAmongUsDialogNew.ResultAction.Save
            ).show()
        }

        editButton.setOnClickListener {
            showEditSheet()
        }
    }

    private fun showEditSheet() {
        ProfileGameCardBottomSheet(
            context,
            bean,
            object: ProfileGameCardBottomSheet.OnNickNameListener {
                override fun onNickNameSaved(nick: String) {
                    // The shared bean is changed in place, so reopening the sheet prefills it with
                    // the new name.
                    bean?.gameNickName = nick
                    setText(nick)
                }

                override fun onDismiss() {
                    // Hiding the keyboard is posted to run after the dismiss handling. If the
                    // context doesn't resolve to an activity, nothing happens.
                    post {
                        ActivityUtils.getActivityByContext(this@ProfileGameCardView.context)?.let { ActivityHelper.hideSoftKeyboard(it) }
                    }
                }
            }
        ).show()
    }

    /**
     * Null or empty text shows only the add text. Any other value (for example "abc") shows the id
     * text and the edit button and hides the add text.
     */
    private fun setText(text: String?) {
        roomIdText.text = text

        roomIdText.showOrHide(!text.isNullOrEmpty())
        addText.showOrHide(text.isNullOrEmpty())
        editButton.showOrHide(!text.isNullOrEmpty())
    }

    fun setData(bean: ProfileGameCardBean) {
        this.bean = bean
        setText(bean.gameNickName)
    }

    /**
     * The card itself is the view that MvpView exposes.
     */
    override val view: View
        get() = this
}

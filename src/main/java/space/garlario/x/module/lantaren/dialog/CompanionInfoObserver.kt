/*
 * Pushes each CompanionInfo emission into a LantaRenBinding by colouring the description by life
 * state, setting the avatar and copying three text fields. A null binding turns every update into
 * a no-op.
 */
package space.garlario.x.module.lantaren.dialog

import android.graphics.Color
import androidx.lifecycle.Observer
import app.ui.binding.LantaRenBinding
import space.garlario.x.module.lantaren.bean.CompanionInfo

class CompanionInfoObserver(private val binding: LantaRenBinding?) :
    Observer<CompanionInfo> {
    override fun onChanged(companionInfo: CompanionInfo) {
        // The match is exact and case-sensitive, so any other life value, including different
        // casing, gets the third colour.
        when (companionInfo.life) {
            "Alive" -> binding?.descText?.setTextColor(Color.parseColor("#3BB126"))
            "Dead" -> binding?.descText?.setTextColor(Color.parseColor("#D30101"))
            else -> binding?.descText?.setTextColor(Color.parseColor("#EF8B41"))
        }
        // The converted photo value is used as a drawable resource id, and a null photo keeps the
        // previous image.
        companionInfo.photo?.toInt()?.let {
            binding?.avatar?.setImageResource(
                it
            )
        }
        // Fields go to views by this fixed pairing (name→countText, life→descText,
        // color→statusText), not by matching names.
        binding?.countText?.text = companionInfo.name
        binding?.descText?.text = companionInfo.life
        binding?.statusText?.text = companionInfo.color
    }
}

/*
 * Renders the room-settings panel: it builds one clickable tab per region name, then restyles the
 * player-count, region and imposter choices every time the shared view model's params change.
 * Clicks go to the view model, through setArea2 for tabs and RoomSettingHandler for the rest. The
 * view model updates params, and the params observer redraws the views, so the view model holds
 * the selection. setupAreaTabs runs before the observer is registered, because the observer colors
 * tabs by their position in areaTabs.
 */
package space.garlario.x.module.lantaren.create

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.inject.BaseFragment
import app.util.AppContext
import app.util.DisplayUtils
import app.ui.binding.RoomSettingBinding
import app.session.SessionState
import app.core.main.ui.voiceroom.create.RoomSettingHandler
import space.garlario.x.R
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

class CreateRoomSettingFragment : BaseFragment(){

    private lateinit var binding: RoomSettingBinding
    private var viewCache: HashMap<Int, View>? = null
    private val viewModel: CreateLantaRenViewModel by activityViewModels()
    private val areaTabs = ArrayList<TextView>()

    val createType: Int? by lazy { arguments?.getInt("create_type_key") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RoomSettingBinding.inflate(inflater, container, false)
        binding.setRoomSettingListener(RoomSettingHandler(context, viewModel, createType))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        setupAreaTabs()
        observeCreateRoomParams(binding)
        return binding.root
    }


    private fun setupAreaTabs() {
        // Reset so that, after the view is recreated, the list holds only tabs added to the newly
        // inflated topContainer.
        areaTabs.clear()
        for (i in SessionState.regionNames.indices) {
            val tab = TextView(context).apply {
                text = SessionState.regionNames[i]
                gravity = Gravity.CENTER
            }
            
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Tabs after the first get a 24dp start gap; the first sits flush with the container
            // edge.
            if (i > 0) {
                params.marginStart = DisplayUtils.dpToPx(24f)
            }
            areaTabs.add(tab)
            binding.topContainer.addView(tab, params)
        }

        // A tab's index is its position in SessionState.regionNames; that index is passed to
        // setArea2 and later compared with params.area.
        areaTabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { viewModel.setArea2(index) }
        }
    }

    private fun observeCreateRoomParams(binding: RoomSettingBinding) {

        viewModel.params.observe(viewLifecycleOwner, {
            // The player-count options start at 4 players
            listOf(
                binding.tipText,
                binding.subtitleText,
                binding.optionFourText,
                binding.optionThreeText,
                binding.titleText,
                binding.optionOneText
            ).forEachIndexed { index, textView ->
                if (index == it.maxPlayer.index - 4) {
                    // The outlined position is maxPlayer.index minus 4, so index 6 outlines the
                    // third view, optionThreeText; the outlined view keeps whatever text color it
                    // had before.
                    textView.setBackgroundResource(R.drawable.shape_8round_white_stroke_bg)
                } else {
                    // Views below minPlayer - 4 are dimmed: with minPlayer 6, positions 0 and 1
                    // (tipText, subtitleText) get translucent white and the rest plain white.
                    if (index < it.maxPlayer.minPlayer - 4) {
                        textView.setTextColor(Color.parseColor("#30FFFFFF"))
                    } else {
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    textView.background = null
                }
            }

            areaTabs.forEachIndexed { index, textView ->
                if (index == it.area) {
                    // Only the tab whose position equals params.area is full white; the others use
                    // the dimmer white_20.
                    textView.setTextColor(AppContext.getColor(R.color.white))
                } else {
                    textView.setTextColor(AppContext.getColor(R.color.white_20))
                }
            }

            listOf(
                binding.optionTwoText,
                binding.optionSixText,
                binding.optionFiveText
            ).forEachIndexed { index, textView ->
                when (it.mode) {
                    // These two modes show no imposter choice as selected, so all three
                    // backgrounds are cleared.
                    CreateRoomModeEnum.NinePlayers -> textView.background = null
                    CreateRoomModeEnum.HideSeek -> textView.background = null
                    CreateRoomModeEnum.CompanionMode -> {
                        // imposter is 1-based: imposter 2 outlines position 1, optionSixText.
                        if (index == it.imposter - 1) {
                            textView.setBackgroundResource(R.drawable.shape_8round_white_stroke_bg)
                        } else {
                            textView.background = null
                        }
                    }
                    CreateRoomModeEnum.Custom -> {
                        if (index == it.imposter - 1) {
                            textView.setBackgroundResource(R.drawable.shape_8round_white_stroke_bg)
                        } else {
                            textView.background = null
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        viewCache?.clear()
    }
    override fun initView() {
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return 0
    }
}

/*
 * Lists the room modes, each with a numeric code, a message key and a display label. fromDisplay
 * maps a label back to a mode.
 */
package space.garlario.x.module.lantaren.create

/**
 * 创建房间模式.
 */
enum class CreateRoomModeEnum(
    val code: Int,
    val msg: String,
    val display: String
) {
    NinePlayers(0, "REC9Player", "Standard AU"),
    HideSeek(1, "HideAndSeek", "Hide and seek"),
    CompanionMode(2, "Companion", "Companion"),
    Custom(3, "CustomRules", "Custom rules"),
    NewerGuide(4, "NewerGuide", "NewerGuide"),
    RobotHideAndSeek(5, "RobotHideAndSeek", "Robot Hide And Seek");

    companion object {
        /**
         * Matching is exact and case-sensitive. "Robot Hide And Seek" folds into HideSeek.
         * "NewerGuide" and any unknown label fall back to NinePlayers, so neither RobotHideAndSeek
         * nor NewerGuide is ever returned.
         */
        fun fromDisplay(content: String): CreateRoomModeEnum {
            return when (content) {
                HideSeek.display, RobotHideAndSeek.display -> {
                    HideSeek
                }
                CompanionMode.display -> {
                    CompanionMode
                }
                Custom.display -> {
                    Custom
                }
                NinePlayers.display -> {
                    NinePlayers
                }
                else -> {
                    NinePlayers
                }
            }
        }
    }
}

/*
 * Enumerates three maps, each pairing a numeric code with its name.
 */
package space.garlario.x.module.lantaren.create

enum class AmongUsMapEnum(val code: Int, val content: String) {
    TheSkeld(0, "TheSkeld"),
    MiraHQ(1, "MiraHQ"),
    Polus(2, "Polus");

    companion object {

    }
}

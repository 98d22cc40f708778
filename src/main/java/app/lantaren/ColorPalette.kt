/*
 * Maps a colour name to a hex colour string; matching is exact and case-sensitive.
 */
package app.lantaren

object ColorPalette {                   //色板

    fun colorForName(name: String?): String {
        // A null or unlisted name, including one with different capitalisation, falls back to
        // "#ffffff".
        return when (name) {
            "Orange" -> "#ef7d0e"
            "Purple" -> "#6b31bc"
            "Yellow" -> "#E4DB00"
            "Red"    -> "#c51111"
            "Blue"   -> "#132ed1"
            "Cyan"   -> "#63DEC9"
            "Lime"   -> "#4EDC39"
            "Pink"   -> "#ed54ba"
            "Black"  -> "#3f474e"
            "Brown"  -> "#71491e"
            "White"  -> "#C4CDDD"
            "DarkGreen"-> "#117f2d"
            else     -> "#ffffff"
        }
    }
}

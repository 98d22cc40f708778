/*
 * Callbacks for an avatar being selected, by position and serial, or cleared.
 */
package profile.avatar.listener

interface AvatarListener{
    fun onSelected(posotion : Int, serial : Long)
    fun onCleared()
}

/*
 * A three-value flag, Normal, Loading or Error, which RoomProfileViewModel uses to type LiveData.
 */
package space.garlario.x.module.lantaren.viewmodel

enum class Status {
    Normal,
    Loading,
    Error
}

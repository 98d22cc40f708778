/*
 * Creation modes; the fragments compare the create type they receive with these ordinals.
 */
package space.garlario.x.module.lantaren.create

enum class CreateRoomType {
    Create,
    Switch,
}

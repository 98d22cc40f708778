/*
 * Room contexts whose constant names are sent when loading report reasons.
 */
package space.garlario.x.module.block

enum class ReportType {
    Adult_Room,
    Teen_Room,
    Any_Room,
    Im_Room
}

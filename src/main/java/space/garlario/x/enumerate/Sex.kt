/*
 * Defines three sex values, declared in the ordinal order Female, Male, NobodyKnow.
 */
package space.garlario.x.enumerate

enum class Sex {
    Female, Male, NobodyKnow
}

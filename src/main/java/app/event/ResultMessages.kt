/*
 * Holds error and success texts that both default to a literal made of two single-quote
 * characters.
 */
package app.event

class ResultMessages(
        val error: String = "''", val success: String = "''") {
}

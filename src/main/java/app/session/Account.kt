/*
 * Declares a class whose email is a constructor argument only, not a stored property.
 */
package app.session

class Account(email: String)

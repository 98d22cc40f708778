/*
 * Flows the email screen can run: login, bind, and two update steps.
 */
package space.garlario.x.module.account.login.email

enum class EMAIL_ACTION {
    LOGIN,
    BIND,
    UPDATE_CONFIRM,
    UPDATE
}

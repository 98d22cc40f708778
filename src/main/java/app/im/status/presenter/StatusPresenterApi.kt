package app.im.status.presenter

import app.inject.provider.Component as Component2

interface StatusPresenterApi : Component2{


    /**
     * Checks the account password
     */
    fun verifyPassword(password: String)
    /**
     * Sets the new email address with the verification sign and code
     */
    fun changeEmail(email: String, keyUuid: String, verifyCode: String)

}

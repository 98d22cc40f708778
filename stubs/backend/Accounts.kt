// Stand-in for the app's backend (not an SDK class): accounts and sessions — guest, phone, email, Firebase and Snapchat logins, tokens, passwords.
package backend

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import signin.SignInAuthority

internal object Accounts {

    private val emailPattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")
    private val passwordPattern = Regex("^(?=.*\\d)(?=.*[A-Za-z~!@&%$^()#_])[0-9A-Za-z~!@&%$^()#_]{8,32}$")

    fun routes(r: MutableMap<String, Route>) {
        r["/login/guest/quest"] = Route("POST", Auth.NONE, ::guestQuest)
        r["/login/guest/login"] = Route("POST", Auth.NONE, ::guestLogin)
        r["/login/telephone/login/sms/send"] = Route("POST", Auth.NONE, ::sendSms)
        r["/login/telephone/login"] = Route("POST", Auth.OPTIONAL, ::phoneLogin)
        r["/phoneLogin/email/check"] = Route("GET", Auth.OPTIONAL, ::checkEmail)
        r["/phoneLogin/email/code"] = Route("POST", Auth.NONE, ::sendEmailCode)
        r["/phoneLogin/email/regOrLogin"] = Route("POST", Auth.NONE, ::emailLogin)
        r["/phoneLogin/email/verify/check"] = Route("POST", Auth.NONE, ::checkEmailCode)
        r["/phoneLogin/email/change"] = Route("POST", Auth.USER, ::changeEmail)
        r["/user/email"] = Route("POST", Auth.USER, ::updateEmail)
        r["/user/email/verify/check"] = Route("POST", Auth.USER, ::checkOwnEmailCode)
        r["/user/password/check"] = Route("POST", Auth.USER, ::checkPassword)
        r["/user/password"] = Route("POST", Auth.USER, ::changePassword)
        r["/login/firebase/loginOrReg"] = Route("POST", Auth.OPTIONAL, ::firebaseLogin)
        r["/login/snapchat/loginOrReg"] = Route("POST", Auth.OPTIONAL, ::snapchatLogin)
        r["/login/logout"] = Route("GET", Auth.OPTIONAL, ::logout)
        r["/token/refreshtoken/accesstoken"] = Route("GET", Auth.NONE, ::refreshToken)
    }

    /** regOpt: the call registered its credential; "Register" when it made a new account (a bound guest is the session's own user). */
    private fun login(call: Call, user: User, regOpt: Boolean): Map<String, Any?> {
        val created = regOpt && call.session?.user !== user
        return Views.userInfo(user, Store.openSession(user, call), regOpt, created)
    }

    /** GuestBind from a guest session: the guest becomes the account that the new credential names. */
    private fun bindingGuest(call: Call): User? =
        call.session?.user?.takeIf { it.isGuest && call.opt("userLoginSpecialKindEnum") == "GuestBind" }

    /** The account that a new credential gets: the bound guest (made a full account) or a new user. */
    private fun newAccount(call: Call, nickname: String? = null): User {
        val guest = bindingGuest(call)
        if (guest != null) {
            Store.quests.remove(guest.guestDevice)
            guest.guestDevice = null
            return guest
        }
        return Store.createUser(nickname)
    }

    // ---- guest ----

    /** {code, guestLogin}: code keys the guest login string; guestLogin is true for a device that no account has used. */
    private fun guestQuest(call: Call): Any {
        val deviceId = call.str("deviceId")
        val code = Store.randomInt(1, 128)
        Store.quests[deviceId] = code
        return linkedMapOf("code" to code, "guestLogin" to (deviceId !in Store.knownDevices))
    }

    private fun guestLogin(call: Call): Any {
        val deviceId = call.str("deviceId")
        call.str("guestLoginString")
        if (deviceId !in Store.quests) throw Fail(621, "Please restart the app and try again")
        val existing = Store.users.values.firstOrNull { it.guestDevice == deviceId }
        if (existing != null) return login(call, existing, false)
        if (!call.bool("createUser", false)) throw Fail(404, "There is no guest account on this device")
        val user = Store.createUser("guest${Store.users.size + 1}")
        user.guestDevice = deviceId
        Store.knownDevices.add(deviceId)
        return login(call, user, true)
    }

    // ---- phone ----

    /** Digits only (the app sends the dialling code and the number without "+"); 436 when not a valid mobile number. */
    private fun phoneNumber(call: Call): String {
        val digits = call.str("phoneNumber").filter { it.isDigit() }
        val util = PhoneNumberUtil.getInstance()
        val valid = try {
            util.isValidNumber(util.parse("+$digits", null))
        } catch (e: NumberParseException) {
            false
        }
        if (!valid) throw Fail(436, "Please enter a valid mobile number")
        return digits
    }

    private fun sendSms(call: Call): Any {
        val phone = phoneNumber(call)
        return Store.sendCode(phone, Store.lastSms)
    }

    private fun phoneLogin(call: Call): Any {
        val phone = phoneNumber(call)
        Store.checkCode(call.str("keyUuid"), phone, call.str("verifyCode"), consume = true)
        Store.users.values.firstOrNull { it.phone == phone }?.let { return login(call, it, false) }
        val user = newAccount(call)
        user.phone = phone
        return login(call, user, true)
    }

    // ---- email ----

    private fun email(call: Call): String {
        val email = call.str("email").trim().lowercase()
        if (!emailPattern.matches(email)) throw Fail(621, "Please enter a valid email address")
        return email
    }

    private fun owner(email: String) = Store.users.values.firstOrNull { it.email == email }

    /** CheckValidBean: 0 the address is free, 1 an account already uses it. */
    private fun checkEmail(call: Call): Any = if (owner(email(call)) != null) 1 else 0

    private fun sendEmailCode(call: Call): Any = Store.sendCode(email(call), Store.lastEmail)

    private fun emailLogin(call: Call): Any {
        val email = email(call)
        Store.checkCode(call.str("keyUuid"), email, call.str("verifyCode"), consume = true)
        owner(email)?.let { return login(call, it, false) }
        val user = newAccount(call, email.substringBefore('@'))
        user.email = email
        return login(call, user, true)
    }

    private fun checkEmailCode(call: Call): Any {
        Store.checkCode(call.str("keyUuid"), email(call), call.str("verifyCode"), consume = false)
        return 0
    }

    /** IntResponseBean: 0 changed, 1 (with needCheck) another account uses the address. */
    private fun changeEmail(call: Call): Any {
        val email = email(call)
        Store.checkCode(call.str("keyUuid"), email, call.str("verifyCode"), consume = false)
        val other = owner(email)
        if (other != null && other !== call.user && call.bool("needCheck", false)) return 1
        if (other != null && other !== call.user) throw Fail(621, "This email is already in use")
        Store.codes.remove(call.str("keyUuid"))
        call.user.email = email
        return 0
    }

    private fun updateEmail(call: Call): Any? {
        val email = email(call)
        Store.checkCode(call.str("keyUuid"), email, call.str("verifyCode"), consume = false)
        val other = owner(email)
        if (other != null && other !== call.user) throw Fail(621, "This email is already in use")
        Store.codes.remove(call.str("keyUuid"))
        call.user.email = email
        return null
    }

    /** A code sent to the account's own address (forgotten password). */
    private fun checkOwnEmailCode(call: Call): Any? {
        val email = email(call)
        if (email != call.user.email) throw Fail(621, "This is not the email of your account")
        Store.checkCode(call.str("keyUuid"), email, call.str("verifyCode"), consume = false)
        return null
    }

    // ---- password ----

    private fun checkPassword(call: Call): Any? {
        val hash = call.user.passwordHash ?: throw Fail(621, "No password has been set for this account")
        if (Store.hash(call.str("password")) != hash) throw Fail(621, "The password is wrong")
        return null
    }

    /** The current password is needed once one is set; the new one follows the app's password rule. */
    private fun changePassword(call: Call): Any? {
        val user = call.user
        val hash = user.passwordHash
        if (hash != null && Store.hash(call.str("password")) != hash) throw Fail(621, "The password is wrong")
        val newPassword = call.str("newPassword")
        if (!passwordPattern.matches(newPassword)) {
            throw Fail(621, "A password has 8 to 32 characters with at least one digit and one letter or symbol")
        }
        if (call.str("confirmPwd") != newPassword) throw Fail(621, "The passwords don't match")
        user.passwordHash = Store.hash(newPassword)
        return null
    }

    // ---- third parties ----

    private fun firebaseLogin(call: Call): Any {
        val account = SignInAuthority.verifyIdToken(call.str("firebasetoken"))
            ?: throw Fail(621, "The sign-in could not be verified")
        val key = "${account.provider}:${account.accountId}"
        Store.firebaseAccounts[key]?.let { return login(call, Store.userOrFail(it), false) }
        val user = newAccount(call, account.name)
        if (user.email == null && account.email != null && owner(account.email.lowercase()) == null) {
            user.email = account.email.lowercase()
        }
        Store.firebaseAccounts[key] = user.uuid
        return login(call, user, true)
    }

    private fun snapchatLogin(call: Call): Any {
        val id = call.str("uniqueId")
        Store.snapchatAccounts[id]?.let { return login(call, Store.userOrFail(it), false) }
        val user = newAccount(call)
        Store.snapchatAccounts[id] = user.uuid
        return login(call, user, true)
    }

    // ---- session ----

    /** LogoutBean: data 1 when a session ended, 0 when the token named none. */
    private fun logout(call: Call): Any {
        val session = call.session ?: return 0
        Store.closeSession(session)
        return 1
    }

    /** {data: new access token}; a refresh token that names no session → 423. */
    private fun refreshToken(call: Call): Any =
        Store.refresh(call.header("refreshToken")) ?: throw Fail(423, "Please log in again")
}

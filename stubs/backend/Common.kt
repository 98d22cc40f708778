// Stand-in for the app's backend (not an SDK class): IM sign and welcome, push token, app release, area codes, countries, feedback, red dot, BI log.
package backend

import com.google.i18n.phonenumbers.PhoneNumberUtil
import imserver.ImServer
import java.util.Locale

internal object Common {

    private const val ACTIVE_INTERVAL = 3 * 60 * 1000L
    private const val FEEDBACK_LENGTH = 200

    private fun countryName(region: String) = Locale("", region).getDisplayCountry(Locale.ENGLISH)

    fun routes(r: MutableMap<String, Route>) {
        r["/im/auth/sign"] = Route("GET", Auth.USER, ::imSign)
        r["/im/first/login/welcome"] = Route("GET", Auth.USER, ::welcome)
        r["/push/token/report"] = Route("POST", Auth.OPTIONAL, ::pushToken)
        r["/basic/app/info/android"] = Route("GET", Auth.NONE) { appInfo() }
        r["/basic/list/area/code"] = Route("GET", Auth.NONE) { areaCodes() }
        r["/user/location/supply"] = Route("GET", Auth.OPTIONAL, ::countries)
        r["/app/feedback"] = Route("GET", Auth.OPTIONAL, ::feedback)
        r["/reddot/info"] = Route("GET", Auth.USER) { linkedMapOf("gameNicknameSet" to it.user.gameNicknameSet) }
        r["/reddot/gamenickname/set"] = Route("GET", Auth.USER) { call ->
            call.user.gameNicknameSet = call.bool("gameNicknameSet", true)
            call.user.gameNicknameSet.toString()
        }
        r["/log/bi/upload"] = Route("POST", Auth.OPTIONAL, ::biLog)
    }

    /** The sign the IM server then accepts for this user; a user not active lately is asked to report (UserNeedActive). */
    private fun imSign(call: Call): Any {
        val user = call.user
        Store.syncProfile(user)
        if (Store.now() - user.lastActive > ACTIVE_INTERVAL) Store.command(user.uuid, "UserNeedActive", emptyMap())
        return ImServer.issueSign(user.uuid)
    }

    /** A welcome message from the system account, once per user. */
    private fun welcome(call: Call): Any? {
        val user = call.user
        if (!user.welcomed) {
            user.welcomed = true
            ImServer.putProfile(ImServer.Profile(SYSTEM_ACCOUNT, "Team", ""))
            Store.text(user.uuid, "Welcome, ${user.nickname}! Join a room or host one to find people to play with.")
        }
        return null
    }

    /** Also sent with no one signed in (userUuid ""): the device's token then belongs to no user. */
    private fun pushToken(call: Call): Any? {
        call.str("deviceToken")
        if (call.session == null) return null
        val asked = call.opt("userUuid")
        if (!asked.isNullOrEmpty() && asked != call.user.uuid) throw Fail(621, "userUuid is not the logged-in user")
        call.user.pushToken = call.str("deviceToken")
        return null
    }

    /** Update: the latest published release (none yet: version 0, so no client is older). */
    private fun appInfo(): Any = Store.release ?: linkedMapOf(
        "bugFixDesc" to "", "featureDesc" to "", "forceUpdate" to false, "versionCode" to 0, "versionName" to ""
    )

    /** Country: {areaCode (region), code (dialling code), name}, by name. */
    private fun areaCodes(): Any {
        val util = PhoneNumberUtil.getInstance()
        return util.supportedRegions.map {
            linkedMapOf("areaCode" to it, "code" to util.getCountryCodeForRegion(it).toString(), "name" to countryName(it))
        }.sortedBy { it["name"] }
    }

    /** Country names holding the text (those starting with it first), at most length. */
    private fun countries(call: Call): Any {
        val text = call.opt("location")?.trim()?.lowercase() ?: ""
        val length = call.optInt("length", 20)
        if (length !in 1..300) throw BadRequest(listOf("length"), "length is 1 to 300")
        return Locale.getISOCountries().map(::countryName).distinct()
            .filter { it.lowercase().contains(text) }
            .sortedWith(compareBy<String> { !it.lowercase().startsWith(text) }.thenBy { it })
            .take(length)
    }

    private fun feedback(call: Call): Any {
        val content = call.str("content").trim()
        if (content.length > FEEDBACK_LENGTH) throw Fail(621, "Feedback has at most $FEEDBACK_LENGTH characters")
        val id = Store.randomToken()
        Store.feedback.add(linkedMapOf("id" to id, "user" to call.session?.user?.uuid, "content" to content, "time" to Store.now()))
        return id
    }

    /** {logObject: BiEventParams}; kept as sent. */
    private fun biLog(call: Call): Any? {
        val log = call.obj("logObject")
        if (log.get("event")?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()) {
            throw BadRequest(listOf("logObject.event"), "logObject.event is required")
        }
        Store.biLogs.add(log.toString())
        return null
    }
}

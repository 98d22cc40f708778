// Stand-in for the sign-in providers' servers (not an SDK class): issues and verifies the ID tokens of sign-ins.
package signin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object SignInAuthority {

    data class Account(val provider: String, val accountId: String, val email: String?, val name: String?)

    private val tokens = ConcurrentHashMap<String, Account>()

    /** Made for one sign-in attempt: the token that the app then hands to its backend. */
    fun issueIdToken(account: Account): String = "${account.provider}-${UUID.randomUUID()}".also { tokens[it] = account }

    fun verifyIdToken(token: String?): Account? = token?.let { tokens[it] }
}

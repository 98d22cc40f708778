// Stand-in for the sign-in providers' own screens (not an SDK class): the user signs in and consents, the token comes from SignInAuthority, the result goes back to the SDK stand-in that asked.
package signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.UUID

/**
 * Started by the sign-in SDK stand-ins. It signs in with the account that the starter names in
 * [EXTRA_ACCOUNT_ID] / [EXTRA_EMAIL] / [EXTRA_NAME] (a test may add them to the started intent, as
 * a user would pick an account), else with an account made for this attempt. The result carries the
 * request's extras, the account and its token: as the activity result, or, when the request holds
 * [EXTRA_REDIRECT], as the extras of that redirect (an OAuth redirect back into the app).
 */
class ProviderSignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = intent.getStringExtra(EXTRA_PROVIDER) ?: ""
        val id = intent.getStringExtra(EXTRA_ACCOUNT_ID) ?: UUID.randomUUID().toString().replace("-", "")
        val account = SignInAuthority.Account(
            provider,
            id,
            intent.getStringExtra(EXTRA_EMAIL) ?: "$id@$provider.example",
            intent.getStringExtra(EXTRA_NAME) ?: "User ${id.take(6)}"
        )
        val result = Intent()
        intent.extras?.let { result.putExtras(it) }
        result.removeExtra(EXTRA_REDIRECT)
        result.putExtra(EXTRA_ACCOUNT_ID, account.accountId)
            .putExtra(EXTRA_EMAIL, account.email)
            .putExtra(EXTRA_NAME, account.name)
            .putExtra(EXTRA_TOKEN, SignInAuthority.issueIdToken(account))
        val redirect = intent.getParcelableExtra<Intent>(EXTRA_REDIRECT)
        if (redirect != null) {
            startActivity(redirect.putExtras(result))
        } else {
            setResult(RESULT_OK, result)
        }
        finish()
    }

    companion object {
        const val EXTRA_PROVIDER = "signin.provider"
        const val EXTRA_ACCOUNT_ID = "signin.account_id"
        const val EXTRA_EMAIL = "signin.email"
        const val EXTRA_NAME = "signin.name"
        const val EXTRA_TOKEN = "signin.token"
        const val EXTRA_REDIRECT = "signin.redirect"

        @JvmStatic
        fun intent(context: Context, provider: String): Intent =
            Intent(context, ProviderSignInActivity::class.java).putExtra(EXTRA_PROVIDER, provider)
    }
}

package space.garlario.x.module.common.schemajump

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import app.review.di.DefaultUserActionTracker
import app.account.nav.AccountRouter
import app.schema.SchemaHandleCallback
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import space.garlario.x.utils.isLoggedIn
import space.garlario.x.utils.schema.SchemaUtil

class SchemaJumpActivity : BaseInjectActivity<DefaultUserActionTracker>() {

    override fun getLayoutResId(): Int = R.layout.activity_schema_jump_layout

    override fun initView() {
    }

    override fun initData() {
        handleDeepLink()
    }

    fun handleDeepLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this) { pendingDynamicLinkData ->
            val deepLink = pendingDynamicLinkData?.link
            val url = deepLink.toString().replace("https://deeplink.example/", "link://")
            if (isLoggedIn()) {
                SchemaUtil.open(url, object : SchemaHandleCallback {
                    override fun onSchemaHandleOver(
                        isSchema: Boolean, url: String, extraInfoMap: Map<String, Any>?
                    ) {
                        if (!isSchema) {
                            AccountRouter.navigate("/home/main")
                        }
                        // Called in both cases, so the activity closes after SchemaUtil reports
                        // back, whether or not it handled the URL.
                        finish()
                    }
                })
            } else {
                AccountRouter.navigateToLoginOrQuickLogin()
            }
        }.addOnFailureListener(this) { e ->
            AccountRouter.navigate("/home/main")
            finish()
        }
    }
}

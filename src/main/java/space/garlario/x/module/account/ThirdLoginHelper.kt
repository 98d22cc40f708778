/*
 * Drives Facebook, Google and Snapchat sign-in for a BaseLoginActivity and reports one string per
 * successful login through the callback saved by the latest loginWith call. Facebook and Google
 * results are exchanged for a Firebase credential and then for a refreshed Firebase ID token,
 * which is what the callback receives. Snapchat instead fetches the user's externalId once the
 * Snap login state listener reports success. The host activity must forward onActivityResult for
 * Google (RC_SIGN_IN) and Facebook (callbackManager), and must pair addLoginStateListener with
 * removeLoginStateListener. showProgress and finishActivity toggle the activity's loading view
 * around each request, and a separate non-cancelable dialog maps its two buttons to onResult true
 * or false.
 */
package space.garlario.x.module.account

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.util.AppContext
import app.util.Toaster
import app.inject.LoadStateView
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.snapchat.kit.sdk.SnapLogin
import com.snapchat.kit.sdk.core.controller.LoginStateController
import com.snapchat.kit.sdk.login.models.UserDataResponse
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.R
import space.garlario.x.module.account.login.BaseLoginActivity

/**
 * Handles third-party sign-in (Facebook, Google, Snapchat) and hands the resulting token to a callback.
 */

class ThirdLoginHelper(private val activity: BaseLoginActivity) {
    val tag = "ThirdLoginHelper"
    /**
     * Shared by all three flows; each loginWith call overwrites it, and while it is null every
     * result is dropped.
     */
    private var callback:((String)->Unit)? = null
    /**
     * Created only by loginWithFacebook; until then onActivityResult passes nothing to Facebook.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Set by loginWithGoogle and signed out again in firebaseAuthWithGoogle.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Registers the single loginStateListener instance, which removeLoginStateListener needs in
     * order to unregister it.
     */
    fun addLoginStateListener() {
        SnapLogin.getLoginStateController(activity).addOnLoginStateChangedListener(loginStateListener)
    }

    /**
     * getIdToken(true) forces a fresh token from Firebase instead of a cached one; with a null
     * user no request is made and the callback is not called.
     */
    fun fetchIdToken(user:FirebaseUser?,email:String?) {
        user?.getIdToken(true)
        ?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val idToken = task.result?.token
                idToken?.let {
                    //return third token
                    callback?.invoke(idToken!!)
                }
            } else {
                // On failure only the loading view is hidden; the callback never fires.
                finishActivity()
            }
        }
    }

    val loginStateListener = object :LoginStateController.OnLoginStateChangedListener{
        // A successful Snap login goes on to fetch the user's externalId, which becomes the
        // callback value.
        override fun onLoginSucceeded() {
            fetchFacebookUserData()
        }

        override fun onLogout() {
        }

        override fun onLoginFailed() {
            Toaster.showToast("login failed")
        }
    }

    /**
     * Launches the login before registering the callback; the result only arrives later through
     * onActivityResult and callbackManager, so registration is still in place by then.
     */
    fun loginWithFacebook(callback: (String) -> Unit){
        this.callback = callback
        val loginManager = LoginManager.getInstance()
        callbackManager = CallbackManager.Factory.create()
        loginManager.logInWithReadPermissions(activity, listOf("public_profile", "email"))

        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                // Cancel and error only log; progress has not been shown yet at this point, so
                // there is nothing to hide.
                Log.d(tag, "facebook:onCancel")

            }

            override fun onError(error: FacebookException) {
                Log.d(tag, "facebook:onError", error)

            }

            override fun onSuccess(loginResult: LoginResult) {
                Log.d(tag, "facebook:onSuccess:$loginResult")
                // The Firebase exchange, and with it the loading view, starts only here.
                handleFacebookAccessToken(loginResult.accessToken)
            }

        })
    }
    /**
     * Builds a Firebase credential from the Google ID token (access token passed as null); success
     * continues to fetchIdToken, failure hides loading.
     */
    fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        Log.d(tag, "firebaseAuthWithGoogle:" + account.email!!)
        showProgress()
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    Log.d(tag, "signInWithCredential:success")
                    val user = FirebaseAuth.getInstance().currentUser
                    // The email is read from the provider profile map under the key "email" and is
                    // null when that key is missing.
                    val email = task.result?.additionalUserInfo?.profile?.get("email") as String?
                    fetchIdToken(user,email)

                } else {
                    Log.w(tag, "signInWithCredential:failure", task.exception)
                    finishActivity()
                }
            }
        FirebaseAuth.getInstance().signOut()
        googleSignInClient?.signOut()
    }

    /**
     * Always reports true; uuid and loadView are not used.
     */
    fun notifyLoginResult(uuid: String, loadView: LoadStateView?, onResult: (Boolean) -> Unit){
        onResult(true)
    }

    fun getActivity():BaseLoginActivity{
        return activity
    }


    fun fetchFacebookUserData() {
        // Does nothing, and shows no progress, unless Snap reports a logged-in user.
        if (SnapLogin.isUserLoggedIn(activity)) {
        showProgress()
            // The query requests only externalId and passes no variables.
            SnapLogin.fetchUserData(
            activity,
            "{me{externalId}}",
            null,
            object : FetchUserDataCallback {
                override fun onSuccess(userDataResponse: UserDataResponse?) {
                    // The callback fires only when response, data and me are all non-null.
                    userDataResponse?.let { response ->
                        response.data?.let { data ->
                            data.me?.let {
                                callback?.invoke(it.externalId)
                            }
                        }
                    }

                }

                override fun onFailure(aBoolean: Boolean, errorCode: Int) {
                    Log.d(tag,"No user data fetched $errorCode")
                    finishActivity()
                }
            }
        )
        }
    }

    /**
     * Requesting an ID token makes account.idToken available for the Firebase credential; the
     * chosen account returns through onActivityResult under RC_SIGN_IN.
     */
    fun loginWithGoogle(callback:(String)->Unit){
        this.callback = callback
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, gso)
        val signInIntent = googleSignInClient?.signInIntent

        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Same path as the Google flow but using the Facebook access token; failure also shows a short
     * toast.
     */
    fun handleFacebookAccessToken(token: AccessToken) {
        Log.d(tag, "handleFacebookAccessToken:$token")
        showProgress()
        val credential = FacebookAuthProvider.getCredential(token.token)
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    Log.d(tag, "signInWithCredential:success")
                    val user = FirebaseAuth.getInstance().currentUser
                    val email = task.result?.additionalUserInfo?.profile?.get("email") as String?
                    fetchIdToken(user,email)
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(tag, "signInWithCredential:failure", task.exception)
                    finishActivity()
                    Toast.makeText(this.getActivity(), "Authentication failed.", Toast.LENGTH_SHORT).show()
                }
            }
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()

    }

    /**
     * Only hides the loading view and does not finish the activity; every failure path calls it.
     */
    fun finishActivity(){
        activity.hideLoading()
    }

    /**
     * Google results are handled only for RC_SIGN_IN, and an ApiException is caught without any
     * feedback; every result, whatever its code, is then passed to callbackManager if one exists.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!

                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed
            }

        }
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }


    fun removeLoginStateListener() {
        // Unregisters the same listener object that addLoginStateListener added.
        SnapLogin.getLoginStateController(activity).removeOnLoginStateChangedListener(loginStateListener)

    }

    companion object {
        /**
         * Request code 103 links the Google sign-in intent to its result and must not clash with
         * other requests of the activity.
         */
        const val RC_SIGN_IN = 103
    }

    /**
     * Supported third-party login types.
     */
    enum class ThirdLoginType(val value: String) {
        /**
         * Each constant carries a display string in value; this class has login flows only for
         * FACEBOOK, GOOGLE and SNAPCHAT.
         */
        FACEBOOK("Facebook"),
        GOOGLE("Google"),
        LINE("Line"),
        TWITTER("Twitter"),
        EMAIL("Email"),
        SNAPCHAT("SnapChat"),
        GUEST("Guest")

    }
    /**
     * The dialog cannot be dismissed without a button; the negative button goes through
     * notifyLoginResult and yields onResult(true), and the positive button yields onResult(false)
     * through CancelListener.
     */
    fun showCancelAccountDialog(
        context: Context,
        uuid: String,
        loadView: LoadStateView?,
        onResult: (Boolean) -> Unit
    ) {
        val builder: CommonAlertDialog.Builder = CommonAlertDialog.Builder(context)
        builder.setTitle(AppContext.getString2(R.string.cancel_account_withdraw_application))
        builder.setMessage(AppContext.getString2(R.string.cancel_account_withdraw_application_alert))
        builder.setPositiveButtonText(AppContext.getString2(R.string.think_more))
        builder.setNegativeButtonText(AppContext.getString2(R.string.cancel_account_withdraw_login))
        builder.setCancelable2(false)
        builder.setNegativeListener(object : CommonAlertDialog.OnButtonClickListener {
            override fun onClick(
                dialog: CommonAlertDialog,
                action: CommonAlertDialog.Action
            ) {
                //login
                notifyLoginResult(
                    uuid,
                    loadView,
                    onResult
                )
            }
        })
        builder.setPositiveListener(CancelListener(onResult))
        builder.setButtonOrientation(CommonAlertDialog.ButtonOrientation.BUTTON_VERTICAL)
        builder.show2()
    }

    /**
     * Reports false for any click, whatever action is passed.
     */
    class CancelListener(private val onResult: (Boolean) -> Unit) : CommonAlertDialog.OnButtonClickListener {
        override fun onClick(dialog: CommonAlertDialog, action: CommonAlertDialog.Action) {
            onResult(false)
        }

    }
    /**
     * Called at the start of each Firebase or Snap request; finishActivity is its counterpart.
     */
    fun showProgress() {
        activity.showLoading()
    }
    /**
     * Snap results do not come through onActivityResult; they reach loginStateListener, so
     * addLoginStateListener must have been called first.
     */
    fun loginWithSnapChat(callback: (String) -> Unit){
        this.callback = callback
        SnapLogin.getAuthTokenManager(activity).startTokenGrant()
    }


}

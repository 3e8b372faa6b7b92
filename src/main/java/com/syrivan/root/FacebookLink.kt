/*
 * Links a Facebook account to the signed-in user: login opens the Facebook read-permission flow,
 * the host forwards its activity result through onActivityResult, and the Facebook SDK then calls
 * onSuccess, onCancel or onError. On success the token's user id is sent to the link endpoint.
 * Each outcome is emitted as a FacebookLinkResult on a subject that callers reach through
 * getResultObservable. The subject does not replay, so observers must subscribe before the flow
 * ends. Pending link requests are held in the public disposables, and clearing it drops them.
 */
package com.syrivan.root

import android.content.Intent
import androidx.fragment.app.Fragment
import com.syrivan.defaultFacebookLoginManager
import com.syrivan.models.SocialAccount
import com.syrivan.models.SocialPlatform
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.SchedulersContainer
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException

/**
 * Wraps the Facebook login manager and provides a smoother interface as well as a way to easily
 * turn the login result into an observable for other classes to respond to.
 */
class FacebookLink(
    private val api: CostarApi,
    private val schedulersContainer: SchedulersContainer,
    private val preferences: CostarPreferences
) : FacebookCallback<LoginResult> {

    val disposables = CompositeDisposable()
    private val resultSubject = PublishSubject.create<FacebookLinkResult>()
    private val callbackManager = CallbackManager.Factory.create()
    private val loginManager = defaultFacebookLoginManager
    /**
     * hide stops callers from pushing their own values into the subject.
     */
    private val resultObservable = resultSubject.hide()

    /**
     * Failure holds either the Facebook SDK error or an HTTP error from the link request.
     */
    sealed class FacebookLinkResult {
        object Cancelled : FacebookLinkResult()
        data class Failure(val error: java.lang.Exception) : FacebookLinkResult()
        object Success : FacebookLinkResult()
    }

    fun login(fragment: Fragment) {
        // Logging out first clears any current Facebook session before a new login starts.
        loginManager.logOut()
        loginManager.logInWithReadPermissions(fragment,
            listOf("user_friends"))
        // The callback only fires after onActivityResult feeds the result into callbackManager.
        loginManager.registerCallback(callbackManager, this)
    }

    /**
     * Propogate Facebook's result to our own callback function.
     */
    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken
        // Only the Facebook user id is sent, not the token string. The request runs on the io
        // scheduler, so results are emitted from that thread.
        api.linkSocialAccount(SocialAccount(SocialPlatform.Facebook, accessToken.userId))
            .subscribeOn(schedulersContainer.io)
            .subscribe { response ->
                if (response.isSuccessful) {
                    resultSubject.onNext(FacebookLinkResult.Success)
                } else {
                    // A non-2xx response is wrapped in HttpException, so Failure carries the
                    // status code and the response.
                    resultSubject.onNext(FacebookLinkResult.Failure(HttpException(response)))
                }
            }
            .addTo(disposables)
    }

    override fun onCancel() {
        resultSubject.onNext(FacebookLinkResult.Cancelled)
    }

    override fun onError(error: FacebookException) {
        resultSubject.onNext(FacebookLinkResult.Failure(error))
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Must be called from the host's onActivityResult; without it none of the callback methods
        // run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun getResultObservable(): Observable<FacebookLinkResult> {
        return resultObservable
    }
}

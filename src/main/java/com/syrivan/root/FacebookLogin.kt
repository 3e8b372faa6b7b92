/*
 * Signs the user in with Facebook: login starts the Facebook read-permission flow, the host passes
 * its activity result to onActivityResult, and the SDK answers through onSuccess, onCancel or
 * onError. On success the token and user id go to the Facebook login endpoint, and the returned
 * user data plus the Facebook access token are emitted as FacebookLoginResult.Success. Every
 * outcome is published on a subject exposed by getResultObservable. The subject does not replay,
 * so observers must subscribe before login completes.
 */
package com.syrivan.root

import android.content.Intent
import androidx.fragment.app.Fragment
import com.syrivan.defaultFacebookLoginManager
import com.syrivan.models.FacebookAccessToken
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
class FacebookLogin(
    private val api: CostarApi,
    private val schedulersContainer: SchedulersContainer,
    private val preferences: CostarPreferences
) : FacebookCallback<LoginResult> {

    /**
     * Holds the login request subscription; clearing it drops a request still in flight.
     */
    val disposables = CompositeDisposable()
    private val resultSubject = PublishSubject.create<FacebookLoginResult>()
    private val callbackManager = CallbackManager.Factory.create()
    private val loginManager = defaultFacebookLoginManager
    private val resultObservable = resultSubject.hide()

    fun login(fragment: Fragment) {
        // Clears any current Facebook session so each call starts a fresh login.
        loginManager.logOut()
        loginManager.logInWithReadPermissions(fragment, listOf("user_friends"))
        loginManager.registerCallback(callbackManager, this)
    }

    /**
     * Propogate Facebook's result to our own callback function.
     */
    override fun onSuccess(result: LoginResult) {
        // Inside run, token and userId refer to the access token's own fields.
        result.accessToken.run {
            val fbAccessTokenData = FacebookAccessToken(token, userId)
            // Runs on the io scheduler; both the response and network errors become results, so
            // observers receive every outcome on that thread.
            api.loginWithFacebook(fbAccessTokenData)
                .subscribeOn(schedulersContainer.io)
                .subscribe({ response ->
                    val userData = response.body()
                    // A successful response with an empty body still counts as Failure, since
                    // Success needs non-null user data.
                    if (response.isSuccessful && userData != null) {
                        resultSubject.onNext(FacebookLoginResult.Success(userData, result.accessToken))
                    } else {
                        resultSubject.onNext(FacebookLoginResult.Failure(HttpException(response)))
                    }
                }, { error ->
                    resultSubject.onNext(FacebookLoginResult.Failure(Exception(error)))
                })
                .addTo(disposables)
        }
    }

    override fun onCancel() {
        resultSubject.onNext(FacebookLoginResult.Cancelled)
    }

    override fun onError(error: FacebookException) {
        resultSubject.onNext(FacebookLoginResult.Failure(error))
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Must be called from the host's onActivityResult, or no callback method runs.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun getResultObservable(): Observable<FacebookLoginResult> {
        return resultObservable
    }
}

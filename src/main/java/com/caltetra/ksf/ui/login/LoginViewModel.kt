/*
 * Checks login form input and forwards login and logout to LoginRepository on the scope provided
 * by BaseViewModel. Each check replaces formState with a fresh LoginFormState carrying only the
 * single field it judged, so username and password results never combine in one state. Results of
 * login and logout are written by the repository into the mutable sources passed to it, and the UI
 * observes them through loginResult and logoutResult.
 */
package com.caltetra.ksf.ui.login

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.Resource
import fragments.BaseViewModel
import app.login.LoginRepository
import com.caltetra.ksf.data.model.LoggedInUser
import fi.ksfmedia.ostnyland.R
import kotlinx.coroutines.launch
import login.LoginFormState

class LoginViewModel(application: Application, private val repository: LoginRepository) : BaseViewModel(application) {

    private val formStateSource: MutableLiveData<LoginFormState> = MutableLiveData()
    val formState: LiveData<LoginFormState> = formStateSource

    private val loginResultSource: MutableLiveData<Resource<LoggedInUser>> = MutableLiveData()
    val loginResult: LiveData<Resource<LoggedInUser>> = loginResultSource

    private val logoutResultSource: MutableLiveData<Resource<Any>> = MutableLiveData()
    val logoutResult: LiveData<Resource<Any>> = logoutResultSource

    /**
     * Sets an error state only when the check fails; a passing password leaves formState as it
     * was. setValue requires the main thread.
     */
    fun validatePassword(password: String): Boolean {
        if (!isPasswordLongEnough(password)) {
            formStateSource.setValue(LoginFormState(passwordError = R.string.invalid_password))
            return false
        }
        return true
    }

    fun validateUsername(username: String): Boolean {
        if (!isUsernameValid(username)) {
            formStateSource.setValue(LoginFormState(usernameError = R.string.invalid_username))
            return false
        }
        return true
    }

    fun login(username: String, password: String) {
        // The repository owns posting loading, success or error into loginResultSource; nothing in
        // this class writes it.
        scope().launch { repository.login(username, password, loginResultSource) }
    }

    fun logout() {
        scope().launch { repository.logout(logoutResultSource) }
    }

    fun usernameChanged(username: String) {
        if (isUsernameValid(username)) {
            formStateSource.setValue(LoginFormState(isUsernameValid = true))
        } else {
            formStateSource.setValue(LoginFormState(isUsernameValid = false))
        }
    }

    fun passwordChanged(password: String) {
        if (isPasswordLongEnough(password)) {
            formStateSource.setValue(LoginFormState(isPasswordValid = true))
        } else {
            formStateSource.setValue(LoginFormState(isPasswordValid = false))
        }
    }

    /**
     * Input containing '@' must match the whole Patterns.EMAIL_ADDRESS pattern; otherwise any
     * non-blank text passes, so "jdoe" is valid but "   " is not.
     */
    private fun isUsernameValid(username: String): Boolean {
        return if (username.contains('@')) {
            Patterns.EMAIL_ADDRESS.matcher(username).matches()
        } else {
            username.isNotBlank()
        }
    }

    /**
     * Needs at least 6 characters: "abcde" fails and "abcdef" passes; content is not checked.
     */
    private fun isPasswordLongEnough(password: String): Boolean {
        return password.length > 5
    }
}

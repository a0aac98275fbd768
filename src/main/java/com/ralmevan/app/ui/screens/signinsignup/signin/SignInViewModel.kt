/*
 * Runs a phone-number sign-in in two steps. phoneRequest asks the login repository for a code,
 * stores the phone and moves the state to WaitCode with an expiry value. PIN input goes through
 * updatePinCode, and a debounced collector confirms a 4-character value against the stored phone.
 * State, timer and pin are exposed as read-only flows over private mutable ones, and confirmation
 * needs an earlier successful phoneRequest.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.repositories.LoginUserRepository
import com.ralmevan.app.main.domain.repositories.PhoneConfirmRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SignInViewModel @Inject constructor(
    private val loginRepository: LoginUserRepository,
    private val confirmPhoneRepository: PhoneConfirmRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val authenticationArgs = MutableStateFlow<String?>(null)

    private val mUser: MutableStateFlow<User?> = MutableStateFlow(null)
    private val mLoginState: MutableStateFlow<LoginState?> =
        MutableStateFlow(null)
    val loginState: StateFlow<LoginState?> = mLoginState.asStateFlow()

    private val mTimer: MutableStateFlow<String?> = MutableStateFlow(null)
    val timer: StateFlow<String?> = mTimer.asStateFlow()

    var error: String? = null

    private val mPinCode = MutableStateFlow("")
    val pinCode: StateFlow<String> = mPinCode.asStateFlow()

    init {
        // Debounce means typing "1", "12", "123", "1234" quickly emits only "1234" after 500 ms of
        // no change; values of any other length are dropped.
        mPinCode
            .debounce(500)
            .filter { it.length == 4 }
            .onEach { phoneConfirm(it) }
            .launchIn(viewModelScope)
        // Keeps only the path component of the "screen" argument, parsed as a URI.
        authenticationArgs.value = Uri.parse(savedStateHandle.get<String>("screen")).path
    }

    fun updatePinCode(pinCodeValue: String) {
        mPinCode.value = pinCodeValue
    }

    fun phoneRequest(phone: String) {
        viewModelScope.launch {
            // Maps each emitted resource to a state, so the UI moves through Loading to WaitCode
            // or Error.
            loginRepository(LoginUserRepository.Params(phone = phone)).collect { resource ->
                when (resource) {
                    is Resource.Success -> {
                        mUser.value = User(phone)
                        mLoginState.value = LoginState.WaitCode
                        // A success with null data leaves the timer null.
                        mTimer.value = resource.data?.codeExpiration
                    }
                    is Resource.Error -> mLoginState.value = LoginState.Error(resource.message)
                    is Resource.Loading -> mLoginState.value = LoginState.Loading
                }
            }
        }
    }

    private fun clearTimer() {
        mTimer.value = null
    }

    fun phoneRequestAgain() {
        clearTimer()
        // Resends only if a previous request succeeded and stored a user; otherwise it only clears
        // the timer.
        this.mUser.value?.phone?.let { phoneRequest(it) }
    }

    private fun phoneConfirm(code: String) {
        viewModelScope.launch {
            // Without a phone stored by phoneRequest, the entered code is ignored.
            val userPhone = mUser.value?.phone ?: return@launch

            confirmPhoneRepository(PhoneConfirmRepository.Params(userPhone, code)).collect {
                when (it) {
                    is Resource.Success -> {
                        mLoginState.value = LoginState.LoginSuccess
                    }
                    is Resource.Error -> {
                        // An empty pin fails the length filter, so clearing it starts no new
                        // confirmation.
                        mPinCode.value = ""
                        mLoginState.value = LoginState.WaitCodeError(it.failure.message())
                        // The error state lasts 500 ms, then the UI returns to waiting for a code.
                        delay(500)
                        mLoginState.value = LoginState.WaitCode
                    }
                    else -> {}
                }
            }
        }
    }
}

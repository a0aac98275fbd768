package com.ralmevan.app.screens

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.ralmevan.app.AppTest
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.ui.screens.profile.ProfileViewModel
import com.ralmevan.app.ui.screens.qr.QrViewModel
import com.ralmevan.app.ui.screens.signinsignup.signin.LoginState
import com.ralmevan.app.ui.screens.signinsignup.signin.SignInViewModel
import com.ralmevan.app.ui.screens.signinsignup.signin.getMinutesAndSecondFromLong
import com.ralmevan.app.ui.screens.signinsignup.signin.getSecondsFromString
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rules behind sign-in, profile and QR, through the app's view models (its Hilt graph) and the stand-in server. */
class ScreenRulesTest : AppTest() {

    private inline fun <reified T : ViewModel> viewModel(args: Bundle = Bundle()): T {
        val activity = compose.activity
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, args) }
        return ViewModelProvider.create(ViewModelStore(), activity.defaultViewModelProviderFactory, extras)[T::class]
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) { idle(); condition() }

    private val mark = server.requests.size

    private fun sent(path: String) = server.requests.drop(mark).count { it == "POST $path" }

    /** The countdown's time strings; a code shorter than four digits is not sent. */
    @Test
    fun timerStringsAndShortCodeNotSent() {
        assertEquals(90L, getSecondsFromString("00:01:30"))
        assertNull(getSecondsFromString("01:30"))
        assertEquals("01:30", getMinutesAndSecondFromLong(3690))

        val phone = "79990000014"
        val vm = viewModel<SignInViewModel>(bundleOf("screen" to "profile_route"))
        assertEquals("profile_route", vm.authenticationArgs.value)
        vm.phoneRequest(phone)
        until { vm.loginState.value == LoginState.WaitCode }
        vm.updatePinCode(server.lastCode(phone)!!.take(3))
        idle(1000)
        assertEquals(0, sent("/api/customer/register/phone-confirm"))
    }

    /** A harmless mistake: a short number is marked and not sent; completed, it is shown through the mask. */
    @Test
    fun phoneValidation() {
        waitForText("Профиль")
        compose.onNodeWithText("Профиль").performClick()
        waitForText("Войти")
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("9")
        field.performTextInput("99123")
        field.assert(hasText("+7 (999) 123"))
        waitForText("Некорректный номер телефона")
        compose.onNodeWithText("Войти").performClick()
        idle(1000)
        assertEquals(0, sent("/api/customer/register/phone"))
        field.performTextInput("4567")
        field.assert(hasText("+7 (999) 123-45-67"))
        compose.onNodeWithText("Некорректный номер телефона").assertDoesNotExist()
    }

    /** The server's placeholder e-mail is not shown. */
    @Test
    fun placeholderEmailNotShown() {
        saveTokens(server.signIn("79990000015"))
        val vm = viewModel<ProfileViewModel>()
        vm.viewModelScope.launch { vm.profile.collect {} }
        until { vm.profile.value != null }
        assertEquals("", vm.profile.value!!.email)
    }

    @Test
    fun qrCodeTheServerRefuses() {
        saveTokens(server.signIn("79990000016"))
        val vm = viewModel<QrViewModel>()
        vm.qrRegister("HELLO")
        until { vm.qrRegisterResult.value is Resource.Error }
        assertEquals("Неверные данные (ошибка 400)", vm.qrRegisterResult.value!!.message)
    }
}

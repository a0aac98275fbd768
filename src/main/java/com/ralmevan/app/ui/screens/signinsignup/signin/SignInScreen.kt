/*
 * Builds the Compose sign-in screen, which asks for a phone number and then an SMS code with a
 * resend countdown. SignInRoute collects the view model's login state, pin code and timer flows
 * and turns each login state into loading and error flags, toast messages or a navigation call.
 * SignIn picks what to draw from those flags: a loading indicator, an error placeholder or the
 * content list. SignInContent shows either the phone field or the code entry, chosen by
 * isPinViewActive. It turns the timer string into seconds and counts them down locally to gate the
 * resend button. The two helpers at the end convert between "H:M:S" strings and second counts.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmevan.app.R
import com.ralmevan.app.core.utils.MaskUtils
import com.ralmevan.app.ui.components.ComposePinInput
import com.ralmevan.app.ui.components.CustomButton
import com.ralmevan.app.ui.components.ErrorPlaceholder
import com.ralmevan.app.ui.components.Loading
import com.ralmevan.app.ui.components.showMessage
import com.ralmevan.app.ui.screens.signinsignup.Phone
import com.ralmevan.app.ui.screens.signinsignup.PhoneState
import com.ralmevan.app.ui.screens.signinsignup.PhoneStateSaver
import com.ralmevan.app.ui.screens.webview.WebviewContent
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import com.ralmevan.app.ui.themes.MainTheme
import kotlinx.coroutines.delay

/**
 * Connects the view model to the stateless SignIn screen and maps its callbacks onto view model
 * calls and the navigation lambda.
 */
@Composable
fun SignInRoute(
    model: SignInViewModel = hiltViewModel(),
    navigation: (SignInScreenNavigate) -> Unit = {}
) {
    val loginState = model.loginState.collectAsState()
    // Both flags are owned here and changed only by the state handling below, so they persist
    // across recompositions while loginState moves between states.
    val isError = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val pinCode = model.pinCode.collectAsState()
    val timer = model.timer.collectAsState()
    val context = LocalContext.current

    val authenticationArgs = model.authenticationArgs

    // Only the two error states carry a message; for every other state error is null and no toast
    // is shown.
    val error = when (val state = loginState.value) {
        is LoginState.Error -> state.error
        is LoginState.WaitCodeError -> state.error
        else -> null
    }

    // Each branch of this when sits at its own place in the composition, so a LaunchedEffect(Unit)
    // runs once each time its branch is entered, not on every recomposition.
    when (loginState.value) {
        is LoginState.Loading -> {
            LaunchedEffect(Unit) {
                isLoading.value = true
            }
        }

        is LoginState.LoginSuccess -> {
            // Loading is cleared during composition here, before the effect below navigates, so
            // the screen stops showing the spinner on success.
            isLoading.value = false
            LaunchedEffect(Unit) {
                // Navigation happens only when authenticationArgs already holds a value; if it is
                // null, the success state leaves the screen where it is.
                authenticationArgs.value?.let {
                    navigation.invoke(SignInScreenNavigate.Login(it))
                }
            }
        }

        is LoginState.Error -> {
            // A plain Error raises isError, which replaces the content with the error placeholder
            // in SignIn.
            LaunchedEffect(Unit) {
                isLoading.value = false
                isError.value = true
                error?.let { showMessage(context, it) }
            }
        }

        is LoginState.WaitCodeError -> {
            // A code error leaves isError unchanged, so the pin view stays on screen and only a
            // message is shown.
            LaunchedEffect(Unit) {
                isLoading.value = false
                error?.let { showMessage(context, it) }
            }
        }

        is LoginState.WaitCode -> {
            // Entering WaitCode clears both flags so the content, now in pin mode, is visible.
            isLoading.value = false
            isError.value = false
        }

        else -> {}
    }

    // The code entry stays visible after a wrong code, because WaitCodeError counts as pin mode
    // too.
    val isPinViewActive = loginState.value is LoginState.WaitCode ||
            loginState.value is LoginState.WaitCodeError

    // Remembered against navigation so SignIn gets the same lambda instance until navigation
    // changes; events other than the two handled here are ignored.
    val onNavigationEvent = remember(navigation) {
        { event: SignInNavigationEvent ->
            when (event) {
                is SignInNavigationEvent.NavigateBack -> {
                    navigation.invoke(SignInScreenNavigate.NavigateBack)
                }

                is SignInNavigationEvent.Politics -> {
                    navigation.invoke(SignInScreenNavigate.Politics(event.policyScreen))
                }

                else -> {}
            }
        }
    }

    SignIn(
        onNavigationEvent = onNavigationEvent,
        isError = isError,
        isLoading = isLoading,
        isPinViewActive = isPinViewActive,
        onPhoneEvent = model::phoneRequest,
        pinCodeText = pinCode.value,
        timer = timer.value,
        pinCodeChanged = model::updatePinCode,
        onRetrySubmitted = { model.phoneRequestAgain() },
    )
}

/**
 * Stateless screen body that reads isLoading and isError on each recomposition and passes the form
 * inputs and callbacks on to SignInLazyListContent.
 */
@Composable
fun SignIn(
    onNavigationEvent: (SignInNavigationEvent) -> Unit,
    isError: MutableState<Boolean>,
    isLoading: State<Boolean>,
    isPinViewActive: Boolean,
    onPhoneEvent: (String) -> Unit,
    pinCodeText: String,
    timer: String?,
    pinCodeChanged: (String) -> Unit,
    onRetrySubmitted: (Unit) -> Unit
) = Scaffold(
    modifier = Modifier.fillMaxSize(),
) {
    // Content is hidden while loading and while the error placeholder is up, so only one of the
    // three is ever shown. The hidden content's saved state (the typed phone) is kept for its return.
    val contentState = rememberSaveableStateHolder()
    if (isLoading.value) {
        Loading()
    }
    if (isError.value) {
        ErrorPlaceholder(invalidate = ClearErrorAction(isError))
    } else {
        // The state holder keeps the saved state under the key "content" while this branch leaves
        // the composition, so the phone number typed before a loading or error phase comes back
        // with the form.
        if (isLoading.value.not() && isError.value.not()) {
            contentState.SaveableStateProvider("content") {
                // Logo header first, then the form.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    content = SignInLazyListContent(
                        onNavigationEvent,
                        onPhoneEvent,
                        onRetrySubmitted,
                        isPinViewActive,
                        pinCodeText,
                        pinCodeChanged,
                        timer
                    )
                )
            }
        }
    }
}

/**
 * Form content whose two modes share one layout: phone entry with a sign-in button, or the
 * formatted phone with code input and a resend button gated by the countdown.
 */
@Composable
fun SignInContent(
    onSignInSubmitted: (String) -> Unit,
    onRetrySubmitted: (Unit) -> Unit,
    onPoliticsNavigate: (WebviewContent) -> Unit,
    isPinViewActive: Boolean,
    pinCodeText: String,
    onPinCodeChange: (String) -> Unit,
    timer: String?
) {
    val context = LocalContext.current
    // PhoneStateSaver lets the typed phone survive configuration changes and the
    // SaveableStateProvider swap in SignIn.
    val phoneState = rememberSaveable(stateSaver = PhoneStateSaver) {
        mutableStateOf(PhoneState())
    }
    val timerState = remember {
        mutableStateOf<Long?>(null)
    }
    // The incoming timer string is parsed again on every recomposition; a null timer leaves the
    // last parsed value in place.
    if (timer != null) {
        timerState.value = getSecondsFromString(timer)
    }
    val timeLeft = remember {
        mutableStateOf<Long?>(null)
    }
    // The countdown restarts from the parsed value only when that value changes, not on every
    // recomposition.
    LaunchedEffect(timerState.value) {
        timeLeft.value = timerState.value
    }

    // Counts the resend timer down by one second per run
    LaunchedEffect(timeLeft.value) {
        // Each run waits one second and lowers the count by one; the new value is a new key, so
        // the effect runs again and keeps ticking. For example, 3 goes to 2, then 1, then 0.
        if (timeLeft.value != null) {
            delay(1000)
            timeLeft.value = timeLeft.value?.minus(1)
        }

        // Zero is turned into null in the same run, so the button text never shows a zero time and
        // the countdown stops.
        if (timeLeft.value == 0L) {
            timeLeft.value = null
        }
    }

    // An invalid phone is ignored without any feedback; only a valid number reaches
    // onSignInSubmitted.
    val onSignInEvent = remember(phoneState, onSignInSubmitted) {
        {
            if (phoneState.value.isValid()) {
                onSignInSubmitted.invoke(phoneState.value.text)
            }
        }
    }

    Column(verticalArrangement = Arrangement.Center) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, top = 28.dp, end = 25.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            val utils: MaskUtils = MaskUtils()

            if (isPinViewActive.not()) {
                Phone(
                    state = phoneState.value,
                    imeAction = ImeAction.Done,
                    onImeAction = { onSignInEvent() },
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.signin_screen_sign_in_sms),
                        textAlign = TextAlign.Center,
                    )
                    // The phone shown in pin mode comes from the saved phone state, which keeps
                    // the number typed earlier.
                    val formatPhone = utils.getPhoneFormatted(phoneState.value.text)
                    Text(
                        text = formatPhone,
                        style = CustomTextStyles.textDarkRalmevan20W600
                    )
                }
            }
        }
        if (isPinViewActive) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 25.dp, top = 28.dp, end = 25.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                ComposePinInput(
                    pinText = pinCodeText,
                    onCodeChanged = { onPinCodeChange(it) },
                    keyBoardColor = Colors.darkRalmevan
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, top = 28.dp, end = 25.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // In pin mode the button requests a new code and first clears both timer values, which
            // drops the running countdown at once; in phone mode it submits the phone.
            CustomButton(
                onClick = {
                    if (isPinViewActive) {
                        timerState.value = null
                        timeLeft.value = null
                        onRetrySubmitted.invoke(Unit)
                    } else {
                        onSignInEvent()
                    }
                },
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                enabled = !isPinViewActive || timeLeft.value == null || timeLeft.value!! <= 0L,
                content = {
                    val buttonText = if (isPinViewActive)
                        stringResource(
                            if (timeLeft.value != null) R.string.signin_screen_sign_in_code
                            else R.string.signin_screen_sign_in_code_again
                        ) +
                                (if (timeLeft.value != null) " " + getMinutesAndSecondFromLong(timeLeft.value) else "")
                    else
                        stringResource(R.string.signin_screen_sign_in)

                    Text(text = buttonText, color = Color.White, fontSize = 14.sp)
                }
            )
        }

        // The agreement text and the external link are shown only during phone entry.
        if (!isPinViewActive) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 25.dp, top = 70.dp, end = 25.dp, bottom = 22.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                val typeTerm = buildAnnotatedString {
                    append(stringResource(R.string.signin_screen_agreement))
                    append(" ")
                    // Each tag is pushed before its styled span and popped after it, so only the
                    // underlined words carry the annotation that the click handler looks up.
                    pushStringAnnotation(
                        tag = "policy",
                        annotation = "policy"
                    )
                    withStyle(
                        style = SpanStyle(
                            color = Colors.policyBlue,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(stringResource(R.string.signin_screen_agreement_policy))
                    }
                    pop()
                    append(" ")
                    append(stringResource(R.string.signin_screen_agreement_and))
                    append(" ")
                    pushStringAnnotation(
                        tag = "personal",
                        annotation = "personal"
                    )
                    withStyle(
                        style = SpanStyle(
                            color = Colors.policyBlue,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(stringResource(R.string.signin_screen_agreement_personal))
                    }
                    pop()

                }

                // The tapped character offset is checked against both tags, and a tap outside both
                // spans does nothing. The "policy" span opens WebviewContent.ClubRules and the
                // "personal" span opens WebviewContent.Politics.
                ClickableText(
                    text = typeTerm,
                    style = CustomTextStyles.textDarkRalmevan14.copy(
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                        lineHeight = 20.sp
                    ),
                    onClick = { offset ->
                        typeTerm.getStringAnnotations(tag = "policy", start = offset, end = offset)
                            .firstOrNull()
                            ?.let { onPoliticsNavigate(WebviewContent.ClubRules) }
                        typeTerm.getStringAnnotations(tag = "personal", start = offset, end = offset)
                            .firstOrNull()
                            ?.let { onPoliticsNavigate(WebviewContent.Politics) }
                    }
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 22.dp)
                    .clickable {
                        // The URL comes from the tg_url string resource and is opened with an
                        // ACTION_VIEW intent, so the system picks the app that handles it.
                        val tgLink = context.getString(R.string.tg_url)
                        val tgNavigate = Intent(Intent.ACTION_VIEW)
                        tgNavigate.data = Uri.parse(tgLink)
                        ContextCompat.startActivity(context, tgNavigate, null)
                    },
                contentAlignment = Alignment.TopCenter
            ) {
                Text(
                    text = stringResource(id = R.string.signin_screen_tg),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    style = CustomTextStyles.textRedRalmevan14
                )
            }
        }
    }
}

/**
 * Renders the phone-entry mode inside MainTheme with no-op callbacks and no timer.
 */
@Composable
fun PreviewSignInScreen() {
    MainTheme {
        SignInContent(
            onSignInSubmitted = {},
            onRetrySubmitted = {},
            onPoliticsNavigate = {},
            isPinViewActive = false,
            pinCodeText = "",
            onPinCodeChange = {},
            timer = null
        )
    }
}

/**
 * Converts an "H:M:S" string to seconds, for example "01:02:03" gives 3600 + 120 + 3 = 3723. A
 * null string or any string without exactly three colon-separated parts gives null.
 */
fun getSecondsFromString(timeString: String?): Long? {
    val parts = timeString?.split(":")
    return if (parts != null && parts.size == 3) {
        // Each part must be an integer, because toInt throws on anything else.
        val hours = parts[0].toInt()
        val minutes = parts[1].toInt()
        val seconds = parts[2].toInt()
        return (hours * 3600 + minutes * 60 + seconds).toLong()
    } else {
        null
    }
}

/**
 * Formats seconds as zero-padded "MM:SS" for the button text. 65 gives "01:05". Hours are dropped
 * by the modulo, so 3723 gives "02:03", and null gives an empty string.
 */
fun getMinutesAndSecondFromLong(time: Long?): String {
    if (time != null) {
        val seconds = time % 60
        val minutes = (time / 60) % 60

        return String.format("%02d:%02d", minutes, seconds)
    }
    return ""
}

/*
 * Renders a user profile screen with a loading, error or content state, a logout icon in the top
 * bar, and logout and delete-account confirmation dialogs. ProfileRoute collects the view model's
 * flows and passes their current values and view model calls into ProfileScreen. ProfileScreen
 * owns the two dialog flags and picks between Loading, ErrorPlaceholder and Content. Content lays
 * out the points, order history link, personal data and referral block. ReferralView shows the QR
 * image and starts a share that downloads it with Coil, writes it to a PNG in the cache directory
 * and hands it to other apps through FileProvider.
 */
package com.ralmevan.app.ui.screens.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.AlertDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.target.Target
import com.begoml.tooltippopup.tooltip.TooltipPopup
import com.ralmevan.app.R
import com.ralmevan.app.core.dadata.models.DaDataResponse
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.utils.MaskUtils
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.main.api.responses.ExtraProperty
import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.api.responses.QrReferralResponse
import com.ralmevan.app.ui.components.CustomUnabledTextField
import com.ralmevan.app.ui.components.CustomUnabledWithLabelTextField
import com.ralmevan.app.ui.components.ErrorPlaceholder
import com.ralmevan.app.ui.components.Loading
import com.ralmevan.app.ui.components.TextButtonDark
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import com.ralmevan.app.ui.themes.MainTheme
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Binds ProfileViewModel to the stateless ProfileScreen. Every flow is read here, so any emission
 * recomposes this route and passes fresh values down. onNavigationEvent fires after the view
 * model's exitEvent turns true, which happens after the logout dialog calls viewModel.exit().
 */
@Composable
fun ProfileRoute(
    navigateHistory: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel = hiltViewModel(),
    onNavigationEvent: () -> Unit,
) {
    val profile = viewModel.profile.collectAsState()
    val resource = viewModel.resource.collectAsState()
    val dadataResultCity = viewModel.dadataCityValues.collectAsState()
    val dadataResultAddress = viewModel.dadataAddressValues.collectAsState()
    val qrReferral = viewModel.qrReferral.collectAsState()
    val exitEvent = viewModel.exitEvent.collectAsState()

    // LaunchedEffect keyed on Unit runs once while exitEvent stays true, so later recompositions
    // do not navigate again. If the flag goes false and then true again, the effect leaves
    // composition and re-enters, so it runs once more.
    if (exitEvent.value)
        LaunchedEffect(Unit) {
            onNavigationEvent()
        }

    // The unnamed lambdas bind by position to navigateHistory, updateCityDadata,
    // updateAddressDadata, citySelected, addressSelected, invalidate, onExitEvent and
    // onDeleteAccount. Several share a type, so reordering ProfileScreen's parameters would rewire
    // them without a compile error.
    ProfileScreen(
        profileState = profile.value,
        resourceState = resource.value,
        dadataState = dadataResultCity.value,
        dadataAddressState = dadataResultAddress.value,
        qrRefferal = qrReferral.value,
        modifier = modifier,
        { navigateHistory() },
        { viewModel.updateCityDadata(it) },
        { viewModel.updateAddressDadata(it) },
        { viewModel.selectCity(it) },
        { viewModel.selectAddress(it) },
        { viewModel.invalidate() },
        { viewModel.exit() },
        { viewModel.deleteAccount() }
    )
}

/**
 * Stateless screen that receives all data and callbacks from its caller, so the preview and
 * ProfileRoute can drive it the same way.
 */
@Composable
fun ProfileScreen(
    profileState: Profile?,
    resourceState: Resource<Profile>?,
    dadataState: DaDataResponse?,
    dadataAddressState: DaDataResponse?,
    qrRefferal: Resource<QrReferralResponse>?,
    modifier: Modifier,
    navigateHistory: () -> Unit,
    updateCityDadata: (String) -> Unit,
    updateAddressDadata: (String) -> Unit,
    citySelected: (String) -> Unit,
    addressSelected: (String) -> Unit,
    invalidate: () -> Unit,
    onExitEvent: () -> Unit,
    onDeleteAccount: () -> Unit
) {

    // The dialog flags live here rather than in Content so the top bar icon and the dialogs inside
    // Content share one state. remember keeps them only for this composition, not across
    // configuration changes.
    val logoutDialog = remember { mutableStateOf(false) }
    val deleteDialog = remember { mutableStateOf(false) }
    // In the when below, && binds tighter than ||, so QR Loading alone forces the first branch.
    // For example, a profile Error with a non-null profile and a QR Success shows Content. A
    // profile Error with a null profile and a QR Success shows ErrorPlaceholder.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                SquidTopBar(
                    title = R.string.title_profile,
                    modifier = Modifier.align(Alignment.Center)
                )
                Box(
                    modifier = Modifier
                        .padding(end = 19.dp)
                        .align(Alignment.CenterEnd)
                ) {
                    Icon(
                        Icons.Default.Logout, contentDescription = "Logout",
                        modifier = Modifier
                            .size(19.dp)
                            .clickable {
                                // Tapping only sets the flag. LogoutDialog is composed inside
                                // Content, so the dialog appears only while the content branch is
                                // shown.
                                logoutDialog.value = true
                            }
                    )
                }

            }
        },
        backgroundColor = Colors.white,
        content = {
            when {
                // Content is shown once the profile has loaded (or a cached profile exists on error) and the QR code is not loading
                resourceState !is Resource.Success && (resourceState !is Resource.Error || profileState == null) || qrRefferal is Resource.Loading ->
                    if (resourceState != null && resourceState !is Resource.Loading && qrRefferal !is Resource.Loading)
                        // Reached when neither request is loading and the profile has answered;
                        // before its first answer the resource state is null and Loading shows. A
                        // QR error alone still shows Content, because only QR Loading is checked.
                        ErrorPlaceholder(invalidate = invalidate)
                    else
                        Loading()


                else -> Content(
                    profileState = profileState,
                    dadataCityState = dadataState,
                    dadataAddressState = dadataAddressState,
                    qrRefferal = qrRefferal?.data,
                    modifier = Modifier,
                    navigateHistory = navigateHistory,
                    updateCityDadata = updateCityDadata,
                    updateAddressDadata = updateAddressDadata,
                    citySelected = citySelected,
                    addressSelected = addressSelected,
                    openLogoutDialog = logoutDialog,
                    onExitEvent = onExitEvent,
                    openDeleteDialog = deleteDialog,
                    onDeleteAccountRequest = { deleteDialog.value = true },
                    onDeleteAccountConfirmed = onDeleteAccount,
                )
            }
        }
    )
}

/**
 * Scrollable body of the loaded profile. It reads only profileState, qrRefferal and the callbacks.
 * The two MutableState parameters are the flags owned by ProfileScreen, and the dialogs write them
 * back to close themselves.
 */
@Composable
fun Content(
    profileState: Profile?,
    dadataCityState: DaDataResponse?,
    dadataAddressState: DaDataResponse?,
    qrRefferal: QrReferralResponse?,
    modifier: Modifier,
    navigateHistory: () -> Unit,
    updateCityDadata: (String) -> Unit,
    updateAddressDadata: (String) -> Unit,
    citySelected: (String) -> Unit,
    addressSelected: (String) -> Unit,
    openLogoutDialog: MutableState<Boolean>,
    onExitEvent: () -> Unit,
    openDeleteDialog: MutableState<Boolean>,
    onDeleteAccountRequest: () -> Unit,
    onDeleteAccountConfirmed: () -> Unit,
) {
    // A new MaskUtils is built on each composition of Content; only its phone formatting is used
    // below.
    val utils = MaskUtils()
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 20.dp, start = 24.dp, end = 24.dp, bottom = 48.dp)
    ) {
        // Both dialogs render nothing while their flag is false. AlertDialog opens its own window,
        // so its place in this Column does not shift the layout.
        LogoutDialog(openDialog = openLogoutDialog, onExitEvent = onExitEvent)
        DeleteDialog(openDeleteDialog, onDeleteAccountConfirmed)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_profile_avatar_placeholder),
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.padding(start = 16.dp)
            ) {
                // With no profile the header shows empty strings instead of failing.
                Text(
                    text = profileState?.let { it.fullName } ?: "",
                    style = CustomTextStyles.textDarkRalmevan.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W500
                    )
                )
                Text(
                    text = profileState?.let { it.email } ?: "",
                    modifier = Modifier.padding(top = 2.dp),
                    style = CustomTextStyles.textDarkRalmevan.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W300
                    )
                )
            }
        }
        // Both the profile and its loyalty details may be null. Either case falls back to 0, so
        // the line reads "₿ 0".
        Text(
            modifier = Modifier.padding(top = 34.dp),
            text = "Ваши баллы: ₿ ${profileState?.loyaltyProgramDetails?.bonusCount ?: 0}",
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.W700
            )
        )

        CustomUnabledTextField(
            "История заказов",
            R.drawable.ic_arrow_dropdown_right,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp)
                .clickable {
                    navigateHistory()
                }
        )

        Text(
            text = "Личные данные:",
            modifier = Modifier
                .padding(top = 23.dp),
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.W500
            )
        )
        // Surname and name when present, otherwise the user name
        val fullName = buildString {
            // A non-empty surname is appended with a trailing space. Surname "S" and name "N" give
            // "S N", while surname "S" alone gives "S " with the space kept.
            profileState?.surname?.let {
                if (it.isNotEmpty()) append("$it ")
            }
            profileState?.name?.let {
                if (it.isNotEmpty()) append(it)
            }

            // The user name is used only when both surname and name are null or empty.
            if (profileState?.surname.isNullOrEmpty() && profileState?.name.isNullOrEmpty())
                append(profileState?.userName)
        }
        CustomUnabledWithLabelTextField(
            text = fullName,
            label = "Имя",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        // The possibly null phone number is passed straight to getPhoneFormatted.
        val phone = utils.getPhoneFormatted(profileState?.phoneNumber)
        CustomUnabledWithLabelTextField(
            text = phone,
            label = "Телефон",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        val email = profileState?.email
        // The comparison with true turns a null email into false, so the E-mail field is omitted
        // for both null and blank values.
        if (email?.isNotBlank() == true) {
            CustomUnabledWithLabelTextField(
                text = email,
                label = "E-mail",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
        }
        // ProfileScreen passes only the data of the QR resource. A QR error that carries no data
        // therefore hides the referral block while the rest of the profile still shows.
        if (qrRefferal != null) {
            ReferralView(qrRefferal)
        }
        TextButtonDark(
            onClick = onDeleteAccountRequest,
            text = "Удалить профиль",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 36.dp),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 36.dp, bottom = 22.dp)
                .clickable {
                    // The link target comes from the string resource R.string.tg_url and is opened
                    // with a generic ACTION_VIEW intent, so any app that handles the URL can take
                    // it.
                    val url = context.getString(R.string.tg_url)
                    val telegramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    ContextCompat.startActivity(context, telegramIntent, null)
                },
            contentAlignment = Alignment.TopCenter
        ) {
            Text(
                text = stringResource(R.string.signin_screen_tg),
                style = CustomTextStyles.textRedRalmevan14,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows a Yes/No logout confirmation while openDialog is true. Yes calls onExitEvent first and
 * then clears the flag. No and dismissal only clear it.
 */
@Composable
fun LogoutDialog(openDialog: MutableState<Boolean>, onExitEvent: () -> Unit) {
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // onExitEvent leads to viewModel.exit(); the resulting exitEvent is what makes
                    // ProfileRoute navigate away.
                    TextButton(
                        onClick = {
                            onExitEvent()
                            openDialog.value = false
                        },
                        modifier = Modifier.wrapContentHeight()
                    ) {
                        Text("Да")
                    }
                    TextButton(
                        onClick = { openDialog.value = false },
                        modifier = Modifier.wrapContentHeight()
                    ) {
                        Text("Нет")
                    }
                }
            },
            text = {
                Text("Вы хотите выйти?")
            }
        )
    }
}

/**
 * Same layout and flag handling as LogoutDialog. Yes passes through onDeleteAccountConfirmed,
 * which ProfileRoute wires to viewModel.deleteAccount().
 */
@Composable
fun DeleteDialog(openDeleteDialog: MutableState<Boolean>, onDeleteAccountConfirmed: () -> Unit) {
    if (openDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { openDeleteDialog.value = false },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The confirm action runs before the flag is cleared, so the delete request is
                    // made even though the dialog closes at once.
                    TextButton(
                        onClick = {
                            onDeleteAccountConfirmed()
                            openDeleteDialog.value = false
                        },
                        modifier = Modifier.wrapContentHeight()
                    ) {
                        Text("Да")
                    }
                    TextButton(
                        onClick = { openDeleteDialog.value = false },
                        modifier = Modifier.wrapContentHeight()
                    ) {
                        Text("Нет")
                    }
                }
            },
            text = {
                Text("Вы точно хотите удалить свой профиль?")
            }
        )
    }
}

/**
 * Shows the referral heading with a tooltip, the QR image and a share link. A null qrInfo gives
 * the painter null data, and the share click does nothing.
 */
@Composable
fun ReferralView(qrInfo: QrReferralResponse?) {
    val context = LocalContext.current
    // Requests the image at its original pixel size with memory caching enabled; the 1:1 Image
    // modifier below decides the size on screen.
    val image = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(qrInfo?.qrUrl)
            .size(Size.ORIGINAL)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    )
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Реферальный код",
                style = CustomTextStyles.textDarkRalmevan.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W500
                )
            )
            // isVisible is passed as a constant true. The trailing content lambda is empty, so the
            // popup's text comes only from tooltipContent.
            TooltipPopup(
                modifier = Modifier.padding(start = 4.dp),
                isVisible = true,
                tooltipContent = {
                    Text(
                        modifier = Modifier
                            .background(Color(0xFFE0F7FA))
                            .padding(8.dp)
                            .sizeIn(maxWidth = 240.dp),
                        text = "Подписывайтесь на нашего Телеграм бота в Диван! Оформление заказа - 10 минут! Оформление заказа через консультанта, без 'корзины'. Принятие индивидуально подобранного плана. Обратная связь по заказу 24/7. Хранение списка заказов в бд, доступном 24/7. Выбор оплаты: ₿, NFT, Фиат (USD, RUR, EUR, CNY), Спросите бота в Телеграм: как?",
                        style = CustomTextStyles.textDarkRalmevan.copy(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.W300
                        )
                    )
                },
            ) {}
        }
        // The width is the screen width in dp divided by 1.5, and aspectRatio keeps the image
        // square. A 360 dp wide screen gives a 240 by 240 dp image.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .width((LocalConfiguration.current.screenWidthDp / 1.5).dp)
                .aspectRatio(1f)
        )
        Row(
            modifier = Modifier.clickable {
                // Sharing starts only when the response has a non-null qrUrl, and each tap
                // enqueues a fresh download.
                qrInfo?.qrUrl?.let { shareQrCode(context, it) }
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Поделиться кодом",
                modifier = Modifier.padding(end = 6.dp),
                style = CustomTextStyles.textDarkRalmevan.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier.height(14.dp)
            )
        }
    }
}

// Loads the QR image and shares it through the system chooser
private fun shareQrCode(context: Context, qrUrl: String) {
    // The request is enqueued asynchronously, so this function returns before the image arrives.
    // onStart and onError are empty, so only a successful load leads to the chooser.
    val request = ImageRequest.Builder(context)
        .data(qrUrl)
        .target(object : Target {
            override fun onStart(placeholder: Drawable?) {
            }

            override fun onSuccess(result: Drawable) {
                // A drawable that is not a BitmapDrawable, or a failed write, yields null, and
                // then nothing is shared.
                val imageFile = saveImageToTempFile(context, result)
                if (imageFile != null) {
                    // Converts the cache file into a content URI under the given authority, so the
                    // receiving app can read it without access to this app's files.
                    val imageUri = FileProvider.getUriForFile(
                        context,
                        "ru.calmar.market.app.prod.fileprovider",
                        imageFile
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                        // The same text is sent as EXTRA_TEXT and used as the chooser title.
                        putExtra(Intent.EXTRA_TEXT, "Присоединяйся к SHOP.EXAMPLE")
                        type = "image/*"
                        // Grants the chosen app read access to the content URI; without it the
                        // receiver could not open the stream.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            "Присоединяйся к SHOP.EXAMPLE"
                        )
                    )
                }
            }

            override fun onError(error: Drawable?) {
            }
        })
        .build()
    Coil.imageLoader(context).enqueue(request)
}

// Writes the bitmap to a PNG in the cache directory; null if it isn't a bitmap or writing fails
private fun saveImageToTempFile(context: Context, drawable: Drawable): File? {
    val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null
    // The file name is fixed, so each share overwrites the image from the previous one.
    val file = File(context.cacheDir, "qr_shared_image.png")
    return try {
        // use closes the stream even when compress throws. PNG is lossless, so the quality value
        // of 100 has no effect on the output.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        file
    } catch (e: IOException) {
        // The IOException is only logged. Returning null makes onSuccess skip the share.
        e.printStackTrace()
        null
    }
}

/**
 * Preview of the success path. Both resources are Success, so the when in ProfileScreen reaches
 * Content.
 */
@Preview
@Composable
private fun ProfileScreenPreview() {
    // The arguments follow Profile's constructor order by position, so adding or reordering its
    // parameters breaks this preview.
    val profile = Profile(
        null, null, null, null, null, null,
        "id",
        true,
        null, null, null, null, null,
        "user",
        "1221",
        true,
        null, null,
        ExtraProperty(
            null, null, null
        ),
        null, null,
        "EML",
        null, null, null
    )
    // The same remote URL fills the last two QrReferralResponse arguments, and the preview fetches
    // it when rendered.
    val url = "https://i.pinimg.com/originals/c3/e2/cc/c3e2cc1cc956700a8a0e6839f9406725.jpg"
    MainTheme {
        // All callbacks are empty lambdas, so tapping items in the preview has no effect.
        ProfileScreen(
            profileState = profile,
            resourceState = Resource.Success(profile),
            dadataState = null,
            dadataAddressState = null,
            qrRefferal = Resource.Success(QrReferralResponse("123", url, url)),
            modifier = Modifier,
            navigateHistory = {},
            updateCityDadata = {},
            updateAddressDadata = {},
            citySelected = {},
            addressSelected = {},
            invalidate = {}, onExitEvent = {}, onDeleteAccount = {}
        )
    }
}

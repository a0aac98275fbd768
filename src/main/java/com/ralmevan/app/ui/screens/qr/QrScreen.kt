/*
 * Runs the QR registration screen. QrRoute holds the mode (camera or picked image), the picked
 * bitmap and the view model's result, and swaps between CameraScanner and ImageScanner. The camera
 * path hands each newly seen code to qrRegister directly. The image path loads a bitmap from the
 * picker through loadBitmap and decodes it with decodeQr only when the user presses done. Whatever
 * lands in qrRegisterResult is drawn over the active scanner: a spinner, a one-time error message,
 * or a full-screen acceptance panel.
 */
package com.ralmevan.app.ui.screens.qr

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.ui.components.CustomButton
import com.ralmevan.app.ui.components.SpinnerLoading
import com.ralmevan.app.ui.components.showMessage
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import kotlin.math.roundToInt

/**
 * Loyalty QR: scans with the camera, or decodes a picked image; the decoded text is sent
 * unchanged to the view model.
 */
@Composable
fun QrRoute(
    back: () -> Unit,
    model: QrViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Collected as state, so every change to the register result recomposes the overlay below;
    // null draws no overlay at all.
    val result = model.qrRegisterResult.collectAsState()
    // Starts on the camera. Only a successfully loaded picked image switches to ScannerImage, and
    // only the image screen's camera button switches back.
    val scannerType = remember { mutableStateOf<ScannerType>(ScannerType.ScannerCamera) }
    // Kept here rather than in ImageScanner, so a new pick replaces the bitmap while the image
    // screen stays composed.
    val image = remember { mutableStateOf<Bitmap?>(null) }
    // Remembered with back as its key, so the same action object is reused across recompositions
    // until back itself changes.
    val onBack = remember(back) { QrScreenBackAction(back) }

    // A cancelled pick gives a null uri, and an unreadable file gives a null bitmap; in either
    // case neither state changes and the current mode stays.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { loadBitmap(context, it) }?.let {
            image.value = it
            scannerType.value = ScannerType.ScannerImage
        }
    }
    // Restricts the system picker to image MIME types; both scanners share this launcher.
    val pickImage = { picker.launch("image/*") }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.darkRalmevan)
    ) {
        // Leaving a mode drops that scanner's remembered state, so returning to the camera starts
        // with no last code and the same QR can be sent again.
        when (scannerType.value) {
            ScannerType.ScannerCamera -> CameraScanner(
                onCode = model::qrRegister,
                onBack = onBack,
                onPickImage = pickImage
            )

            // Done decodes the whole bitmap, not just the part dragged into view; a miss shows the
            // not-found toast and sends nothing.
            ScannerType.ScannerImage -> ImageScanner(
                image = image.value,
                onBack = onBack,
                onDone = {
                    val code = image.value?.let { decodeQr(it) }
                    if (code != null) model.qrRegister(code) else showMessage(context, "QR-код не найден")
                },
                onPickImage = pickImage,
                onCamera = { scannerType.value = ScannerType.ScannerCamera }
            )
        }

        // Drawn after the scanner inside the Box, so each overlay sits on top of it.
        when (val state = result.value) {
            is Resource.Loading -> SpinnerLoading()
            is Resource.Error -> LaunchedEffect(state) {
                state.message?.let { showMessage(context, it) }
            }

            is Resource.Success -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Colors.darkRalmevan)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column's opaque background covers the scanner, so after acceptance only this
                // text and the button that runs onBack remain.
                Text(text = "Код принят", style = CustomTextStyles.textWhite17W600)
                CustomButton(
                    onClick = onBack,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    content = ComposableSingletonsQrScreen.acceptedDoneLabel
                )
            }

            null -> {}
        }
    }
}

/**
 * Shows the live camera scanner once camera permission is held; the back and pick-image buttons
 * work either way.
 */
@Composable
private fun CameraScanner(
    onCode: (String) -> Unit,
    onBack: () -> Unit,
    onPickImage: () -> Unit,
) {
    val context = LocalContext.current
    // Read once on first composition; after that, only the permission callback updates it.
    val granted = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        granted.value = it
    }
    // Asks once per entry into composition; a denial leaves the camera area empty with only the
    // buttons.
    LaunchedEffect(Unit) {
        if (!granted.value) permission.launch(Manifest.permission.CAMERA)
    }
    // The scanner reports the same code on every frame; each new code is sent once.
    val lastCode = remember { mutableStateOf<String?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        if (granted.value) {
            // Created only after permission is granted and kept while this branch stays composed;
            // the decode callback is attached once here, with the onCode captured at that time.
            val view = remember {
                BarcodeView(context).apply {
                    // Limits decoding to QR codes, so other barcodes never reach onCode.
                    decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
                    decodeContinuous { r ->
                        if (r.text != null && r.text != lastCode.value) {
                            lastCode.value = r.text
                            onCode(r.text)
                        }
                    }
                }
            }
            // Starts the camera preview when the view enters composition; the returned
            // BarcodeViewDisposable(view) is the result whose dispose runs when it leaves or view
            // changes.
            DisposableEffect(view) {
                view.resume()
                BarcodeViewDisposable(view)
            }
            // The factory returns the remembered view, so recomposition never builds a second
            // BarcodeView.
            AndroidView(factory = { view }, modifier = Modifier.fillMaxSize())
        }
        IconButton(onClick = onBack, modifier = Modifier.padding(8.dp), content = ComposableSingletonsQrScreen.cameraBackIcon)
        CustomButton(
            onClick = onPickImage,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(24.dp),
            content = ComposableSingletonsQrScreen.pickImageLabel
        )
    }
}

@Composable
private fun ImageScanner(
    image: Bitmap?,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onPickImage: () -> Unit,
    onCamera: () -> Unit,
) {
    // Drag offsets in pixels from the centred position. They persist when another image is picked,
    // since this composable stays composed in image mode.
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }

    Box(modifier = Modifier.fillMaxSize()) {
        image?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
                    .pointerInput(Unit) {
                        // Installed once (key Unit) and handed both offset states; the offset
                        // modifier reads them at placement, and moving the image never changes
                        // what decodeQr later receives.
                        detectDragGestures(onDrag = ImageScannerDrag(offsetX, offsetY))
                    }
            )
        }
        IconButton(onClick = onBack, modifier = Modifier.padding(8.dp), content = ComposableSingletonsQrScreen.imageBackIcon)
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            CustomButton(onClick = onDone, modifier = Modifier.fillMaxWidth(), content = ComposableSingletonsQrScreen.imageDoneLabel)
            CustomButton(onClick = onPickImage, modifier = Modifier.fillMaxWidth(), content = ComposableSingletonsQrScreen.pickOtherImageLabel)
            CustomButton(onClick = onCamera, modifier = Modifier.fillMaxWidth(), content = ComposableSingletonsQrScreen.scanCameraLabel)
        }
    }
}

/**
 * Null when the resolver has no stream for the uri or BitmapFactory cannot decode it; use closes
 * the stream either way.
 */
private fun loadBitmap(context: Context, uri: Uri): Bitmap? =
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

/**
 * The text of the QR code in the image, or null when none is found.
 */
internal fun decodeQr(bitmap: Bitmap): String? {
    // One ARGB int per pixel, so a 1080×1920 bitmap needs 2,073,600 entries.
    val pixels = IntArray(bitmap.width * bitmap.height)
    // The stride equals the width, so rows are packed back to back from index 0.
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // The reader works on luminance; HybridBinarizer below turns it into black and white using
    // local thresholds.
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    // Only QR is tried, and TRY_HARDER spends more time searching the single still image.
    val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
        DecodeHintType.TRY_HARDER to true
    )
    return try {
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
    } catch (e: ReaderException) {
        null
    }
}

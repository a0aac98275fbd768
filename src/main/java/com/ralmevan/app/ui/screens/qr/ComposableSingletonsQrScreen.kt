/*
 * Holds the fixed icons and button labels of the QR screen as composable lambdas. Because they
 * live in an object, each lambda is built once and the same instance is handed out every time.
 * Labels resolve their text through stringResource when they compose, so they follow the current
 * resources.
 */
package com.ralmevan.app.ui.screens.qr

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralmevan.app.R

object ComposableSingletonsQrScreen {
    internal val cameraBackIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "", tint = Color.White)
    }

    /**
     * The RowScope receiver lets each label fill a button's row-shaped content slot directly.
     */
    internal val acceptedDoneLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_done))
    }

    internal val pickImageLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_download_image))
    }

    /**
     * Unlike cameraBackIcon, this one draws a drawable resource instead of the Material ArrowBack
     * vector, but it is also tinted white.
     */
    internal val imageBackIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_arrow_back), "", tint = Color.White)
    }

    /**
     * This shows the same label as acceptedDoneLabel but is a separate value, so editing one leaves
     * the other unchanged.
     */
    internal val imageDoneLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_done))
    }

    /**
     * This label and pickOtherImageLabel each read a different string resource, so changing the
     * wording of one does not change the other.
     */
    internal val scanCameraLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_scan_camera))
    }

    internal val pickOtherImageLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_download_other_image))
    }
}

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

/**
 * Each lambda is built once and held here, so every use gets the same instance. None captures
 * state, so all of them can be shared.
 */
object ComposableSingletonsQrScreen {
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "", tint = Color.White)
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_done))
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_download_image))
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_arrow_back), "", tint = Color.White)
    }

    /**
     * This shows the same label as lambda-2 but is a separate value, so editing one leaves the
     * other unchanged.
     */
    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_done))
    }

    internal val `lambda-6`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_scan_camera))
    }

    internal val `lambda-7`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.qr_download_other_image))
    }
}

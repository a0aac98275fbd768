/*
 * Fixed list of main-screen entries that open webview pages, built from string and drawable
 * resource ids; JvmName sets the name of the JVM class holding this top-level value.
 */
@file:JvmName("WebViewItemKt")

package com.ralmevan.app.ui.screens.main

import com.ralmevan.app.R
import com.ralmevan.app.ui.screens.webview.WebviewContent

/**
 * Entries keep this order; the contacts entry opens WebviewContent.About.
 */
val webViewList: List<WebViewItem> = listOf(
    WebViewItem(
        R.string.main_screen_privacy_policy_title,
        R.string.main_screen_privacy_policy_description,
        R.drawable.ic_privacy_policy,
        WebviewContent.Politics
    ),
    WebViewItem(
        R.string.main_screen_delivery_title,
        R.string.main_screen_delivery_description,
        R.drawable.ic_delivery_icon,
        WebviewContent.Delivery
    ),
    WebViewItem(
        R.string.main_screen_contacts_title,
        R.string.main_screen_contacts_description,
        R.drawable.ic_contacts_icon,
        WebviewContent.About
    )
)

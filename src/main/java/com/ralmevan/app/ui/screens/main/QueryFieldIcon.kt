/*
 * Draws a magnifier icon that submits the current query text to queryClick when tapped.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ralmevan.app.R

@Composable
fun QueryFieldIcon(query: MutableState<String>, queryClick: (String) -> Unit) {
    Icon(
        painter = painterResource(id = R.drawable.ic_magnifier),
        contentDescription = null,
        modifier = Modifier.clickable {
            // The state is read at tap time, so the latest typed text is sent. An empty query is
            // never submitted.
            if ((query.value).length > 0) {
                queryClick(query.value)
            }
        }
    )
}

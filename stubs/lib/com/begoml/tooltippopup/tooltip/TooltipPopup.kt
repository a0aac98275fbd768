// Stand-in for com.begoml.tooltippopup.tooltip.TooltipPopup (begoml tooltippopup library): a tapped
// anchor that shows its tooltip content in a popup beside it until tapped again or dismissed.
package com.begoml.tooltippopup.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Draws [requesterView] with a tap handler; while [isVisible] allows it, a tap opens [tooltipContent]
 * in a popup on a dark rounded ground below the anchor (above it when there is no room below).
 */
@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    requesterView: @Composable (Modifier) -> Unit,
    tooltipContent: @Composable () -> Unit,
) {
    var shown by remember { mutableStateOf(false) }
    Box {
        requesterView(modifier.clickable { shown = !shown })
        if (isVisible && shown) {
            Popup(popupPositionProvider = BelowAnchor, onDismissRequest = { shown = false }) {
                Box(Modifier.background(Color(0xF0333333), RoundedCornerShape(8.dp))) {
                    tooltipContent()
                }
            }
        }
    }
}

/** The same tooltip with [content] as its anchor. */
@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    tooltipContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    TooltipPopup(modifier, isVisible, { anchorModifier -> Box(anchorModifier) { content() } }, tooltipContent)
}

private object BelowAnchor : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val x = (anchorBounds.center.x - popupContentSize.width / 2)
            .coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width))
        val y = if (anchorBounds.bottom + popupContentSize.height <= windowSize.height) anchorBounds.bottom
        else maxOf(0, anchorBounds.top - popupContentSize.height)
        return IntOffset(x, y)
    }
}

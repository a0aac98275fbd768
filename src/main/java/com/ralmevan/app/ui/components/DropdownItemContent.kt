/*
 * Adapts a four-argument item content lambda into three-argument row content by fixing the item
 * and forwarding change flags.
 */
package com.ralmevan.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal class DropdownItemContent internal constructor(
    private val dropDownItemContent: Function4<RowScope, Any, Composer, Int, Unit>,
    private val item: Any,
    private val dirty: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        dropdownMenuItem: RowScope,
        composer: Composer,
        flags: Int
    ) {
        var changed = flags
        // If no bit under mask 14 is set, nothing is known about the scope, so the composer is
        // asked: 4 means changed, 2 unchanged.
        if (flags and 14 == 0) {
            changed = flags or if (composer.changed(dropdownMenuItem)) 4 else 2
        }
        // The body is skipped only when flags masked by 91 equal 18 and the composer is skipping;
        // flags 18 qualify, flags 20 give 16 and do not.
        if (changed and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Keeps the scope bits and merges bits shifted out of dirty for the other arguments.
        this.dropDownItemContent.invoke(
            dropdownMenuItem,
            this.item,
            composer,
            changed and 14 or ((dirty shr 9 and 8) shl 3) or (dirty shr 12 and 896)
        )
    }
}

// Stands in for androidx.paging.compose.items(LazyPagingItems), which paging-compose no longer ships.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * One list item per slot of [items]; reading a slot makes Paging load around it, and a slot not yet
 * loaded is passed as null.
 */
fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(value: T?) -> Unit
) {
    items(count = items.itemCount) { index ->
        itemContent(items[index])
    }
}

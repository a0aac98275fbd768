/*
 * Opens the image slider activity for a product, starting at the page the pager is showing. It
 * keeps the product, a context to launch from and the pager state, and reads the page only when
 * invoked.
 */
package com.ralmevan.app.ui.screens.catalog.description

import android.content.Context
import android.content.Intent
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.ralmevan.app.images_slider.ImagesSliderActivity
import com.ralmevan.app.main.api.responses.Product

@OptIn(ExperimentalPagerApi::class)
internal class OpenImagesSliderAction(
    private val product: Product,
    private val context: Context,
    private val state: PagerState,
) : () -> Unit {
    override fun invoke() {
        // If the product id is null, no intent is built and the call does nothing.
        product.id?.let {
            val intent =
                Intent(
                    context,
                    ImagesSliderActivity::class.java,
                )
            intent.putExtra("arg-product-id", it)
            // This is read at click time, so if the pager is showing its third image, 2 is sent.
            intent.putExtra("arg-position", state.currentPage)
            context.startActivity(intent)
        }
    }
}

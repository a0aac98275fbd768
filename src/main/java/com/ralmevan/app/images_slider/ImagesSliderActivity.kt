/*
 * Shows a product's images full-screen in a pager. onCreate hands the intent's product id to
 * ImagesSliderViewModel. While the activity is started, it collects the view model's product
 * state: loading and error states toggle a spinner and an error view, and a loaded product's image
 * URLs become ImagesAdapter pages, opened at the requested position.
 */
package com.ralmevan.app.images_slider

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.ralmevan.app.R
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.databinding.ActivityImagesSliderBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class ImagesSliderActivity : Hilt_ImagesSliderActivity() {
    /**
     * Binds to the activity's content view, so it is usable only after setContentView below.
     */
    internal val binding: ActivityImagesSliderBinding by viewBinding(ActivityImagesSliderBinding::bind)
    private val viewModel: ImagesSliderViewModel by viewModels()

    companion object {
        const val ARG_PRODUCT_ID = "arg-product-id"
        const val ARG_POSITION = "arg-position"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_images_slider)

        val productId = intent.extras?.getString(ARG_PRODUCT_ID)
        viewModel.submitProductId(productId)

        // Bundle.getInt returns 0 for a missing key, so this is null only when the intent has no
        // extras.
        val position = intent.extras?.getInt(ARG_POSITION)

        binding.back.setOnClickListener {
            finish()
        }

        lifecycleScope.launchWhenStarted {
            viewModel.product.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        binding.spinner.visibility = View.VISIBLE
                        binding.error.visibility = View.GONE
                    }
                    is Resource.Error -> {
                        binding.spinner.visibility = View.GONE
                        binding.error.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.spinner.visibility = View.GONE
                        binding.error.visibility = View.GONE
                        val photos = resource?.data?.images?.mapNotNull {
                            it.url
                        } ?: return@collectLatest

                        val pager = binding.pager
                        // Each loaded emission builds a new adapter, and the pager position is
                        // applied again below.
                        pager.adapter = ImagesAdapter(Glide.with(pager), photos)

                        if (position != null) {
                            pager.currentItem = position
                        }
                    }
                }
            }
        }
    }
}

/*
 * PagerAdapter that inflates one page per url on demand and uses the page's root view as its key.
 */
package com.ralmevan.app.images_slider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager
import com.ralmevan.app.databinding.ItemCatalogueDescriptionImageBinding

/**
 * One zoomable page per image url, loaded with the given Glide request manager.
 */
class ImagesAdapter(
    private val requestManager: RequestManager,
    private val urls: List<String>,
) : PagerAdapter() {

    override fun getCount(): Int = urls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Not attached during inflation, because instantiateItem adds the root itself a few lines
        // later.
        val binding = ItemCatalogueDescriptionImageBinding.inflate(LayoutInflater.from(container.context), container, false)
        requestManager.load(urls[position]).into(binding.image)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Matches by identity, which works because instantiateItem returns the very root view it
     * added.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}

/*
 * Drives the catalog UI as a signed-in user and checks each action against the server's cart
 * counts, so a pass means the app's calls reached the server and not only the screen. Both tests
 * reach the watches category through openWatches. waitFor wraps every server check in a 10-second
 * poll that lets Compose settle before each look. The init block empties this phone's cart before
 * each test, so every count starts at zero.
 */
package com.ralmevan.app.catalog

import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppTest
import com.ralmevan.app.basket.fillCart
import com.ralmevan.app.images_slider.ImagesSliderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The catalog's basket and product jobs for a signed-in user. */
@Config(qualifiers = "w400dp-h1400dp")
class CatalogSignedInTest : AppTest() {
    /**
     * Every cart count below is read for this phone.
     */
    override val phone = "+7 900 300-00-01"

    init {
        server.fillCart(phone) // each run starts from an empty cart
    }

    private fun openWatches() {
        waitForText("Часы")
        compose.onNodeWithText("Часы").performClick()
        waitForText("Aviere")
    }

    /**
     * Polls for up to 10 s; waitForIdle runs before each try, so the check sees what the last
     * click sent.
     */
    private fun waitFor(what: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); what() }

    /** The basket icon on a card puts the product into the server's cart and, after a product page and back, takes it out again. */
    @Test
    fun basketToggleOnCard() {
        openWatches()
        // The card's basket icon is the node with an empty content description that sits beside
        // the text containing Aviere. The unmerged tree is searched (the second argument), so the
        // icon is a node of its own. The same node is clicked again after the round trip.
        val icon = compose.onNode(hasContentDescriptionExactly("") and hasAnySibling(hasText("Aviere", substring = true)), true)
        icon.performClick()
        waitFor { server.cartCount("prod-01", phone) == 1 }
        compose.onNodeWithText("Часы-кукушка", substring = true).performClick()
        waitForText("при оплате баллами")
        // Back goes through the dispatcher on the UI thread, as the system back button would. The
        // catalog list then returns and the icon found above is still the one clicked.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("Aviere")
        icon.performClick()
        // A second click on the same icon takes the product out again, so the count falls from 1
        // to 0.
        waitFor { server.cartCount("prod-01", phone) == 0 }
    }

    /** The product page (prices, tooltip, HTML description, add and stepper) and its image slider. */
    @Test
    fun productPageAndImageSlider() {
        openWatches()
        compose.onNodeWithText("Часы-кукушка", substring = true).performClick()
        waitForText("при оплате баллами")
        listOf("Часы-кукушка «Лесная сказка»", "7 490 ₽", "8 990 ₽", "6 990 ₽").forEach { compose.onNodeWithText(it).assertExists() }
        // The clickable node beside the 6 990 price opens the tooltip, and its text 'Цена с
        // баллами' shows that it opened.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("6 990", substring = true)), true).performClick()
        waitForText("Цена с баллами")
        // The description is loaded as HTML data into the window's only WebView; single() fails if
        // there is none or more than one.
        val html = shadowOf(compose.activity.window.decorView.webViews().single()).lastLoadDataWithBaseURL.data
        assertTrue(html, "Артикул: RL-001003" in html)

        compose.onNodeWithText("В КОРЗИНУ").performClick()
        waitFor { server.cartCount("prod-03", phone) == 1 }
        // The stepper buttons also carry an empty description. The counts 1→2→1 show that index 1
        // adds and index 0 removes.
        val stepper = compose.onAllNodes(hasContentDescriptionExactly("") and hasClickAction())
        stepper[1].performClick()
        waitFor { server.cartCount("prod-03", phone) == 2 }
        compose.onNodeWithText("2").assertExists()
        stepper[0].performClick()
        waitFor { server.cartCount("prod-03", phone) == 1 }

        // The first clickable node inside a scrollable list is the product image, and clicking it
        // must start ImagesSliderActivity.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())).onFirst().performClick()
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(ImagesSliderActivity::class.java.name, intent.component?.className)
        // Robolectric records the intent but does not launch it, so the slider is built from it by
        // hand. Once the main looper is drained, its pager must hold the product's two images.
        val slider = Robolectric.buildActivity(ImagesSliderActivity::class.java, intent).setup().get()
        waitFor { shadowOf(Looper.getMainLooper()).idle(); slider.binding.pager.adapter?.count == 2 }
    }

    private fun android.view.View.webViews(): List<WebView> =
        if (this is WebView) listOf(this)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } }.orEmpty()
}

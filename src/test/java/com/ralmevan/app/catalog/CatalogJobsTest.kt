package com.ralmevan.app.catalog

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppTest
import org.junit.Test
import org.robolectric.annotation.Config

/** The catalog's jobs for a guest, from the home screen on. */
@Config(qualifiers = "w400dp-h1400dp")
class CatalogJobsTest : AppTest() {

    /** C1: a category's sub-categories and products; a sub-category is a level down, back goes up. */
    @Test
    fun browseCategoryAndBackUp() {
        waitForText("Часы")
        compose.onNodeWithText("Часы").performClick()
        waitForText("Наручные часы")
        waitForText("Смарт-часы")
        compose.onNodeWithText("Наручные часы").performClick()
        waitForText("Восток Амфибия")
        compose.onNodeWithText("Настенные часы", substring = true).assertDoesNotExist()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitForText("Настенные часы")
        compose.onNodeWithText("Часы").assertExists()
    }
}

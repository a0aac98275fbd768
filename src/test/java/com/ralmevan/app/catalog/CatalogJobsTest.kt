/*
 * Tests the catalog as a guest: the home screen, category pages, search, the filter sheet and the
 * adult disclaimer. tap waits for a text and clicks it. gone waits until no node in the unmerged
 * tree contains the text, even as a substring. back goes through the activity's back dispatcher.
 * The disclaimer test also reruns the app's process-start observer and reads the app's SQLite
 * database to check that the stored answers are cleared.
 */
package com.ralmevan.app.catalog

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralmevan.app.AppTest
import com.ralmevan.app.SquidApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The catalog's jobs for a guest, from the home screen on (a tall screen shows every tile). */
@Config(qualifiers = "w400dp-h1400dp")
class CatalogJobsTest : AppTest() {

    private fun tap(text: String) {
        // onNodeWithText below needs exactly one match, so tap suits texts that appear once.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
    }
    private fun gone(text: String) = compose.waitUntil(10_000) {
        // Substring matching on the unmerged tree catches the text inside longer labels and in
        // child nodes, so gone waits until the text has left every node.
        compose.onAllNodes(hasText(text, substring = true), true).fetchSemanticsNodes().isEmpty()
    }
    /**
     * Goes through the activity's back dispatcher, so back handlers registered there receive it as
     * they would from the system button.
     */
    private fun back() = compose.activity.onBackPressedDispatcher.onBackPressed()

    /** A category lists its sub-categories and products; a sub-category goes a level down, back up. */
    @Test
    fun browseCategoryAndBackUp() {
        val mark = server.requests.size
        waitForText("Часы")
        tap("Часы")
        waitForText("Наручные часы")
        waitForText("Смарт-часы")
        tap("Наручные часы")
        waitForText("Восток Амфибия")
        // The sibling Настенные часы must leave the screen, so only the chosen sub-category's
        // level is shown.
        gone("Настенные часы")
        // The product query names the sub-category and asks for pages of 50.
        assertTrue(server.requests.drop(mark).any { "CategoryId=cat-wrist" in it && "MaxResultCount=50" in it })
        back()
        waitForText("Настенные часы")
    }

    /** Typing in the search field of a category leaves only the matching products, or says nothing was found. */
    @Test
    fun searchShowsOnlyMatches() {
        waitForText("Часы")
        tap("Часы")
        waitForText("Наручные часы")
        tap("Наручные часы")
        gone("Настенные часы")
        waitForText("Восток Амфибия")
        // The first editable node is the category's search field. Replacing its text filters the
        // list without any IME action.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("смарт")
        gone("Восток Амфибия")
        waitForText("Смарт-часы «Пульс 2»")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("будильник")
        waitForText("Ничего не найдено")
    }

    /** A price limit and a sort order change the grid; a price out of range gets the app's snackbar; reset brings all back. */
    @Test
    fun filterSheetPriceSortingApplyReset() {
        waitForText("Часы")
        tap("Часы")
        waitForText("Восток Амфибия")
        compose.onNodeWithContentDescription("Filter").performClick()
        waitForText("Сортировать по:")
        // The second editable node in the sheet is the maximum price.
        val maxPrice = compose.onAllNodes(hasSetTextAction())[1]
        maxPrice.performTextReplacement("200000")
        // The IME action submits the typed price. 200000 is above the 100 000 ₽ limit, so the
        // out-of-range snackbar follows.
        maxPrice.performImeAction()
        waitForText("Цена должна быть от 0 ₽ до 100 000 ₽")
        gone("Цена должна быть") // the snackbar's pane title can't be merged into the sheet's nodes while shown
        maxPrice.performTextReplacement("5000")
        maxPrice.performImeAction()
        // The second selectable sort option. The check below shows it orders by price descending:
        // 3 990 ₽ is placed before 2 190 ₽.
        compose.onAllNodes(isSelectable())[1].performClick()
        tap("ПРИМЕНИТЬ")
        waitForText("Заря")
        gone("Восток Амфибия")
        // Order in the grid is read from positions, by comparing the left edges of the two cards.
        val zarya = compose.onNodeWithText("Заря", substring = true).fetchSemanticsNode().boundsInRoot
        val aviere = compose.onNodeWithText("Aviere", substring = true).fetchSemanticsNode().boundsInRoot
        assertTrue("3 990 ₽ comes before 2 190 ₽", zarya.left < aviere.left)
        compose.onNodeWithContentDescription("Filter").performClick()
        tap("Сбросить")
        waitForText("Восток Амфибия")
    }

    /** An adult category asks once per process; "+18" lets through; a cold start asks again. */
    @Test
    fun adultDisclaimerAskedOncePerProcess() {
        val disclaimer = "старше 18 лет"
        // Waiting for the parent title to leave makes the disclaimer check that follows apply to
        // the wine page.
        fun openWine() {
            tap("Вино и коньяк")
            gone("Напитки 18+") // the parent's title
        }
        waitForText("Напитки 18+")
        tap("Напитки 18+")
        waitForText(disclaimer)
        tap("+18")
        waitForText("Вино и коньяк")
        openWine()
        // The child category asks again after the parent's answer, so each adult category asks on
        // its own.
        waitForText(disclaimer)
        tap("+18")
        waitForText("Кубань")
        back()
        waitForText("Напитки 18+")
        openWine()
        waitForText("Кубань")
        // A second visit to the same category in the same process asks nothing.
        compose.onNodeWithText(disclaimer, substring = true).assertDoesNotExist()
        back()
        waitForText("Напитки 18+")
        // A cold start runs the per-process housekeeping again, which forgets the answers.
        (compose.activity.application as SquidApplication).appStateObserver.onCreate(ProcessLifecycleOwner.get())
        // The AdultDisclaimerSeen table is read straight from the app's database file.
        val db = compose.activity.getDatabasePath("ralmevanDB").path
        compose.waitUntil(10_000) {
            compose.waitForIdle()
            // Each check opens a new read-only connection, so it sees what the app has committed.
            // Zero rows means the answers are forgotten.
            SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use { DatabaseUtils.queryNumEntries(it, "AdultDisclaimerSeen") } == 0L
        }
        openWine()
        waitForText(disclaimer)
    }

    /** Home taps: a banner opens what it points to, the adult tile asks first and its cross goes back. */
    @Test
    fun homeBannerAndAdultTile() {
        waitForText("Напитки 18+")
        // A clickable node nested in another clickable node is taken as the banner. The first one
        // is tapped once any have loaded.
        compose.waitUntil(10_000) { compose.onAllNodes(hasClickAction() and hasParent(hasClickAction())).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasClickAction() and hasParent(hasClickAction())).onFirst().performClick()
        waitForText("Самовар электрический 3 л")
        back()
        waitForText("Напитки 18+")
        tap("Напитки 18+")
        waitForText("старше 18 лет")
        // The disclaimer's close control is found by its content description close. It returns to
        // the home screen, where ПОЛУЧИТЬ СКИДКУ shows.
        compose.onNodeWithContentDescription("close").performClick()
        waitForText("ПОЛУЧИТЬ СКИДКУ")
    }
}

/*
 * Builds the app's root Compose UI and the shared top and bottom bars its screens use. SquidApp
 * collects the current account from its view model, creates the navigation controller and its
 * top-level navigation wrapper, and watches the current back stack entry. From the account type
 * and the current route it sets two remembered values, bottom bar visibility and status bar color.
 * It then pushes the color to the system UI controller and passes the visibility, navigation and
 * account into a Scaffold's bottom bar. The top bar variants differ in title source, text style,
 * padding and container color.
 */
package com.ralmevan.app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.navigation.SquidTopLevelNavigation
import com.ralmevan.app.navigation.TopLevelDestination
import com.ralmevan.app.ui.screens.adult.AdultDisclaimerDestination
import com.ralmevan.app.ui.screens.qr.QrDestination
import com.ralmevan.app.ui.screens.signinsignup.signin.SignInDestination
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import com.ralmevan.app.ui.themes.MainTheme
import timber.log.Timber

@Composable
fun SquidApp(
    viewModel: SquidAppViewModel = hiltViewModel(),
) {
    MainTheme {
        // Each new account value recomposes this function, so bar visibility and status bar color
        // are derived again.
        val account by viewModel.account.collectAsState()
        val navController = rememberNavController()
        // Keyed on the controller, so the wrapper is rebuilt only when a different controller is
        // returned.
        val navigation = remember(navController) { SquidTopLevelNavigation(navController) }

        val systemUiController = rememberSystemUiController()

        // Held as state, so every navigation recomposes and re-runs the route checks below.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentDestination: NavDestination? = navBackStackEntry?.destination
        // The values persist through rememberSaveable and are written through their value property
        // on each recomposition, so the bars follow the newest route.
        val bottomBarVisible = rememberSaveable { bottomBarStateInit()}
        val statusBarColor = rememberSaveable { systemBarsColorInit() }

        // Bottom bar visibility and status bar color depend on the account type and the current route
        when(account){
            is Account.DemoAccount -> {
                // A null entry or route matches no destination and falls to the final branch,
                // which shows the bottom bar with the red status bar.
                val currentPage = navBackStackEntry?.destination?.route
                // Demo accounts hide the bottom bar and use a white status bar on the sign-in and
                // adult disclaimer routes only.
                if (currentPage == SignInDestination.destination) {
                    bottomBarVisible.value = false
                    statusBarColor.value = Colors.white.toArgb()
                } else if (currentPage == AdultDisclaimerDestination.destination) {
                    bottomBarVisible.value = false
                    statusBarColor.value = Colors.white.toArgb()
                } else {
                    bottomBarVisible.value = true
                    statusBarColor.value = Colors.redRalmevan.toArgb()
                }
            }
            is Account.Authorized -> {
                val currentPage = navBackStackEntry?.destination?.route
                Timber.d("===:${currentPage}")
                // Authorized accounts match the QR route through its route property and get the
                // dark status bar, while the adult disclaimer route gets the white one.
                if (navBackStackEntry?.destination?.route == QrDestination.route) {
                    bottomBarVisible.value = false
                    statusBarColor.value = Colors.darkRalmevan.toArgb()
                } else if (navBackStackEntry?.destination?.route == AdultDisclaimerDestination.destination) {
                    bottomBarVisible.value = false
                    statusBarColor.value = Colors.white.toArgb()
                } else {
                    // These writes run only after this composition succeeds, unlike the direct
                    // writes in the other branches.
                    SideEffect {
                        bottomBarVisible.value= true
                        statusBarColor.value = Colors.redRalmevan.toArgb()
                    }
                }
            }
        }


        // Runs after every successful composition and turns the stored ARGB int back into a Color
        // before applying it, so the system bar tracks the value chosen above.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = Color(statusBarColor.value)
            )
        }

        // The bottom bar slot receives the visibility holder itself rather than a boolean, and the
        // content receives the Scaffold's inner padding so screens can avoid the bar.
        Scaffold(
            bottomBar = {
                squidAppBottomBars(
                    bottomBarVisible = bottomBarVisible,
                    navigation = navigation,
                    destination = currentDestination,
                    account = account
                )
            },
            contentColor = Colors.white,
            content = { innerPadding ->
                squidAppContent(
                    navController = navController,
                    innerPadding = innerPadding
                )
            }
        )
    }
}

/**
 * Takes the title as a string resource id and resolves it with stringResource, showing it on one
 * line with an ellipsis on a red bar; the back button appears only when iconNavigationVisibility
 * is true and calls onBackClick.
 */
@Composable
fun SquidTopBar(
    title: Int,
    iconNavigationVisibility: Boolean = false,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    CenterAlignedTopAppBar(
        title = {
            Text(
               text = stringResource(id = title),
                style = CustomTextStyles.textWhite17W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (iconNavigationVisibility) {
                IconButton(onClick = { onBackClick() }) {
                    intTopBarBackIcon()
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Colors.redRalmevan
        )
    )
}

/**
 * Same red bar as the resource-id version, but takes the title text directly and adds 8 dp of
 * start padding to it.
 */
@Composable
fun SquidTopBar(
    title: String,
    iconNavigationVisibility: Boolean = false,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    CenterAlignedTopAppBar(
        title = {
            Text(
               text = title,
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTextStyles.textWhite17W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (iconNavigationVisibility) {
                IconButton(onClick = { onBackClick() }) {
                    stringTopBarBackIcon()
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Colors.redRalmevan
        )
    )
}

/**
 * Shows black title text on a white bar; it has no modifier or actions parameters, so callers can
 * only set the title and the back button.
 */
@Composable
fun SquidWhiteTopBar(
    title: String,
    iconNavigationVisibility: Boolean = false,
    onBackClick: () -> Unit = {},
) {
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTextStyles.textBlack17W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        navigationIcon = {
            if (iconNavigationVisibility) {
                IconButton(onClick = { onBackClick() }) {
                    whiteTopBarBackIcon()
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Colors.white
        )
    )
}

/**
 * Wraps a BottomNavigation in a white Surface and passes the item rendering to
 * squidBottomNavItems. The navigation callback receives the chosen destination together with the
 * account, so navigation can depend on the account type.
 */
@Composable
internal fun SquidBottomBar(
    onNavigateToTopLevelDestination: (TopLevelDestination, Account) -> Unit,
    currentDestination: NavDestination?,
    account: Account
) {
    Surface(
        color = Colors.white
    ) {
        BottomNavigation (
            contentColor = Colors.white,
        ) {
            squidBottomNavItems(
                currentDestination = currentDestination,
                onNavigateToTopLevelDestination = onNavigateToTopLevelDestination,
                account = account
            )
        }
    }
}

/**
 * Renders the preview content inside the app theme on a Pixel 6 Pro frame, without system UI or
 * background.
 */
@Preview (
    name = "Custom Layout", device = "frame:Pixel 6 Pro,",
    showSystemUi = false, showBackground = false
)
@Composable
fun Preview() {
    MainTheme {
        squidAppPreviewContent()
    }
}

/*
 * Keeps composable lambdas as fields of one object, so each is built once and the same instance is
 * reused on every composition. Three are small pieces of UI content, and the fourth renders the
 * whole HomeScreen from a generated list of projects with callbacks that do nothing.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrino.core.ads.ui.native_.NativeAdLayoutScope
import com.elrino.core.ads.ui.native_.NativeAdUiState
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsColor
import com.zenbenix.simplescan.scanpdf.ui.theme.SourceSans3
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsHomeScreen {
    /**
     * Because the ColumnScope receiver is required, this must be passed to a slot that runs it
     * inside a column.
     */
    internal val `lambda-1`: @Composable() (ColumnScope.() -> Unit) =
        @Composable {
            Text(
                text = stringResource(id = R.string.text_content_delete_page),
                style =
                    TextStyle(
                        color = DsColor.Semantic.S1,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = SourceSans3,
                        lineHeight = 26.sp,
                    ),
            )
        }

    /**
     * A null contentDescription makes accessibility services skip the icon.
     */
    internal val `lambda-2`: @Composable() (() -> Unit) =
        @Composable {
            Icon(
                painter = painterResource(id = com.elrino.core.processing.image.R.drawable.ic_home_fab_camera),
                contentDescription = null,
                modifier = Modifier.size(31.dp),
            )
        }

    /**
     * This has the same body as the lambda in ComposableSingletonsFileHomeNativeAd, and the ad
     * state parameter is likewise unused.
     */
    internal val `lambda-3`: @Composable() (NativeAdLayoutScope.(NativeAdUiState) -> Unit) =
        @Composable {
            FileHomeNativeAd()
        }

    internal val `lambda-4`: @Composable() (() -> Unit) =
        @Composable {
            // List(50) passes the indices 0 to 49, so the ids run from "0" to "49" and are
            // distinct, while every item shares the same name and creation time.
            val recentFiles =
                List(50) {
                    // The creation time is converted with the device's time zone, so the stored
                    // instant changes with that setting.
                    HomeUiState.RecentItem.PdfProjectWrapper(
                        PdfProject(
                            ProjectId(it.toString()),
                            name = "Untitled 10-23-2023",
                            createdAt = LocalDateTime(2023, 10, 3, 8, 16).toInstant(TimeZone.currentSystemDefault()),
                        ),
                    )
                }
            // toPersistentList gives the immutable collection the screen expects, and every click
            // handler here is empty.
            com.zenbenix.simplescan.scanpdf.ui.home.HomeScreen(
                recentProjects = recentFiles.toPersistentList(),
                onFileItemClick = { _, _ -> },
                onClickScanMode = {},
                onMenuOptionClick = { _, _ -> },
                onFabScanClick = {},
                onOpenSubscriptionClick = {},
                onSettingClick = {},
            )
        }
}

/*
 * Builds a standalone screen that shows the lucky prize result and modal contents filled with
 * sample data, so their layouts can be checked without a live campaign. The activity only sets the
 * screen composable as its content. The screen keeps three pieces of Compose state: which view to
 * show, the ticket count and the language. Buttons in a control panel at the top change that
 * state. Below the panel, the chosen preview is composed under a CompositionLocalProvider that
 * swaps LocalContext and LocalConfiguration for copies set to Vietnamese or English. Each preview
 * function wraps a shared content composable in a clipped gradient box and passes it sample
 * campaign and result objects with no-op callbacks.
 */
package com.elvivan.clientapp.views.luckyprize

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.elvivan.clientapp.models.LuckyPrize
import com.elvivan.clientapp.models.LuckyPrizeCampaign
import com.elvivan.clientapp.models.LuckyPrizeResult
import java.util.Locale

/**
 * Debug activity for previewing Lucky Prize dialogs (Win/Lose/Modal).
 */
internal class LuckyPrizeDebugActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No intent extras or saved state are read here. Every preview input comes from the
        // composable's own remember state, so recreating the activity resets it to the win view,
        // two tickets and Vietnamese.
        setContent {
            LuckyPrizeDebugScreen()
        }
    }
}

@Composable
internal fun LuckyPrizeDebugScreen() {
    // The when block near the bottom matches these exact string keys, and so do the three state
    // buttons. A key typed differently in one place would leave the preview area empty, because
    // that when has no else branch.
    var resultState by remember { mutableStateOf("result_win") } // "result_win", "result_lose", "modal"
    // Starts at 2 and feeds both previews. The minus button stops at zero, while the plus button
    // has no upper limit, so large counts can be previewed too.
    var ticketCount by remember { mutableIntStateOf(2) }
    var isVietnamese by remember { mutableStateOf(true) } // Language toggle: true = Vietnamese, false = English

    val context = LocalContext.current
    // Builds a language-only locale. Locale compares by value, so the new instance created on each
    // recomposition still hits the remember keys below unless the toggle actually changed.
    val locale = if (isVietnamese) Locale("vi") else Locale.ENGLISH
    // Keyed on the locale, so the localized context is rebuilt only when the language flips.
    // Recompositions from ticket or view changes reuse it.
    val localizedContext = remember(locale) {
        context.createLocalizedContext(locale)
    }
    // Copies the activity's configuration before calling setLocale, so the real resources
    // configuration is never mutated. This copy is what LocalConfiguration provides to the preview
    // subtree.
    val localizedConfiguration = remember(locale) {
        android.content.res.Configuration(context.resources.configuration).apply {
            setLocale(locale)
        }
    }

    // Stacks the control panel on top and the preview area below. The panel is composed first, so
    // the preview Box's fillMaxSize only gets the height the panel leaves over.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFF333333)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Controls (simulate QA states)
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
        // The panel's own column. It sits outside the CompositionLocalProvider below, so its
        // labels use the activity's normal context, not the toggled one.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Lucky Prize Debug",
                style = MaterialTheme.typography.titleLarge,
                color = Color.Unspecified
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Language toggle (vi/en)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Language:", color = Color.Unspecified)
                // The language buttons stay enabled. The active one is marked only by the primary
                // container color, and tapping it sets the same value again, which changes
                // nothing.
                Button(
                    onClick = { isVietnamese = true },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isVietnamese) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = Color.Unspecified,
                        disabledContainerColor = Color.Unspecified,
                        disabledContentColor = Color.Unspecified
                    )
                ) {
                    // Text color is set here because contentColor is passed as Unspecified. White
                    // on the primary container marks the selected language, and black on
                    // surfaceVariant marks the other one.
                    Text(
                        text = "VI",
                        color = if (isVietnamese) Color.White else Color.Black
                    )
                }
                Button(
                    onClick = { isVietnamese = false },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (!isVietnamese) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = Color.Unspecified,
                        disabledContainerColor = Color.Unspecified,
                        disabledContentColor = Color.Unspecified
                    )
                ) {
                    Text(
                        text = "EN",
                        color = if (!isVietnamese) Color.White else Color.Black
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // State selection buttons
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each state button is disabled while its own state is showing. The one disabled
                // button therefore marks the current view, and a second tap cannot re-set the same
                // state.
                Button(
                    onClick = { resultState = "result_win" },
                    enabled = resultState != "result_win"
                ) {
                    Text("Result Win")
                }
                Button(
                    onClick = { resultState = "result_lose" },
                    enabled = resultState != "result_lose"
                ) {
                    Text("Result Lose")
                }
                Button(
                    onClick = { resultState = "modal" },
                    enabled = resultState != "modal"
                ) {
                    Text("Modal")
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Ticket count controls
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reads ticketCount directly, so the label recomposes together with the preview
                // whenever either button changes the count.
                Text("Tickets: $ticketCount", color = Color.Unspecified)
                // The guard keeps the count from going below zero. At 0, pressing minus leaves it
                // at 0, while at 2 it goes to 1.
                Button(
                    onClick = { if (ticketCount > 0) ticketCount-- }
                ) {
                    Text("-", color = Color.Unspecified)
                }
                // Has no cap, unlike the minus button.
                Button(
                    onClick = { ticketCount++ }
                ) {
                    Text("+", color = Color.Unspecified)
                }
            }
        }
        }

        // Render dialog in a tall container so you can scroll inside instead of dragging the page.
        // Provide localized context/configuration so strings follow the language toggle.
        CompositionLocalProvider(
            LocalContext provides localizedContext,
            LocalConfiguration provides localizedConfiguration
        ) {
            // Inside the provider, any string resources read through LocalContext or
            // LocalConfiguration resolve in the toggled language. verticalScroll lets a dialog
            // taller than the space left under the panel scroll in place. Because padding comes
            // after the scroll, it pads the scrolled content rather than the viewport.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // Picks one preview per key. Win and lose share ResultDialogPreview and differ
                // only in the isWin flag, while the modal takes just the ticket count.
                when (resultState) {
                    "result_win" -> {
                        // isWin = true gives the uniform 5dp shape and the sample result with
                        // prizeId 1 and no messages.
                        ResultDialogPreview(
                            isWin = true,
                            ticketCount = ticketCount
                        )
                    }
                    "result_lose" -> {
                        // isWin = false gives the asymmetric shape and the sample result with
                        // prizeId 0, which carries messages in both languages.
                        ResultDialogPreview(
                            isWin = false,
                            ticketCount = ticketCount
                        )
                    }
                    "modal" -> {
                        // The ticket count reaches the modal only through the
                        // LuckyPrizeUiState.Ready object built inside ModalPreview.
                        ModalPreview(
                            ticketCount = ticketCount
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview for Win/Lose result dialogs.
 */
@Composable
private fun ResultDialogPreview(
    isWin: Boolean,
    ticketCount: Int
) {
    // Sample gradient colors
    val gradientColors = listOf(
        Color(0xFFF04D12),
        Color(0xFFF03F14),
        Color(0xFFF13B15),
        Color(0xFFE83619),
        Color(0xFFD02824),
        Color(0xFFC2202A),
        Color(0xFFBE1E2D)
    )

    // Win: 5dp corners; lose: 10dp top-start/bottom-end, 150dp top-end/bottom-start
    val shape = if (isWin) {
        // The win card uses the same 5dp rounding as the modal box.
        RoundedCornerShape(5.dp)
    } else {
        // The large 150dp radii sit on two opposite corners (top-end and bottom-start), and the
        // small 10dp radii on the other two, giving the lose card a diagonal leaf-like outline.
        RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 150.dp,
            bottomEnd = 10.dp,
            bottomStart = 150.dp
        )
    }

    // clip comes before background, so the vertical gradient is painted only inside the chosen
    // shape. Swapping the two modifiers would paint a full rectangle behind the rounded outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                shape = shape
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = gradientColors
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Sample result data
        val sampleResult = if (isWin) {
            // prizeId 1 matches the 50K e-voucher entry in the sample campaign's prizes list,
            // whose isVoucher is true. Both message fields are null here.
            LuckyPrizeResult(
                prizeId = 1, // WIN
                winnerMessageVi = null,
                winnerMessageEn = null
            )
        } else {
            // prizeId 0 matches the non-voucher wishes entry in the sample campaign. Both language
            // variants are filled in, so the same sample works whichever language is toggled.
            LuckyPrizeResult(
                prizeId = 0, // LOSE
                winnerMessageVi = "Chúc Quý khách một năm mới an khang, thịnh vượng!\n\nQuý khách vẫn còn cơ hội quay số trúng vàng cuối chương trình bằng mã dự thưởng trong tin nhắn!\n\nChúc Quý khách may mắn!",
                winnerMessageEn = "Wishing you a prosperous new year!\n\nYou still have a chance to win gold at the end of the campaign with the lucky code in your message!\n\nGood luck!"
            )
        }

        // Sample campaign data
        val sampleCampaign = LuckyPrizeCampaign(
            havingCampaign = true,
            startDate = "01/01/2026 00:00:00",
            endDate = "28/02/2026 23:59:59",
            region = LuckyPrizeCampaign.TYPE_GIFT_OPEN,
            code = "TET",
            nameVi = "Tết 2026 - Mở bao lì xì",
            nameEn = "Tet 2026 - Open Lucky Envelope",
            descriptionVi = "Mở bao lì xì để nhận quà/coupon!",
            descriptionEn = "Open lucky envelope to receive gifts/coupons!",
            prizes = listOf(
                LuckyPrize(
                    prizeId = 0,
                    nameVi = "Câu chúc Tết",
                    nameEn = "Tet Wishes",
                    descriptionVi = "Lời chúc may mắn",
                    descriptionEn = "New Year wishes",
                    isVoucher = false
                ),
                LuckyPrize(
                    prizeId = 1,
                    nameVi = "50K e-voucher",
                    nameEn = "50K e-voucher",
                    descriptionVi = "E-voucher 50K",
                    descriptionEn = "E-voucher 50K",
                    isVoucher = true
                ),
                LuckyPrize(
                    prizeId = 2,
                    nameVi = "100K e-voucher",
                    nameEn = "100K e-voucher",
                    descriptionVi = "E-voucher 100K",
                    descriptionEn = "E-voucher 100K",
                    isVoucher = true
                )
            )
        )

        // Call the actual shared composable
        ResultSheetContentInternal(
            result = sampleResult,
            campaign = sampleCampaign,
            ticketsRemaining = ticketCount,
            onClose = { /* Preview: no-op */ },
            onContinue = { /* Preview: no-op */ }
        )
    }
}

/**
 * Preview for Modal dialog.
 */
@Composable
private fun ModalPreview(
    ticketCount: Int
) {
    // Sample gradient colors
    val gradientColors = listOf(
        Color(0xFFF04D12),
        Color(0xFFF03F14),
        Color(0xFFF13B15),
        Color(0xFFE83619),
        Color(0xFFD02824),
        Color(0xFFC2202A),
        Color(0xFFBE1E2D)
    )

    // Same colors and 5dp clip as the result card, but spread as a radial gradient from the box's
    // center instead of top to bottom. clip again comes before background, so the gradient stays
    // inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                shape = RoundedCornerShape(5.dp)
            )
            .background(
                brush = Brush.radialGradient(
                    colors = gradientColors
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Sample campaign data
        val sampleCampaign = LuckyPrizeCampaign(
            havingCampaign = true,
            startDate = "01/01/2026 00:00:00",
            endDate = "28/02/2026 23:59:59",
            region = LuckyPrizeCampaign.TYPE_GIFT_OPEN,
            code = "TET",
            nameVi = "Tết 2026 - Mở bao lì xì",
            nameEn = "Tet 2026 - Open Lucky Envelope",
            descriptionVi = "Mở bao lì xì để nhận quà/coupon!",
            descriptionEn = "Open lucky envelope to receive gifts/coupons!",
            prizes = listOf(
                LuckyPrize(
                    prizeId = 0,
                    nameVi = "Câu chúc Tết",
                    nameEn = "Tet Wishes",
                    descriptionVi = "Lời chúc may mắn",
                    descriptionEn = "New Year wishes",
                    isVoucher = false
                ),
                LuckyPrize(
                    prizeId = 1,
                    nameVi = "50K e-voucher",
                    nameEn = "50K e-voucher",
                    descriptionVi = "E-voucher 50K",
                    descriptionEn = "E-voucher 50K",
                    isVoucher = true
                ),
                LuckyPrize(
                    prizeId = 2,
                    nameVi = "100K e-voucher",
                    nameEn = "100K e-voucher",
                    descriptionVi = "E-voucher 100K",
                    descriptionEn = "E-voucher 100K",
                    isVoucher = true
                )
            )
        )

        // Call the actual shared composable (no logic duplicated)
        ModalReadyContentInternal(
            state = LuckyPrizeUiState.Ready(campaign = sampleCampaign, ticketCount = ticketCount),
            onSpinClick = { /* Preview: no-op */ },
            onLater = { /* Preview: no-op */ }
        )
    }
}

/**
 * Helper extension to create a localized context.
 */
private fun android.content.Context.createLocalizedContext(locale: Locale): android.content.Context {
    // Copies the receiver's configuration, so setLocale below never changes the receiver's own
    // resources.
    val config = android.content.res.Configuration(resources.configuration)
    config.setLocale(locale)
    // Returns a new Context whose resources use the copied configuration. The receiver context is
    // left as it was, and the screen keeps the result remembered per locale.
    return createConfigurationContext(config)
}

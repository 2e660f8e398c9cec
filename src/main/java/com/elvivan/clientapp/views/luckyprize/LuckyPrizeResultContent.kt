/*
 * Renders the result sheet shown after a lucky-prize scratch, choosing between a win layout and a
 * lose layout. ResultSheetContent looks up the result's prize in the campaign by prizeId and
 * routes to WinResultContent only when the result is lucky and that prize exists; every other
 * case, including a lucky result with no matching prize, goes to LoseResultContent. Both layouts
 * stack decorations, a top-end close icon and a centred column. Each builds an AnnotatedString by
 * finding a known phrase inside a formatted string resource and styling it, then ends with
 * ResultBottomSection for the ticket count and action buttons. The language flag isVi comes from
 * the first configured locale and is passed down to every helper.
 */
package com.elvivan.clientapp.views.luckyprize

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.LuckyPrize
import com.elvivan.clientapp.models.LuckyPrizeCampaign
import com.elvivan.clientapp.models.LuckyPrizeResult

// Hardcoded sample prize and campaign
private val freeRidePrize =
    LuckyPrize(
        1,
        "01 Chuy\u1ebfn xe mi\u1ec5n ph\u00ed",
        "01 Free ride",
        "Mi\u1ec5n ph\u00ed 1 chuy\u1ebfn xe",
        "Free 1 ride",
        true,
    )

/**
 * Sample campaign whose prize list holds only freeRidePrize; its fields are passed by position, so
 * each value's meaning follows the LuckyPrizeCampaign constructor order.
 */
private val hardcodedCampaign =
    LuckyPrizeCampaign(
        true,
        "01/01/2026 00:00:00",
        "31/01/2026 23:59:59",
        2,
        "TET2026",
        "L\u1ed9c T\u1ebft Metro Cab 2026",
        "Metro Cab Tet Lucky 2026",
        "Ch\u01b0\u01a1ng tr\u00ecnh khuy\u1ebfn m\u00e3i T\u1ebft",
        "Tet promotion program",
        listOf(freeRidePrize),
    )

/**
 * Shows the win content for a lucky result whose prize is found in the campaign,
 * otherwise the lose content.
 */
@Composable
fun ResultSheetContent(
    result: LuckyPrizeResult,
    campaign: LuckyPrizeCampaign,
    ticketsRemaining: Int,
    onClose: () -> Unit,
    onContinue: () -> Unit,
) {
    // Only the first locale in the configuration decides the language, so a device listing
    // Vietnamese second still gets the non-Vietnamese texts.
    val isVi = LocalConfiguration.current.locales[0].language == "vi"
    // A null prize list also yields a null prize, and with duplicate ids find returns the first
    // match.
    val prize = campaign.prizes?.find { it.prizeId == result.prizeId }
    val isWin = result.isLucky
    // Set only for a lucky result, so an unlucky result never shows the not-found text even though
    // its prize is usually absent.
    val prizeNotFound = result.isLucky && prize == null

    // Reaching the win branch implies prize is non-null, because prizeNotFound is false and isWin
    // is true; unlucky results and lucky ones with a missing prize both take the lose branch.
    if (isWin && !prizeNotFound) {
        WinResultContent(prize, ticketsRemaining, isVi, onClose, onContinue)
    } else {
        LoseResultContent(result, prizeNotFound, ticketsRemaining, isVi, onClose, onContinue)
    }
}

// ── Scratch result sheet ──────────────────────────────────────────────────────

@Suppress("UNUSED")
@Composable
fun ResultSheetContentInternal(
    result: LuckyPrizeResult,
    campaign: LuckyPrizeCampaign,
    ticketsRemaining: Int,
    onClose: () -> Unit,
    onContinue: () -> Unit,
) {
    // Passes every argument through unchanged, so both entry points render identically.
    ResultSheetContent(result, campaign, ticketsRemaining, onClose, onContinue)
}

// ── Shared composable: bottom section ────────────────────────────────────────

@Composable
private fun ResultBottomSection(
    ticketsRemaining: Int,
    withCloseButton: Boolean,
    onClose: () -> Unit,
    onContinue: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The count is formatted into the resource and then searched for as plain text, so the
        // highlight lands on the first occurrence of those digits; for 2 in "You have 2 tickets
        // left", numIdx is 9 and only "2" turns yellow.
        val ticketsStr = stringResource(R.string.lucky_prize_tickets_remaining, ticketsRemaining)
        val ticketsNumStr = ticketsRemaining.toString()
        val numIdx = ticketsStr.indexOf(ticketsNumStr)
        val ticketsAnnotated =
            buildAnnotatedString {
                // If the digits are not found in the localized string, the whole text is shown
                // unstyled instead of failing on a negative substring index.
                if (numIdx >= 0) {
                    append(ticketsStr.substring(0, numIdx))
                    withStyle(SpanStyle(color = LuckyPrizeYellowText)) { append(ticketsNumStr) }
                    append(ticketsStr.substring(numIdx + ticketsNumStr.length))
                } else {
                    append(ticketsStr)
                }
            }
        Text(
            text = ticketsAnnotated,
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(20.dp))

        // The win layout passes true and gets close and continue side by side at equal weight; the
        // lose layout passes false and relies on its top-end close icon, showing only a full-width
        // continue button.
        if (withCloseButton) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Button(
                    onClick = onClose,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = LuckyPrizeGrayButton,
                        ),
                    shape = RoundedCornerShape(5.dp),
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(48.dp),
                ) {
                    // Unspecified line height together with includeFontPadding set to false leaves
                    // the label at its glyph height inside the fixed 48dp button.
                    Text(
                        text = stringResource(R.string.check_out_close),
                        fontWeight = FontWeight.Bold,
                        lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                        style =
                            androidx.compose.ui.text.TextStyle(
                                platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false),
                            ),
                    )
                }
                // With zero or fewer tickets the continue button is disabled and drawn in the same
                // green at half alpha, so onContinue cannot fire.
                Button(
                    onClick = onContinue,
                    enabled = ticketsRemaining > 0,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = LuckyPrizeGreenButton,
                            disabledContainerColor = LuckyPrizeGreenButton.copy(alpha = 0.5f),
                        ),
                    shape = RoundedCornerShape(5.dp),
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(48.dp),
                ) {
                    Text(
                        text = stringResource(R.string.lucky_prize_continue_scratch),
                        fontWeight = FontWeight.Bold,
                        lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                        style =
                            androidx.compose.ui.text.TextStyle(
                                platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false),
                            ),
                    )
                }
            }
        } else {
            // Same enabled rule and colours as the paired continue button, so both layouts block
            // continuing at zero tickets.
            Button(
                onClick = onContinue,
                enabled = ticketsRemaining > 0,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = LuckyPrizeGreenButton,
                        disabledContainerColor = LuckyPrizeGreenButton.copy(alpha = 0.5f),
                    ),
                shape = RoundedCornerShape(5.dp),
                modifier = Modifier.fillMaxWidth().height(48.dp),
            ) {
                Text(
                    text = stringResource(R.string.lucky_prize_continue_scratch),
                    fontWeight = FontWeight.Bold,
                    lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                    style =
                        androidx.compose.ui.text.TextStyle(
                            platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false),
                        ),
                )
            }
        }
    }
}

// ── Lose result ───────────────────────────────────────────────────────────────

@Composable
private fun LoseResultContent(
    result: LuckyPrizeResult,
    prizeNotFound: Boolean,
    ticketsRemaining: Int,
    isVi: Boolean,
    onClose: () -> Unit,
    onContinue: () -> Unit,
) {
    // This literal must match the wording inside the string resources exactly; otherwise
    // markerIndex is -1 and the message is shown with no bold part.
    val luckyWish = if (isVi) "Ch\u00fac Qu\u00fd kh\u00e1ch may m\u1eafn!" else "Good luck!"
    // A custom unlucky message replaces the default message up to its first blank line.
    val body = stringResource(R.string.lucky_prize_lose_message)
    val customMessage = result.getLocalizedUnluckyMessage(isVi)
    val rawMessage =
        if (customMessage != null) {
            // Only the part before the first blank line is replaced: with body "A\n\nB" and custom
            // "C" the result is "C\n\nB"; a body with no blank line is replaced entirely by the
            // custom text.
            val blankAt = body.indexOf("\n\n")
            if (blankAt >= 0) {
                customMessage + body.substring(blankAt)
            } else {
                customMessage
            }
        } else {
            body
        }
    // indexOf finds the first occurrence, so only that occurrence of the wish is bolded.
    val markerIndex = rawMessage.indexOf(luckyWish)
    val annotatedMessage =
        buildAnnotatedString {
            if (markerIndex >= 0) {
                append(rawMessage.substring(0, markerIndex))
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(luckyWish)
                pop()
                // Appends the tail only when text follows the wish; when the wish ends the message
                // nothing more is added.
                if (markerIndex + luckyWish.length < rawMessage.length) {
                    append(rawMessage.substring(markerIndex + luckyWish.length))
                }
            } else {
                append(rawMessage)
            }
        }

    // The minimum height keeps the bottom-end decorations from overlapping the column on short
    // messages, since the Box otherwise sizes to its children.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 450.dp),
    ) {
        // Background decoration at bottom-right
        Image(
            painter = painterResource(id = R.drawable.ic_lucky_prize_lose_decoration),
            contentDescription = null,
            modifier =
                Modifier
                    .size(
                        width = 250.dp,
                        height = 282.dp,
                    ).align(Alignment.BottomEnd),
        )

        // Confetti at bottom-right
        Image(
            painter = painterResource(id = R.drawable.ic_lucky_prize_confetti),
            contentDescription = null,
            modifier =
                Modifier
                    .size(180.dp)
                    .align(Alignment.BottomEnd),
        )

        // Close button
        IconButton(
            onClick = onClose,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(24.dp),
        ) {
            Icon(
                painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
                contentDescription = stringResource(R.string.check_out_close),
                tint = androidx.compose.ui.graphics.Color.White,
            )
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, end = 20.dp, top = 30.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Logo
            Image(
                painter = painterResource(id = R.drawable.ic_lucky_prize_logo),
                contentDescription = "L\u1ed9c T\u1ebft Metro Cab 2026",
                modifier = Modifier.height(120.dp),
            )

            Spacer(Modifier.height(20.dp))

            // A lucky result whose prize is missing replaces the message with the not-found text,
            // so annotatedMessage appears only when prizeNotFound is false.
            if (prizeNotFound) {
                Text(
                    text = stringResource(R.string.lucky_prize_prize_not_found),
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 19.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                )
            } else {
                Text(
                    text = annotatedMessage,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 19.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                    modifier = Modifier.padding(horizontal = 20.dp),
                )
            }

            Spacer(Modifier.height(28.dp))

            // Passing false omits the side-by-side close button, because this layout's only close
            // control is the icon above.
            ResultBottomSection(ticketsRemaining, false, onClose, onContinue)
        }
    }
}

// ── Won result ────────────────────────────────────────────────────────────────

@Composable
private fun WinResultContent(
    prize: LuckyPrize?,
    ticketsRemaining: Int,
    isVi: Boolean,
    onClose: () -> Unit,
    onContinue: () -> Unit,
) {
    // The caller passes a non-null prize, so orEmpty matters only for a null localized name.
    val prizeName = prize?.getLocalizedName(isVi).orEmpty()
    val luckyWish = if (isVi) "Ch\u00fac Qu\u00fd kh\u00e1ch may m\u1eafn!" else "Good luck!"
    // The prize name is formatted into the template and then searched for again, so the first
    // occurrence of that text is what gets enlarged.
    val messageTemplate = stringResource(R.string.lucky_prize_won_message, prizeName)
    val prizeIdx = messageTemplate.indexOf(prizeName)
    val wishIdx = messageTemplate.indexOf(luckyWish)

    val message =
        buildAnnotatedString {
            // cursor marks how much of the template has been copied, so each later step appends
            // only text not yet emitted.
            var cursor = 0
            // The prize name is set on its own line between two newlines, in bold at 24sp. For
            // "You won X. Good luck!" with name "X", prizeIdx is 8: "You won " is appended, then a
            // newline, bold "X", a newline, and cursor becomes 9.
            if (prizeIdx >= 0) {
                append(messageTemplate.substring(0, prizeIdx))
                append("\n")
                pushStyle(SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold))
                append(prizeName)
                pop()
                append("\n")
                cursor = prizeIdx + prizeName.length
            }
            // The wish is bolded only if it starts at or after cursor. Continuing the example,
            // wishIdx is 11, so ". " is copied and "Good luck!" bolded, leaving cursor at 21. A
            // wish that is missing (-1) or that comes before the prize name is left unstyled and
            // copied with the remaining text.
            if (wishIdx >= cursor) {
                append(messageTemplate.substring(cursor, wishIdx))
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(luckyWish)
                pop()
                cursor = wishIdx + luckyWish.length
            }
            // Copies whatever follows the last styled part; in the example cursor equals the
            // length, so nothing more is appended.
            if (cursor < messageTemplate.length) {
                append(messageTemplate.substring(cursor))
            }
        }

    // Same 450dp minimum and bottom-end decoration layering as the lose layout, so both results
    // occupy the same sheet height.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 450.dp),
    ) {
        // Background decoration at bottom-right (same as lose)
        Image(
            painter = painterResource(id = R.drawable.ic_lucky_prize_lose_decoration),
            contentDescription = null,
            modifier =
                Modifier
                    .size(width = 250.dp, height = 282.dp)
                    .align(Alignment.BottomEnd),
        )

        // Confetti at bottom-right
        Image(
            painter = painterResource(id = R.drawable.ic_lucky_prize_confetti),
            contentDescription = null,
            modifier =
                Modifier
                    .size(180.dp)
                    .align(Alignment.BottomEnd),
        )

        // Close button
        IconButton(
            onClick = onClose,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(24.dp),
        ) {
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, end = 20.dp, top = 30.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Logo
            Image(
                painter = painterResource(id = R.drawable.ic_lucky_prize_logo),
                contentDescription = "L\u1ed9c T\u1ebft Metro Cab 2026",
                modifier = Modifier.height(120.dp),
            )

            Spacer(Modifier.height(20.dp))

            // Won message
            Text(
                text = message,
                color = androidx.compose.ui.graphics.Color.White,
                fontSize = 19.sp,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
                modifier = Modifier.padding(horizontal = 20.dp),
            )

            Spacer(Modifier.height(28.dp))

            // Passing true adds a close button next to continue in the bottom row.
            ResultBottomSection(ticketsRemaining, true, onClose, onContinue)
        }
    }
}

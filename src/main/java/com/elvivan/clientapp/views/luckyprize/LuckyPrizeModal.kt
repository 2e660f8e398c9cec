/*
 * Shows a two-stage lucky-prize dialog flow driven by a view model's UI state. LuckyPrizeModal
 * collects the state and keeps a local showResult flag. While that flag is false or the state is
 * not ShowResult, a first dialog shows a body chosen per state by LuckyPrizeModalContent. When
 * that body sees ShowResult, it sets the flag, and the first dialog is swapped for a result
 * dialog. Closing the result dialog clears the flag and calls onResultDismissed on the view model.
 * ModalReadyContent draws the envelope GIF, the ticket count and the buttons, and it grows and
 * shakes the envelope while a spin runs.
 */
package com.elvivan.clientapp.views.luckyprize

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.elvivan.clientapp.R
import kotlin.math.sqrt

/**
 * Lucky Prize modal: a dialog with a radial gradient background showing the
 * campaign content, then a separate result dialog once a spin result is shown.
 */
@Composable
fun LuckyPrizeModal(
    viewModel: LuckyPrizeViewModel = viewModel(),
    onDismiss: () -> Unit,
    onLater: () -> Unit = onDismiss,
) {
    // The state is collected with lifecycle awareness, so it pauses while the screen is below the
    // started state, and every new emission recomposes both dialog branches.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Set only by the first dialog after it has rendered a ShowResult state. The two conditions
    // below test this flag together with the state and are exact complements, so exactly one of
    // the two dialogs is composed at any time.
    val showResult = remember { mutableStateOf(false) }

    // Step 1: main modal dialog
    if (!showResult.value || uiState !is LuckyPrizeUiState.ShowResult) {
        // Dismissal is blocked during Spinning in two ways: the onDismissRequest guard and the
        // back-press and outside-tap flags. Turning off the platform default width makes
        // fillMaxWidth(0.92f) measure against the window width rather than the narrower default
        // dialog width.
        Dialog(
            onDismissRequest = {
                if (uiState !is LuckyPrizeUiState.Spinning) onDismiss()
            },
            properties = DialogProperties(
                dismissOnBackPress = uiState !is LuckyPrizeUiState.Spinning,
                dismissOnClickOutside = uiState !is LuckyPrizeUiState.Spinning,
                usePlatformDefaultWidth = false
            )
        ) {
            // Radial gradient background behind the content
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.92f)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(5.dp)),
            ) {
                // matchParentSize gives this layer the outer Box's size after the content has been
                // measured, without adding to that size, so the gradient covers exactly the area
                // the content occupies.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .drawBehind {
                            // Measured on the drawn box, which wraps the content, not on the
                            // window height that the dialog allows it.
                            val w = size.width
                            // The centre sits at half the width and 48% of the height. The radius
                            // is the distance to a bottom corner, which is the farthest corner
                            // because cy is above the midline. Example: w=300, h=500 gives cx=150,
                            // cy=240, dx=150, dy=260, radius=sqrt(22500+67600)≈300.2. The last
                            // stop falls on the bottom corners, while the top corners (dy=240) lie
                            // inside it.
                            val h = size.height
                            val cx = w * 0.5f
                            val cy = h * 0.48f
                            val dx = w - cx
                            val dy = h - cy
                            val radius = sqrt(dx * dx + dy * dy)
                            drawRect(
                                Brush.radialGradient(
                                    colorStops = *luckyPrizeGradientColorStops,
                                    center = Offset(cx, cy),
                                    radius = radius
                                )
                            )
                        }
                )

                // Content
                LuckyPrizeModalContent(
                    state = uiState,
                    onSpinClick = viewModel::onSpinClick,
                    onRetry = viewModel::onRetry,
                    onDismiss = onDismiss,
                    onLater = onLater,
                    onResultShown = { showResult.value = true },
                )
            }
        }
    }

    // Step 2: result dialog
    if (showResult.value && uiState is LuckyPrizeUiState.ShowResult) {
        // uiState is read through a property delegate, so the is-check above cannot smart-cast it.
        // This cast relies on that same check.
        val state = uiState as LuckyPrizeUiState.ShowResult
        // The corners are given as topStart, topEnd, bottomEnd, bottomStart, so the large 150dp
        // rounding falls on the top-end and bottom-start corners.
        val shape = RoundedCornerShape(10.dp, 150.dp, 10.dp, 150.dp)
        // A back press or an outside tap only closes this result dialog. The flag is cleared and
        // the view model is told, but onDismiss is not called, so the first dialog returns with
        // whatever state the view model emits next.
        Dialog(
            onDismissRequest = {
                showResult.value = false
                viewModel.onResultDismissed()
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.88f)
                    .wrapContentHeight()
                    .clip(shape)
                    .background(Brush.verticalGradient(*luckyPrizeLinearGradientColorStops))
            ) {
                // The arguments are positional. The first lambda closes the whole flow by clearing
                // the flag, notifying the view model and then calling onDismiss. The second lambda
                // only returns to the first dialog.
                ResultSheetContent(
                    state.result,
                    state.campaign,
                    state.remainingTickets,
                    {
                        showResult.value = false
                        viewModel.onResultDismissed()
                        onDismiss()
                    },
                    {
                        showResult.value = false
                        viewModel.onResultDismissed()
                    },
                )
            }
        }
    }
}

/**
 * Maps each UI state to the body of the first dialog. Spinning reuses the ready layout with a zero
 * ticket count, which is never shown because isSpinning hides the count, and it passes no-op
 * callbacks so nothing can be tapped mid-spin.
 */
@Composable
private fun LuckyPrizeModalContent(
    state: LuckyPrizeUiState,
    onSpinClick: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onLater: () -> Unit,
    onResultShown: () -> Unit,
) {
    when (state) {
        is LuckyPrizeUiState.Loading -> ModalLoadingContent()
        is LuckyPrizeUiState.NoCampaign -> ModalNoCampaignContent(onDismiss)
        is LuckyPrizeUiState.Ready -> ModalReadyContent(
            state = state,
            onSpinClick = onSpinClick,
            onLater = onLater
        )
        is LuckyPrizeUiState.Spinning -> ModalReadyContent(
            state = LuckyPrizeUiState.Ready(state.campaign, 0),
            isSpinning = true,
            onSpinClick = { },
            onLater = { }
        )
        is LuckyPrizeUiState.ShowResult -> {
            // Show ready state briefly, then trigger result
            ModalReadyContent(
                state = LuckyPrizeUiState.Ready(state.campaign, state.remainingTickets),
                onSpinClick = { },
                onLater = onLater
            )
            // Keyed on the state, so this runs once for each distinct ShowResult value. It runs
            // after the ready layout has been composed once, and the flag it sets makes the parent
            // drop this dialog in favour of the result dialog.
            LaunchedEffect(state) {
                onResultShown()
            }
        }
        is LuckyPrizeUiState.Error -> ModalErrorContent(onRetry, onDismiss)
    }
}

/**
 * Main modal content: title + envelope image + ticket count + action buttons.
 */
@Composable
fun ModalReadyContent(
    state: LuckyPrizeUiState.Ready,
    isSpinning: Boolean = false,
    onSpinClick: () -> Unit,
    onLater: () -> Unit,
) {
    val context = LocalContext.current
    // The transition runs for as long as this content is composed, spinning or not. Its value
    // swings between -8 and 8 degrees, taking 100 ms each way because of reverse repeat, so one
    // full shake lasts 200 ms. The value is only applied while isSpinning is true.
    val infiniteTransition = rememberInfiniteTransition(label = "shake")
    val shakeRotation = infiniteTransition.animateFloat(
        initialValue = -8f,
        targetValue = 8f,
        animationSpec = infiniteRepeatable(
            animation = tween(100, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "shakeRotation"
    )

    // Remembered so that scale changes continue across recompositions instead of restarting from
    // 1.
    val scaleAnim = remember { Animatable(1f) }

    // Restarts whenever isSpinning changes. Going to true grows the image to 1.15 over 300 ms.
    // Going to false, which includes the first composition, snaps the scale straight back to 1
    // with no animation.
    LaunchedEffect(isSpinning) {
        if (isSpinning) {
            scaleAnim.animateTo(1.15f, animationSpec = tween(300, easing = FastOutSlowInEasing))
        } else {
            scaleAnim.snapTo(1f)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 9.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title: 32sp bold, white, centered
        Text(
            text = stringResource(R.string.lucky_prize_title),
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 20.dp),
            lineHeight = 36.sp,
        )

        // Image loader with animated GIF support
        val imageLoader = remember {
            // Built once per composition of this content. On API 28 and above it uses the
            // ImageDecoder-based decoder, and below that the GIF decoder, so the envelope animates
            // on both.
            ImageLoader.Builder(context)
                .components {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
        }

        // Rebuilt on every recomposition. It loads the GIF from the app's bundled assets through
        // the file URI scheme.
        val imageRequest = ImageRequest.Builder(context)
            .data("file:///android_asset/lucky_prize_envelope.gif")
            .build()

        // Envelope image (animated GIF)
        AsyncImage(
            model = imageRequest,
            imageLoader = imageLoader,
            contentDescription = "Lucky Prize",
            modifier = Modifier
                .size(280.dp)
                .graphicsLayer {
                    // Reading the animated values inside the graphicsLayer block updates the layer
                    // each frame without recomposing the column. Rotation is reset to 0 when not
                    // spinning, so the image does not stay tilted at the last shake angle.
                    scaleX = scaleAnim.value
                    scaleY = scaleAnim.value
                    if (isSpinning) {
                        rotationZ = shakeRotation.value
                    } else {
                        rotationZ = 0f
                    }
                }
                .clickable(enabled = state.ticketCount > 0 && !isSpinning) { onSpinClick() },
        )

        // Remaining ticket count, with the number highlighted
        if (!isSpinning) {
            // The formatted string embeds the count, and the first match of its digits is
            // coloured. Example: ticketCount 12 with the digits at index 9 gives text[0,9), then
            // "12" in yellow, then text from index 11. If the digits are not found, the whole
            // string stays plain white.
            val countText = stringResource(R.string.lucky_prize_tickets_remaining, state.ticketCount)
            val numStr = state.ticketCount.toString()
            val idx = countText.indexOf(numStr)
            val annotated = buildAnnotatedString {
                if (idx >= 0) {
                    append(countText.substring(0, idx))
                    withStyle(SpanStyle(color = LuckyPrizeYellowText)) {
                        append(numStr)
                    }
                    append(countText.substring(idx + numStr.length))
                } else {
                    append(countText)
                }
            }
            Text(
                text = annotated,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(vertical = 10.dp),
            )
        } else {
            // While spinning, "..." takes the place of the count line, at the same vertical
            // padding.
            Text(
                text = "...",
                color = Color.White,
                fontSize = 24.sp,
                modifier = Modifier.padding(vertical = 10.dp),
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Bottom buttons row with spacing 10
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Dismiss — gray button
            Button(
                onClick = onLater,
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                enabled = !isSpinning,
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = LuckyPrizeGrayButton,
                    disabledContainerColor = LuckyPrizeGrayButton.copy(alpha = 0.5f)
                ),
            ) {
                // While spinning, both the button and its label are dimmed to half alpha. In that
                // state onLater is also a no-op passed in from the Spinning branch.
                Text(stringResource(R.string.lucky_prize_dismiss).uppercase(), color = if (isSpinning) Color.Black.copy(alpha = 0.5f) else Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }

            // View rules — green button
            Button(
                onClick = {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://campaign.example/lucky-prize-rules"))
                    context.startActivity(intent)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                enabled = !isSpinning,
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = LuckyPrizeGreenButton,
                    disabledContainerColor = LuckyPrizeGreenButton.copy(alpha = 0.5f)
                ),
            ) {
                // The click builds an ACTION_VIEW intent for the rules page and starts it from the
                // composition's context, so any app that handles that URI can open it.
                Text(stringResource(R.string.lucky_prize_view_rules), color = if (isSpinning) Color.White.copy(alpha = 0.5f) else Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
fun ModalReadyContentInternal(
    state: LuckyPrizeUiState.Ready,
    isSpinning: Boolean = false,
    onSpinClick: () -> Unit,
    onLater: () -> Unit,
) {
    // Forwards every argument unchanged to ModalReadyContent.
    ModalReadyContent(state, isSpinning, onSpinClick, onLater)
}

/**
 * Error state for the modal: icon, message and disabled action buttons.
 */
@Composable
private fun ModalErrorContent(
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Outlined.ErrorOutline,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.size(64.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.lucky_prize_error),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Disabled buttons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons are composed disabled and with empty content, so onDismiss and onRetry
            // are not reached from this body. Because Error is not Spinning, the dialog can still
            // be closed by a back press or an outside tap.
            Button(
                onClick = onDismiss,
                modifier = Modifier.weight(1f).height(40.dp),
                enabled = false,
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(containerColor = LuckyPrizeGrayButton),
            ) {}
            Button(
                onClick = onRetry,
                modifier = Modifier.weight(1f).height(40.dp),
                enabled = false,
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(containerColor = LuckyPrizeGreenButton),
            ) {}
        }
    }
}

@Composable
private fun ModalLoadingContent() {
    // The 60dp vertical padding gives the dialog a fixed height around the spinner, which the
    // gradient layer then fills.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 60.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color.White)
    }
}

@Composable
private fun ModalNoCampaignContent(onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The gift icon is tinted at 70% white, so it reads dimmer than the message text below it.
        Icon(
            imageVector = Icons.Outlined.CardGiftcard,
            contentDescription = null,
            tint = Color.White.copy(alpha = 0.7f),
            modifier = Modifier.size(64.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.lucky_prize_no_campaign),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The button is disabled and has no label, so this state closes only through a back press
        // or an outside tap, which the first dialog allows for any state except Spinning.
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(containerColor = LuckyPrizeGrayButton),
        ) {}
    }
}

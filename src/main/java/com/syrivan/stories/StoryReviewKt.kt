/*
 * Shows a picked story image under its day-at-a-glance text, with a post button below, and turns a
 * tap into a bitmap for the caller. StoryReview stacks ImageWithText above ReviewBottomContent in
 * a ConstraintLayout. The bottom area shows a spinner, the button, or the button plus an error
 * line, depending on the two flags from the caller. The click runs writeTextOnDrawable with the
 * same uri and text, and passes the result up.
 */
package com.syrivan.stories

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.black
import com.syrivan.design.white
import com.syrivan.design.composable.CostarTextButton
import com.syrivan.design.composable.LargeDayAtAGlance
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toVSpace

/**
 * Holds no state of its own, so the caller must set isPending and showError around the send.
 */
@Composable
fun StoryReview(
    daag: String,
    uri: Uri,
    isPending: Boolean,
    showError: Boolean,
    sendBitmapReaction: (Bitmap) -> Unit,
) {
    // Read here during composition because the click lambda below runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(black)
    ) {
        val (imageRef, bottomRef) = createRefs()
        ImageWithText(
            modifier = Modifier
                .constrainAs(imageRef) {
                    // With the bottom tied to the button area's top and fillToConstraints, the
                    // image takes whatever height the wrapped bottom content leaves.
                    bottom.linkTo(bottomRef.top)
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                    width = Dimension.wrapContent
                    centerHorizontallyTo(parent)
                }
                .padding(Dimensions.Spaces.defaultScreenPadding),
            uri = uri,
            daag = daag
        )

        ReviewBottomContent(
            modifier = Modifier.constrainAs(bottomRef) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                height = Dimension.wrapContent
            },
            isPending = isPending,
            showError = showError,
            // Draws the day-at-a-glance text onto the image before sending it
            sendBitmapReaction = { sendBitmapReaction(writeTextOnDrawable(context, uri, daag)) }
        )
    }
}

@Composable
fun ReviewBottomContent(
    modifier: Modifier = Modifier,
    isPending: Boolean,
    showError: Boolean,
    sendBitmapReaction: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While pending, the button is swapped for a spinner, which also hides any error text,
        // since both sit in the else branch.
        if (isPending) {
            CircularProgressIndicator(color = Color.White)
        } else {
            CostarTextButton(
                text = getString(R.string.post_story),
                modifier = Modifier.fillMaxWidth(),
                onClick = { sendBitmapReaction() }
            )
            // Shown only under the button when not pending, so a retry tap that sets isPending
            // clears it from view.
            if (showError) {
                Text(
                    text = getString(R.string.something_wrong_try_again),
                    style = NeueCostarTypography.h5.copy(color = white)
                )
            }
        }
        // Added in every state, so the spinner and the button both keep the same bottom gap.
        Dimensions.Spaces.spaceXL.toVSpace()
    }
}


@Composable
fun ImageWithText(modifier: Modifier = Modifier, uri: Uri, daag: String) {
    val context = LocalContext.current
    // wrapContentSize shrinks the box to its content, and both children align to Center,
    // overriding TopStart, so the text sits over the image's middle.
    Box(modifier = modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        // Coil loads the uri asynchronously, and the painter is remembered across recompositions
        // instead of starting a new request each time.
        val painter =
            rememberAsyncImagePainter(
                model = ImageRequest.Builder(context).data(uri).build()
            )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
        )
        // Placed after the Image, so it is drawn on top of it.
        LargeDayAtAGlance(Modifier.align(Alignment.Center), daag)
    }
}

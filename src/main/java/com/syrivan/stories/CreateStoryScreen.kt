/*
 * Builds the story-creation screen. It asks for camera permission and then shows whatever the view
 * model's state calls for: the camera preview with a day summary, a review of the captured image,
 * or an empty, error or already-uploaded panel. Child screens report back through the shared
 * reaction lambda or through view-model method references. writeTextOnDrawable turns a picked
 * image into a 1080x1920 story bitmap with a caption and a dated header. The remaining composables
 * lay out the message and permission panels.
 */
package com.syrivan.stories

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import androidx.hilt.navigation.compose.hiltViewModel
import com.syrivan.R
import com.syrivan.defaultConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.black
import com.syrivan.design.composable.CostarTextButton
import com.syrivan.design.composable.LargeDayAtAGlance
import com.syrivan.design.composable.VSpace
import com.syrivan.design.composable.getString
import com.syrivan.design.offWhite
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionRequired
import com.google.accompanist.permissions.rememberPermissionState
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

@OptIn(ExperimentalPermissionsApi::class)
@Composable fun CreateStoryScreen(model: CreateStoryViewModel = hiltViewModel(), onExit: () -> Unit) {
	val state: CreateStoryState by model.state.collectAsState()

	val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
	// LaunchedEffect(Unit) runs once when the screen enters composition, not on every recomposition.
	LaunchedEffect(Unit) { permissionState.launchPermissionRequest() }

	// Routes events from child screens so that each one can exit, hand over an image or ask for
	// permission again without holding the view model or permission state.
	val reaction: (CameraPreviewEvents) -> Unit = {
		when (it) {
			is CameraPreviewEvents.Exit               -> onExit()
			is CameraPreviewEvents.OnImage            -> model.onImage(it.image)
			is CameraPreviewEvents.RetryPermission -> permissionState.launchPermissionRequest()
		}
	}
	// Shows PermissionDenied with canStillRequest true while the system dialog can still be shown,
	// and false once it cannot, so the button falls back to opening settings.
	PermissionRequired(permissionState = permissionState,
		permissionNotGrantedContent = { PermissionDenied(true, reaction) },
		permissionNotAvailableContent = { PermissionDenied(false, reaction) }) {
		when (val s = state) {
			is CreateStoryState.Review          ->
			{
				// Runs when done changes, not on every recomposition while done is true.
				LaunchedEffect(s.done) { if (s.done) onExit() }
				// While reviewing, the back gesture returns to the view model's earlier state
				// instead of leaving the screen.
				BackHandler { model.exitReview() }
				StoryReview(s.daag, s.image, s.isPending, s.showError, model::doUpload)
			}
			is CreateStoryState.Preview         -> Box {
				// The camera's second callback argument is ignored; only the captured uri reaches
				// the view model.
				CameraView({ uri, _ -> model.onImage(uri) }, { model.onCameraError(it) }, onExit)
				LargeDayAtAGlance(Modifier.align(Alignment.Center).padding(Dimensions.Spaces.defaultScreenPadding), s.daag)
			}
			CreateStoryState.Empty              -> EmptyPreview(reaction)
			CreateStoryState.Error              -> Box(Modifier.fillMaxSize().background(black)) {
				StoryError(Modifier.align(Alignment.Center), model::retry)
			}
			CreateStoryState.AlreadyUploaded -> Box(Modifier.fillMaxSize().background(black)) {
				AlreadyUploaded(Modifier.align(Alignment.Center))
			}
			else                                -> Unit
		}
	}
}

/**
 * Reads the image at uri, applies its EXIF orientation, shrinks it to fit a 1080x1920 frame and
 * centres it on black. It then draws text centred near the middle and a header built from the
 * current date just above it. The result is a new bitmap; the decoded source is not returned.
 */
fun writeTextOnDrawable(context: Context,  uri: Uri, text: String): Bitmap
{
	var bm = Bitmap.createBitmap(MediaStore.Images.Media.getBitmap(context.contentResolver, uri).copy(Bitmap.Config.ARGB_8888, true))

	try {
		// A null stream throws here on purpose, so the catch below keeps the unrotated bitmap,
		// just as it does for any EXIF or transform failure.
		val orientation = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) } ?: throw Exception()
		val matrix = Matrix()
		// Orientations with no branch, including normal, leave the matrix as identity.
		when (orientation) {
			ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.flip(bm.width.toFloat(), bm.height.toFloat(), true, false)
			ExifInterface.ORIENTATION_FLIP_VERTICAL   -> matrix.flip(bm.width.toFloat(), bm.height.toFloat(), false, true)
			ExifInterface.ORIENTATION_ROTATE_90       -> matrix.preRotate(90f)
			ExifInterface.ORIENTATION_ROTATE_180      -> matrix.preRotate(180f)
			ExifInterface.ORIENTATION_ROTATE_270      -> matrix.preRotate(270f)
			// preRotate is applied to points before the earlier postScale flip, so these cases
			// rotate first and then mirror around the original centre.
			ExifInterface.ORIENTATION_TRANSPOSE       -> {
				matrix.flip(bm.width.toFloat(), bm.height.toFloat(), true, false)
				matrix.preRotate(90f)
			}
			ExifInterface.ORIENTATION_TRANSVERSE      -> {
				matrix.flip(bm.width.toFloat(), bm.height.toFloat(), true, false)
				matrix.preRotate(270f)
			}
		}
		// createBitmap with a matrix moves the transformed bounds back to the origin, so rotating
		// about the top-left corner still gives a visible image.
		bm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
	} catch (e: Exception) {
	}

	val widthMultiplier = bm.width.toFloat() / 1080
	val heightMultiplier = bm.height.toFloat() / 1920
	// The larger ratio picks the side that overflows most. For example, 4000x3000 gives 3.70 and
	// 1.56, so the multiplier is 0.27 and the size becomes 1080x810.
	val maxMultiplier = maxOf(widthMultiplier, heightMultiplier)
	val multiplier = 1f / maxMultiplier
	val newWidth = bm.width * multiplier
	val newHeight = bm.height * multiplier

	// Images already within the frame are not enlarged; they are only centred.
	if (1080 < bm.width || 1920 < bm.height) bm = Bitmap.createScaledBitmap(bm, newWidth.toInt(), newHeight.toInt(), false)

	val dstBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)

	val canvas = Canvas(dstBitmap)
	canvas.drawColor(Color.BLACK)

	// Centring offsets use the scaled size; the 1080x810 example is drawn at y = (1920 - 810) / 2
	// = 555.
	canvas.drawBitmap(bm, (dstBitmap.width - bm.width) / 2f, (dstBitmap.height - bm.height) / 2f, Paint())

	val font = ResourcesCompat.getFont(context, R.font.romana)

	val paint = TextPaint()
	paint.style = Paint.Style.FILL
	paint.color = Color.WHITE
	paint.typeface = font
	paint.textAlign = Paint.Align.CENTER
	paint.textSize = convertToPixels(context, 23)
	paint.setShadowLayer(8.0f, 0.0f, 0.0f, Color.GRAY)

	val maxWidth = 1080 - 200
	// Lines wrap at 880 px, leaving 100 px on each side. The layout places lines at x = 0, and the
	// paint's CENTER alignment centres each line on that x, so after the translate below every
	// line centres on textX.
	val textLayout = StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)

	val textHeight = textLayout.height

	canvas.save()

	// calculate x and y position where your text will be placed
	val textX = (canvas.width / 2f) - 2
	// Top of the text block, so its middle sits on the canvas middle, moved down by 5dp.
	val textY = (canvas.height / 2) - (textHeight / 2f) + convertToPixels(context, 5)

	canvas.translate(textX, textY)
	textLayout.draw(canvas)
	canvas.restore()

	paint.textSize = convertToPixels(context, 18)
	// Subtracting half of (descent + ascent) puts the header's vertical centre on textY, the top
	// of the body text, and the 15dp then lifts it above that block.
	val headerY = textY - ((paint.descent() + paint.ascent()) / 2) - convertToPixels(context, 15)
	val now = LocalDate.now()
	canvas.drawText(
		defaultConfig.getStringFormat(
			RemoteConfigKey.sun_stories_post_photo_header_android, now.month.getDisplayName(TextStyle.FULL, Locale.getDefault()), now.dayOfMonth, now.year
		), textX, headerY, paint
	)

	return dstBitmap
}

/**
 * Negative scale about the source centre mirrors the image in place along the chosen axes.
 */
fun Matrix.flip(sourceWidth: Float, sourceHeight: Float, xFlip: Boolean, yFlip: Boolean) {
	postScale(if (xFlip) -1f else 1f, if (yFlip) -1f else 1f, sourceWidth / 2f, sourceHeight / 2f)
}

/**
 * Converts dp to pixels for the current screen density; at density 2.75, 23dp gives 63.25 + 0.5 =
 * 63.75.
 */
private fun convertToPixels(context: Context, nDP: Int): Float {
	val conversionScale = context.resources.displayMetrics.density
	return nDP * conversionScale + 0.5f
}

/**
 * The retry label is lowercased before it is shown.
 */
@Composable private fun StoryError(modifier: Modifier = Modifier, retryReaction: () -> Unit) =
	StoryErrorColumn(modifier, getString(R.string.sun_story_there_was_a_problem_title), getString(R.string.sun_story_there_was_a_problem_subtitle), getString(R.string.message_retry).lowercase(), retryReaction)

/**
 * Passes no button text, so this panel has no button.
 */
@Composable fun AlreadyUploaded(modifier: Modifier = Modifier) = StoryErrorColumn(modifier, getString(RemoteConfigKey.sun_stories_post_photo_limit_title), getString(RemoteConfigKey.sun_stories_post_photo_limit_body))

@Composable private fun StoryErrorColumn(
	modifier: Modifier = Modifier,
	title: String,
	subtitle: String,
	buttonText: String = "",
	onClick: () -> Unit = {}
) = Column(modifier.width(300.dp), Arrangement.Top, Alignment.CenterHorizontally) {
	Text(title, style = NeueCostarTypography.h2.copy(color = offWhite))
	VSpace(Dimensions.Spaces.smallSpace)
	Text(subtitle, style = NeueCostarTypography.body.copy(color = offWhite))
	// A blank buttonText hides both the button and the space above it.
	if (buttonText.isNotBlank()) {
		VSpace(Dimensions.Spaces.largeSpace)
		CostarTextButton(text = buttonText, onClick = onClick)
	}
}

@Composable private fun PermissionDenied(canStillRequest: Boolean, reaction: (CameraPreviewEvents) -> Unit) {
	// The settings result is ignored; returning from settings only brings the user back to this
	// screen.
	val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

	Box(Modifier.background(black).fillMaxSize()) {
		val packageName = LocalContext.current.packageName
		Column(Modifier.align(Alignment.Center).width(300.dp), Arrangement.Top, Alignment.CenterHorizontally) {
			Text(getString(R.string.enable_camera_access), style = NeueCostarTypography.h2.copy(color = offWhite))
			VSpace(Dimensions.Spaces.smallSpace)
			Text(stringResource(R.string.camera_disabled_info), style = NeueCostarTypography.body.copy(color = offWhite))
			VSpace(Dimensions.Spaces.largeSpace)
			CostarTextButton(text = getString(R.string.enable_camera_access).toUpperCase(androidx.compose.ui.text.intl.Locale.current)) {
				// Asks again in the app while the system still allows it; otherwise opens this
				// app's details page in system settings, found through its package uri.
				if (canStillRequest) reaction(CameraPreviewEvents.RetryPermission)
				else settingsLauncher.launch(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
					data = Uri.parse("package:$packageName")
				})
			}
		}
		BottomCameraActions(Modifier.align(Alignment.BottomCenter), false) {}
	}
}

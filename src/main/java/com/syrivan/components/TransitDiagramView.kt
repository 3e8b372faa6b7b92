/*
 * Draws a circular transit chart: house cusps as spokes, house numbers and an aspect name set
 * along arcs, a shaded wedge between two positions, and one or two planet icons joined by arrowed
 * arcs, with an earth bitmap at the center. Assigning transit turns a DisplayableTransit into a
 * TransitDiagramInfo whose angles are mirrored around the first cusp and wrapped into 0..2π, then
 * requests a redraw. onDraw reads that info and calls the helpers in a fixed order, so later
 * layers cover earlier ones. Every helper measures from the canvas center and takes radians,
 * converting to degrees only for Canvas arc and rotate calls.
 */
package com.syrivan.components

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.syrivan.R
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.models.Planet
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/** Data class for extracted and processed info */
private data class TransitDiagramInfo(
    val cusps: List<Double>,
    val transitingPlanetPosition: Double,
    val transitingPlanetNatalPosition: Double,
    val natalPlanetNatalPosition: Double,
    val natalPlanetPosition: Double,
    val transitingPlanet: Planet,
    val natalPlanet: Planet,
    val aspectName: String,
    val transitingPlanetImage: Drawable,
    val natalPlanetImage: Drawable
)

/**
 * Renders the stored info on each draw; the paints and scales below are built once and shared by
 * all draw helpers.
 */
class TransitDiagramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Holds the source data; its setter derives info, which is the only state onDraw reads.
     */
    var transit: DisplayableTransit? = null
        set(value) {
            field = value
            value?.let {
                val cusps = it.cusps
                // Reference angle for the mirror: each angle a becomes (cusps[0] - π) - a, and an
                // empty cusp list falls back to -π. Example: cusps[0] = 0.5 gives -2.6416, so the
                // first cusp itself maps to -π, which fix() turns into π.
                val northVector = (cusps.getOrElse(0) { 0.0 }) - Math.PI

                // Process and map out info to use for drawing
                info = TransitDiagramInfo(
                    cusps = cusps,
                    transitingPlanetPosition = it.transitDetail.transitingPlanet.location,
                    transitingPlanetNatalPosition = it.natalPositions[it.transitDetail.transitingPlanet.name]
                        ?.baseType?.position?.radians ?: 0.0,
                    natalPlanetNatalPosition = it.transitDetail.natalPlanet.natalLocation,
                    natalPlanetPosition = it.transitDetail.natalPlanet.location,
                    transitingPlanet = it.transitDetail.transitingPlanet.name,
                    natalPlanet = it.transitDetail.natalPlanet.name,
                    aspectName = it.transitDetail.aspect.name.name,
                    transitingPlanetImage = resources.getDrawable(
                        it.transitDetail.transitingPlanet.name.image,
                        context.theme
                    ),
                    natalPlanetImage = resources.getDrawable(
                        it.transitDetail.natalPlanet.name.image,
                        context.theme
                    )
                ).run {
                    // Rewrites only the five angle fields with the mirrored, wrapped values;
                    // names, aspect text and drawables pass through unchanged. A transiting planet
                    // missing from natalPositions gets 0.0 before this mapping, so it lands at
                    // northVector after wrapping.
                    copy(
                        cusps = cusps.map { cusp -> (northVector - cusp).fix() },
                        transitingPlanetPosition = (northVector - transitingPlanetPosition).fix(),
                        transitingPlanetNatalPosition = (northVector - transitingPlanetNatalPosition).fix(),
                        natalPlanetNatalPosition = (northVector - natalPlanetNatalPosition).fix(),
                        natalPlanetPosition = (northVector - natalPlanetPosition).fix()
                    )
                }
            }

            // Runs even when value is null; info is not cleared in that case, so the previous
            // diagram stays on screen.
            invalidate()
            requestLayout()
        }

    // Various scales to size elements
    private val radiusPercent = 0.85f
    /**
     * innerRadiusPercent, outRadiusPercent and singlePlanetPercent are fractions of the outer
     * radius, which is itself radiusPercent of half the canvas width. Example: width 400 gives
     * radius 170, an inner ring of 79.3, an outer planet ring of 124.7 and a single-planet ring of
     * 102.
     */
    private val innerRadiusPercent = 0.46666667f
    private val outRadiusPercent = 0.73333335f
    private val singlePlanetPercent = 0.6f
    /**
     * Shrinks the icon at a path's start angle to 75%; the icon at the end angle keeps its
     * intrinsic size.
     */
    private val natalPlanetScale = 0.75f

    // Brushes
    private val chartPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Thin light-gray stroke for the cusp spokes.
        style = Paint.Style.STROKE
        strokeWidth = 1.0f
        color = ResourcesCompat.getColor(resources, R.color.lightGray, context.theme)
    }

    /**
     * Outline for the outer circle and the planet rings.
     */
    private val circleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.0f
        color = ResourcesCompat.getColor(resources, R.color.mediumGray, context.theme)
    }

    /**
     * White fill painted under the outer outline.
     */
    private val circleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ResourcesCompat.getColor(resources, android.R.color.white, context.theme)
    }

    /**
     * Fill for the pie-slice wedge between the two planet angles.
     */
    private val wedgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ResourcesCompat.getColor(resources, R.color.exlightGray, context.theme)
    }

    /**
     * House-number text; its measured width sizes each label's arc.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.mediumGray, context.theme)
        textSize = resources.getDimensionPixelSize(R.dimen.chartText).toFloat()
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.akkurat_mono)
    }

    /**
     * Aspect-name text; its measured width sets the length of the arc it is drawn on.
     */
    private val aspectTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.offBlack, context.theme)
        textSize = resources.getDimensionPixelSize(R.dimen.textExtraSmall).toFloat()
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.akkurat_mono)
    }

    /**
     * Stroke for the arrowed arcs and their arrowhead lines; round caps soften the ends of both.
     */
    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3.5f
        color = ResourcesCompat.getColor(resources, R.color.offBlack, context.theme)
    }

    /**
     * Filled disc painted behind each planet icon.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply{
        style = Paint.Style.FILL
        color = ResourcesCompat.getColor(resources, R.color.offWhite, context.theme)
        // Blurred edge for the shadow
        maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL)
    }

    // Bitmap for earth center of diagram
    private val earth = BitmapFactory.decodeResource(resources, R.drawable.transit_diagram_earth)

    // Data class for info
    private var info: TransitDiagramInfo? = null

    /**
     * Hardware-accelerated drawing does not render the BlurMaskFilter in shadowPaint on older
     * Android versions, so the whole view draws on a software layer.
     */
    init {
        // Draw with a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * With no info, only the earth bitmap is drawn; otherwise the layers go outer circle, wedge,
     * spokes, labels, planet rings and icons, with the earth last, on top of everything.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Setup height and width values
        val xCenter = canvas.width / 2f
        val yCenter = canvas.height / 2f
        val density = resources.displayMetrics.density
        // The radius follows the width only; the height affects only the vertical center.
        val radius = xCenter * radiusPercent

        // Various radii
        val primaryPlanetsRadius = radius * innerRadiusPercent
        val secondaryPlanetsRadius = radius * outRadiusPercent
        val singlePlanetRadius = radius * singlePlanetPercent

        // Use local copy of nullable variable
        info?.let { info ->
            // Outer circle
            canvas.apply {
                // Fill goes first and the outline second, so the fill does not cover the stroke.
                drawCircle(xCenter, yCenter, radius, circleFillPaint)
                drawCircle(xCenter, yCenter, radius, circleStrokePaint)
            }

            // Wedge, cusps, labels and aspect label
            drawWedge(canvas, info, radius, wedgePaint)
            // The wedge was drawn just before this, so the spokes and both kinds of label lie over
            // it.
            drawCusps(canvas, info.cusps, radius, chartPaint)
            drawNumberLabels(canvas, info, radius, density, textPaint)
            drawAspectLabel(canvas, info, density, radius, aspectTextPaint)

            // Two planets inner circles, planets and paths
            if (info.natalPlanet != info.transitingPlanet) {
                // Distinct planets get two rings: the transiting planet on the inner one and the
                // natal planet on the outer one.
                canvas.apply {
                    drawCircle(xCenter, yCenter, primaryPlanetsRadius, circleStrokePaint)
                    drawCircle(xCenter, yCenter, secondaryPlanetsRadius, circleStrokePaint)
                }

                // The transiting planet runs from its natal-chart angle to its current angle; with
                // alwaysShowNatal false, a near-zero move shows only the current icon.
                drawPlanetAndPath(
                    canvas, info.transitingPlanet, info.transitingPlanetImage,
                    info.transitingPlanetNatalPosition, info.transitingPlanetPosition,
                    info.natalPlanetNatalPosition, primaryPlanetsRadius, false,
                    density, pathPaint, shadowPaint
                )

                // The natal planet runs from its natal angle to its current angle; with
                // alwaysShowNatal true, a near-zero move shows only the natal-position icon.
                drawPlanetAndPath(
                    canvas, info.natalPlanet, info.natalPlanetImage,
                    info.natalPlanetNatalPosition, info.natalPlanetPosition,
                    info.transitingPlanetPosition, secondaryPlanetsRadius, true,
                    density, pathPaint, shadowPaint
                )
            } else {
                // Single smaller circle and planet and path
                canvas.drawCircle(xCenter, yCenter, singlePlanetRadius, circleStrokePaint)

                // When a planet aspects itself, a single ring at singlePlanetPercent holds its
                // natal-to-current path.
                drawPlanetAndPath(
                    canvas, info.natalPlanet, info.natalPlanetImage,
                    info.natalPlanetNatalPosition, info.natalPlanetPosition,
                    info.transitingPlanetPosition, singlePlanetRadius, true,
                    density, pathPaint, shadowPaint
                )
            }
        }

        // Draw earth image bitmap in center
        canvas.drawBitmap(
            earth,
            xCenter - earth.width / 2,
            yCenter - earth.height / 2,
            null
        )
    }

    /**
     * Draws a line at a specific angle with the center at xCenter and at yCenter.
     * Angle is measured in radians and 0 angle starts at the left of the Cartesian plane (West).
     */
    private fun drawAngledLine(canvas: Canvas, angleRadians: Float, radius: Float, paint: Paint) {
        // The outer end sits at the center minus (r·cos a, r·sin a). So a = 0 lands left of the
        // center and a = π/2 lands above it, because canvas y grows downward.
        val yCoordinate = radius * sin(angleRadians)
        val xCoordinate = radius * cos(angleRadians)

        // Each line runs from that outer point to the center, so every spoke is exactly radius
        // long.
        canvas.drawLine(
            canvas.width / 2f - xCoordinate,
            canvas.height / 2f - yCoordinate,
            canvas.width / 2f,
            canvas.height / 2f,
            paint
        )
    }

    /** Draws lines from the center of the view to the left of the view at various angles */
    private fun drawCusps(canvas: Canvas, cusps: List<Double>, radius: Float, paint: Paint) {
        // Each cusp becomes one spoke; an empty cusp list draws no spokes.
        cusps.forEach { drawAngledLine(canvas, it.toFloat(), radius, paint) }
    }

    /** Draws a number label for each house around the diagram */
    private fun drawNumberLabels(
        canvas: Canvas,
        info: TransitDiagramInfo,
        radius: Float,
        displayDensity: Float,
        paint: Paint
    ) {
        // Values calculated using radius. TWO_PI
        val center = canvas.run { width / 2f to height / 2f }
        // Circumference, used to turn a text width into the degrees of arc that the text covers.
        val twoPiRadius = radius * 2 * Math.PI
        // Indexed in step with info.cusps: the label for house i sits between cusp i and the next
        // one.
        val labelStrings = resources.getStringArray(R.array.transit_diagram_number_labels)
        val circle = RectF().apply {
            set(center.first - radius, center.second - radius,
                center.first + radius, center.second + radius)
        }

        // An empty cusp list skips the loop, so the modulo below never divides by zero.
        info.cusps.forEachIndexed { index, cusp ->
            val firstCusp = cusp.toFloat()

            // Wraps around: with 12 cusps, index 11 pairs with cusp 0.
            val nextCusp = info.cusps[(index + 1) % info.cusps.size]

            val textAngleInRadians = angleHalfwayBetween(firstCusp, nextCusp.toFloat())
            val textAngleToEdge = textAngleInRadians > Math.PI
            var textAngle = textAngleInRadians * 180.0 / Math.PI
            var textWidth = paint.measureText(labelStrings[index])
            // Degrees of arc the label spans. Example: a 30 px label on radius 170 (circumference
            // about 1068) spans about 10.1°.
            var swooshScaling = textWidth / twoPiRadius * 360
            var verticalOffset = -5f * displayDensity

            // Above π the midpoint lies in the top half of the circle in Canvas arc terms (y grows
            // down). The arc starts half a span before the midpoint and sweeps clockwise, so the
            // text stays upright, and the -5 dp offset lifts its baseline outside the ring.
            if (index < labelStrings.size && textAngleToEdge) {
                textAngle -= (swooshScaling / 2)
            } else if (index < labelStrings.size) {
                // In the bottom half the arc starts half a span past the midpoint and sweeps back
                // counterclockwise, so the text still reads left to right. The 13 dp offset pushes
                // the baseline far enough outward to clear the ring.
                textAngle += (swooshScaling / 2)
                swooshScaling = -swooshScaling
                verticalOffset = 13f * displayDensity
            }

            val path = Path().apply {
                addArc(circle, textAngle.toFloat(), swooshScaling.toFloat())
            }

            canvas.drawTextOnPath(labelStrings[index], path, 0f, verticalOffset, paint)
        }
    }

    /** Draws a colored wedge depending on the aspect angle */
    private fun drawWedge(canvas: Canvas, info: TransitDiagramInfo, radius: Float, paint: Paint) {
        // Rect for oval and path
        val center = canvas.run { width / 2f to height / 2f }
        // The wedge starts at the larger of the two angles and sweeps toward the smaller one the
        // shorter way round.
        val largerAngle = max(info.transitingPlanetPosition, info.natalPlanetNatalPosition)
        val sweepAngle = info.natalPlanetNatalPosition - info.transitingPlanetPosition
        // Without wrap: transiting 1.0 and natal 2.0 give a sweep of 1.0, sign -1 and -57.3°, so
        // the slice runs from 114.6° back to 57.3°. With wrap: 0.5 and 5.5 give a sweep of 5.0,
        // sign +1 and 286.5°, which is inverted to 73.5°, so the slice runs from 315.1° forward
        // across 0° to 28.6°.
        val sweepSign: Double = if (abs(sweepAngle) > Math.PI) { 1.0 } else { -1.0 }
        val scaledAngle: Double = abs(sweepAngle) * sweepSign * 180 / Math.PI
        val invertedScaledAngle: Double = if (abs(sweepAngle) > Math.PI) {
             360 - scaledAngle
        } else {
            scaledAngle
        }

        val oval = RectF().apply {
            set(center.first - radius, center.second - radius,
                center.first + radius, center.second + radius)
        }

        // useCenter true closes the arc to the center as a pie slice; equal angles give a zero
        // sweep and no visible slice.
        canvas.drawArc(
            oval,
            (largerAngle * 180 / Math.PI).toFloat(),
            invertedScaledAngle.toFloat(),
            true,
            paint
        )
    }

    /** Draw aspect label along the correct path and radius */
    private fun drawAspectLabel(
        canvas: Canvas,
        info: TransitDiagramInfo,
        displayDensity: Float,
        radius: Float,
        paint: Paint
    ) {
        val center = canvas.run { width / 2f to height / 2f }
        // Midpoint of the shorter arc between the two wedge edges, so the label sits over the
        // wedge.
        val textAngleRadians = angleHalfwayBetween(
            min(info.natalPlanetNatalPosition, info.transitingPlanetPosition).toFloat(),
            max(info.natalPlanetNatalPosition, info.transitingPlanetPosition).toFloat()
        )

        // Create a path to draw text on, compute text measurements
        val textWidth = paint.measureText(info.aspectName)
        val twoPiRadius: Double = radius * 2 * Math.PI
        // Below π the midpoint lies in the bottom half on screen. There the sweep turns negative
        // and the start moves half a span past the midpoint, so the text reads left to right, and
        // the -10 dp offset pulls it inward. In the top half the sweep stays positive, and +20 dp
        // likewise pulls the text inside the ring.
        val textAngleToEdge = textAngleRadians < Math.PI
        val swooshAngle = textWidth / twoPiRadius * 360
        val signedSwooshAngle = swooshAngle * if (textAngleToEdge) -1 else 1
        val textAngle: Double = textAngleRadians * 180 / Math.PI - signedSwooshAngle / 2
        val verticalOffset = displayDensity * if (textAngleToEdge) -10f else 20f

        val circle = RectF().apply {
            set(center.first - radius, center.second - radius,
                center.first + radius, center.second + radius)
        }

        val path = Path().apply {
            addArc(circle, textAngle.toFloat(), signedSwooshAngle.toFloat())
        }

        canvas.drawTextOnPath(info.aspectName, path, 0f, verticalOffset, paint)
    }

    /** Draws one planet image at one point then another with a path between them */
    private fun drawPlanetAndPath(
        canvas: Canvas,
        planet: Planet,
        planetImage: Drawable,
        startAngle: Double,
        endAngle: Double,
        controlAngle: Double,
        radius: Float,
        alwaysShowNatal: Boolean,
        displayDensity: Float,
        paint: Paint,
        shadowPaint: Paint
    ) {
        // This indicates whether the two planets are at the same spot
        val twinPlanets = min(abs(endAngle - startAngle), 2 * Math.PI - abs(endAngle - startAngle)) <= 0.3

        // Draws a curve between the two planets
        if (!twinPlanets) {
            // The twin test measures the shorter way round against a 0.3 rad (about 17°) limit.
            // For example, 6.2 and 0.1 are 0.18 apart, so no arc is drawn.
            drawPath(canvas, controlAngle, startAngle, endAngle, radius, displayDensity, paint)
        }

        // Draws the planet at startAngle
        if (!twinPlanets || alwaysShowNatal) {
            // When the planets are not twins, both icons show; when they are, alwaysShowNatal true
            // draws only this start icon and false draws only the end icon.
            val imageWidth = planetImage.intrinsicWidth * natalPlanetScale
            val imageHeight = planetImage.intrinsicHeight * natalPlanetScale
            val xCoordinate: Double = cos(startAngle) * radius - imageWidth / 2
            val yCoordinate: Double = sin(startAngle) * radius - imageHeight / 2

            // Both icons use the same Drawable, so its bounds are set here at 75% and reset below
            // before the full-size draw.
            planetImage.setBounds(0, 0, imageWidth.toInt(), imageHeight.toInt())

            canvas.apply {
                save()

                // The translation puts the icon's top-left corner at the offset point, so the
                // icon, drawn within bounds starting at 0,0, is centered on the ring point.
                translate(
                    (width / 2).toFloat() + xCoordinate.toFloat(),
                    (height / 2).toFloat() + yCoordinate.toFloat()
                )

                // The shadow disc has 80% of the icon's half-width, is centered under the icon and
                // is painted before it.
                drawCircle(imageWidth / 2f, imageHeight / 2f, imageWidth / 2f * 0.8f, shadowPaint)

                planetImage.draw(this)
                // restore undoes the translate, so the next icon and later drawing use the
                // unshifted canvas.
                restore()
            }
        }

        // Draws the planet at endAngle
        if (!twinPlanets || !alwaysShowNatal) {
            // Full intrinsic size, centered on the ring point at endAngle.
            val xCoordinate: Double = cos(endAngle) * radius - planetImage.intrinsicWidth / 2.0
            val yCoordinate: Double = sin(endAngle) * radius - planetImage.intrinsicHeight / 2.0
            val iconWidthHalf = planetImage.intrinsicWidth / 2f
            val iconHeightHalf = planetImage.intrinsicHeight / 2f

            planetImage.setBounds(0, 0, planetImage.intrinsicWidth, planetImage.intrinsicHeight)

            canvas.apply {
                save()
                translate(
                    (width / 2).toFloat() + xCoordinate.toFloat(),
                    (height / 2).toFloat() + yCoordinate.toFloat()
                )

                drawCircle(iconWidthHalf, iconHeightHalf, iconWidthHalf * 0.8f, shadowPaint)

                planetImage.draw(this)
                restore()
            }
        }
    }

    /** Draws a curved arc that ends with an arrow.
     * The arc runs from startAngle to endAngle */
    private fun drawPath(
        canvas: Canvas,
        controlAngle: Double,
        startAngle: Double,
        endAngle: Double,
        radius: Float,
        displayDensity: Float,
        paint: Paint
    ) {
        // Various values for path/arrow drawing
        val center = canvas.run { width / 2f to height / 2f }
        // Both ends are pulled in along the direction of travel: the arc leaves 0.1 rad after
        // startAngle and stops 0.2 rad before endAngle, which leaves room around the icons, and
        // the arrowhead sits at that stopping point.
        val pathStart = startAngle - 0.1
        val pathEnd = endAngle + 0.2
        val arrowAngleRadians = pathEnd
        val pathSign: Double = if (abs(pathStart - pathEnd) > Math.PI) { 1.0 } else { -1.0 }
        var scaledAngle: Double = abs(pathStart - pathEnd) * pathSign * 180 / Math.PI
        val circle = RectF().apply {
            set(center.first - radius, center.second - radius,
                center.first + radius, center.second + radius)
        }

        // A short path with pathStart >= pathEnd keeps its sweep as is
        if (abs(pathStart - pathEnd) <= Math.PI && pathStart < pathEnd) {
            // For gaps under a full turn, each branch leaves a negative sweep of -((pathStart -
            // pathEnd) mod 360°), so the arc runs counterclockwise on screen. Example: pathStart
            // 0.9 and pathEnd 2.2 give -74.5°, then -360 + 74.5 = -285.5°, ending at 2.2 rad; the
            // reverse pair 1.9 and 1.2 keeps -40.1°.
            scaledAngle = -360 - scaledAngle
        } else if (abs(pathStart - pathEnd) > Math.PI && pathStart >= pathEnd) {
            scaledAngle = -scaledAngle
        } else if (abs(pathStart - pathEnd) > Math.PI) {
            scaledAngle -= 360
        }

        // Draws a full curve between the two planets
        canvas.drawArc(circle, (pathStart * 180 / Math.PI).toFloat(),
            scaledAngle.toFloat(), false, paint)

        // Arrow for curve
        canvas.save()
        // Each arrowhead arm extends 5 dp along both local axes.
        val markersLength = 5f * displayDensity

        canvas.translate(
            center.first + (radius * cos(arrowAngleRadians)).toFloat(),
            center.second + (radius * sin(arrowAngleRadians)).toFloat()
        )

        // After rotating by the end angle, local x points outward from the center and local y
        // points along the clockwise tangent, back over the arc just drawn.
        canvas.rotate((arrowAngleRadians * 180 / Math.PI).toFloat())

        canvas.apply {
            // Both arms go toward +y, one outward and one inward, so the tip of the V at the
            // origin points the way the arc travels.
            drawLine(0f, 0f, markersLength, markersLength, paint)
            drawLine(0f, 0f, -markersLength, markersLength, paint)
            // restore pairs with the earlier save, dropping the translate and the rotate.
            restore()
        }
    }

    /** Computes the angle halfway between theta and phi.
     * When they lie more than π apart, the midpoint is moved to the opposite side and kept within 2π.
     */
    private fun angleHalfwayBetween(theta: Float, phi: Float): Float {
        // Example: 0.2 and 6.0 differ by 5.8, so the result is 3.1 + π = 6.24, the midpoint across
        // 0; 1.0 and 2.0 simply give 1.5.
        if (abs(theta - phi) > Math.PI) {
            val halfwayAngle = (theta + phi) / 2 + Math.PI
            return (if (halfwayAngle > 2 * Math.PI) halfwayAngle - 2 * Math.PI else halfwayAngle).toFloat()
        }

        return (theta + phi) / 2
    }

    /** Fix potentially out-of-range angles */
    private fun Double.fix(): Double {
        var angle = this

        // The result lies in 0..2π with both ends included, so 2π itself is kept rather than
        // turned into 0. Example: -2.6416 becomes 3.6416.
        while (angle < 0) {
            angle += 2 * Math.PI
        }

        while (angle > 2 * Math.PI) {
            angle -= 2 * Math.PI
        }

        return angle
    }
}

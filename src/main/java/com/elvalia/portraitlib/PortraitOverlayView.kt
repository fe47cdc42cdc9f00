/*
 * Custom view that composes a square portrait frame: a gradient background, a framed portrait
 * layer bitmap tinted by a multiplied gradient, and a segmented subject that rises out of the
 * frame's top half but is cut away below it. Loading runs from setPortraitLoadResult through
 * portraitLoader to handleLoadResult, which fits segmentMatrix to the frame and then imageMatrix
 * to the mapped subject bounds. Scale, move and rotate callbacks then edit imageMatrix and rebuild
 * the derived half rects, cutout path and inner shader. renderSingle repeats the onDraw
 * compositing offscreen at image resolution and adds stickers. squareRect must be set by
 * onSizeChanged before any fitting gives usable numbers.
 */
package com.elvalia.portraitlib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import com.elvalia.portraitlib.view.portrait.japper.PortraitColor
import com.elvalia.portraitlib.view.portrait.japper.PortraitGradient
import com.elvalia.sticker.StickerView

import app.portrait.Resource
import com.photo.portrait.gesture.PortraitTouchRouter
import com.photo.portrait.gesture.TouchGestures
import com.photo.portrait.util.common.GradientOrientationMapper
import com.photo.portrait.util.common.GradientPoints
import com.photo.portrait.util.common.RxDisposables
import e.i.k0.v.segmentation.SegmentationResult
import portrait.bitmap.PortraitBitmapLoader
import portrait.bitmap.PortraitBitmapResult
import colorpicker.item.HexColorParser
import portrait.segmentation.PortraitLoadResult

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.max
import kotlin.math.min

/**
 * Receives gesture callbacks from the detectors in touchHandlers; setCurrentSegmentationType must
 * be called before the first touch event, because onTouchEvent dereferences segmentationType with
 * !!.
 */
class PortraitOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), TouchGestures.Listener {
    /** loads layered portrait data */
    private val portraitLoader = PortraitBitmapLoader(context)

    /** applies touch transformations */
    private val imageMatrix = Matrix()

    /** base image rect */
    private val imageRect = RectF()

    /** upper half of portrait */
    private val upperHalfRect = RectF()

    /** lower half of portrait */
    private val lowerHalfRect = RectF()

    /** outer background paint */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** inner multiply mask */
    private val innerMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // drawPaint with this paint multiplies the inner gradient into whatever the current layer
        // holds, so it tints the portrait layer instead of covering it.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }

    /** outer portrait mask */
    private val outerMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // When a layer is restored with this paint, the layer's alpha sets the coverage and the
        // pixels already beneath it stay on top, so the subject remains only where the lower
        // portrait layer is opaque.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }

    /**
     * lower half layer paint: with no portrait layer an empty DST_ATOP layer would clear the
     * subject, so the layer is a plain one
     */
    private val lowerHalfLayerPaint: Paint?
        get() = if (portraitData?.layerBitmapItem?.bitmap != null) outerMaskPaint else null

    /** hole cutout path */
    private val clipPath = Path()

    /** square frame rect */
    private val squareRect = RectF()

    /** bitmap drawing paint */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** segment transform matrix */
    private val segmentMatrix = Matrix()

    /** image bitmap size rect */
    private val bitmapRect = RectF()

    /** image bitmap */
    private var imageBitmap: Bitmap? = null

    /** mapped segmented rect */
    private val mappedRect = RectF()

    /** intersection mask paint */
    private val srcInPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Keeps the photo only where the segmented bitmap already has alpha, which cuts the
        // subject out of imageBitmap.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /** transparent clear paint */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Drawn inside a layer, this paint makes the covered pixels fully transparent rather than
        // painting a colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        color = Color.TRANSPARENT
    }

    /** loaded portrait layer data */
    private var portraitData: PortraitBitmapResult? = null

    /** current portrait load result */
    private var portraitLoadResult: PortraitLoadResult? = null

    /** active portrait segmentation type */
    private var segmentationType: PortraitSegmentationType? = null

    /** loading disposable */
    private var loadDisposable: Disposable? = null

    /** touch detectors per segmentation type */
    private val touchHandlers = PortraitTouchRouter(this)

    /** used effect mask color */
    private var maskColor: PortraitColor = PortraitColor(
        PortraitGradient(
            listOf("#ffffff", "#ffffff"),
            45
        ),
        PortraitGradient(
            listOf("#8af4f7", "#7b64f2", "#d628f3"),
            45
        )
    )

    /** tmp touch point */
    private val focusPoints = FloatArray(2)

    /** tmp inverse */
    private val inverseMatrix = Matrix()

    /** view size side */
    private var squareSize = 0f

    /** inner gradient bounds */
    private val gradientRect = RectF()

    /**
     * copy of image matrix used for inverse mapping
     */
    private val previousMatrix = Matrix()

    /**
     * The focus point arrives in view coordinates, but preScale pivots in the matrix's source
     * space, so it is mapped through the inverse first; with scale 2 and translate (100,0), focus
     * (300,50) becomes (100,25) and stays fixed on screen.
     */
    override fun onScale(detector: ScaleGestureDetector) {
        inverseMatrix.reset()
        previousMatrix.set(imageMatrix)
        previousMatrix.invert(inverseMatrix)
        focusPoints[0] = detector.focusX
        focusPoints[1] = detector.focusY
        inverseMatrix.mapPoints(focusPoints)
        imageMatrix.preScale(
            detector.scaleFactor, detector.scaleFactor,
            focusPoints[0], focusPoints[1]
        )
        // The half rects must be refreshed first, because both the cutout path and the inner
        // gradient are built from them and from imageRect.
        updateRects()
        rebuildClipPath()
        applyInnerGradient(maskColor.innerColor)
        invalidate()
    }

    override fun onTranslate(dx: Float, dy: Float) {
        // Deltas are negated and applied in view space after the existing transform.
        imageMatrix.postTranslate(-dx, -dy)
        updateRects()
        rebuildClipPath()
        applyInnerGradient(maskColor.innerColor)
        invalidate()
    }

    override fun onRotate(angle: Float) {
        // The rotation pivot is the centre of the portrait layer mapped into view space, because
        // postRotate pivots in view coordinates.
        val pivot = floatArrayOf(imageRect.centerX(), imageRect.centerY())
        imageMatrix.mapPoints(pivot)
        imageMatrix.postRotate(
            angle,
            pivot[0],
            pivot[1]
        )
        updateRects()
        rebuildClipPath()
        applyInnerGradient(maskColor.innerColor)
        invalidate()
    }

    /**
     * returns current segmented bitmap if exists
     */
    private fun getCurrentSegmentedBitmap(): Bitmap? {
        // Yields null when no result is loaded, segmentation is not Completed, or its bitmap is
        // null or recycled.
        val data = portraitLoadResult ?: return null
        val segmentation = data.segmentationResult
        return if (segmentation is SegmentationResult.Completed &&
            segmentation.bitmap?.isRecycled == false
        ) {
            segmentation.bitmap
        } else {
            null
        }
    }

    private fun renderResultBitmap(stickerList: List<StickerView>): Bitmap? {
        // bitmapRect stays zero until fitSegmentation runs with a completed segmentation, so
        // rendering is refused before that.
        if (!(bitmapRect.width() != 0f && bitmapRect.height() != 0f)) {
            return null
        }
        // The output is a square whose side is the image's longer side; for a 1200x900 image it is
        // 1200x1200.
        val size = max(
            bitmapRect.width().toInt(),
            bitmapRect.height().toInt()
        )
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            size, size, Bitmap.Config.ARGB_8888
        ).also {
            canvas.setBitmap(it)
        }
        val renderMatrix = Matrix()
        // With a 600px frame and a 1200x900 image, sX is 2 and sY is 1.5; the larger factor makes
        // the frame fill the square output.
        val sX = bitmapRect.width() / squareRect.width()
        val sY = bitmapRect.height() / squareRect.height()
        val scale = max(sX, sY)
        // Translating first moves the frame's top-left corner to the origin, and the scale is
        // applied after it.
        renderMatrix.preTranslate(
            -squareRect.left,
            -squareRect.top
        )
        renderMatrix.postScale(
            scale, scale
        )
        canvas.concat(renderMatrix)
        canvas.drawRect(
            squareRect,
            backgroundPaint
        )
        // From here to the sticker loop the layers repeat onDraw step by step, so changes to the
        // compositing must be made in both places.
        val canvasLayerCount0 = canvas.saveLayer(
            upperHalfRect,
            bitmapPaint,
            Canvas.ALL_SAVE_FLAG
        )
        portraitData?.layerBitmapItem?.bitmap?.let { sourceBitmap ->
            if (sourceBitmap.isRecycled.not()) {
                canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint)
            }
            portraitLoadResult?.portraitItem?.currentMaskColor?.let {
                canvas.drawPaint(innerMaskPaint)
            }
        }
        canvas.restoreToCount(canvasLayerCount0)
        val canvasLayerCount1 = canvas.saveLayer(
            squareRect,
            bitmapPaint,
            Canvas.ALL_SAVE_FLAG
        )
        val canvasLayerCount2 = canvas.saveLayer(
            squareRect,
            bitmapPaint,
            Canvas.ALL_SAVE_FLAG
        )
        getCurrentSegmentedBitmap()?.also { segmentedBitmap ->
            if (imageBitmap != null && imageBitmap!!.isRecycled.not()) {
                val canvasLayerCount3 = canvas.saveLayer(
                    squareRect,
                    bitmapPaint,
                    Canvas.ALL_SAVE_FLAG
                )
                canvas.drawBitmap(
                    segmentedBitmap,
                    segmentMatrix,
                    bitmapPaint
                )
                canvas.drawBitmap(
                    imageBitmap!!,
                    segmentMatrix,
                    srcInPaint
                )
                canvas.restoreToCount(canvasLayerCount3)
            }
        }
        val canvasLayerCount3 = canvas.saveLayer(
            lowerHalfRect,
            lowerHalfLayerPaint,
            Canvas.ALL_SAVE_FLAG
        )
        portraitData?.layerBitmapItem?.bitmap?.let { sourceBitmap ->
            if (sourceBitmap.isRecycled.not()) {
                canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint)
            }
            portraitLoadResult?.portraitItem?.currentMaskColor?.let {
                canvas.drawPaint(innerMaskPaint)
            }
        }
        canvas.restoreToCount(canvasLayerCount3)
        canvas.restoreToCount(canvasLayerCount2)
        portraitData?.layerBitmapItem?.bitmap?.let { sourceBitmap ->
            if (sourceBitmap.isRecycled.not()) {
                canvas.drawPath(clipPath, clearPaint)
            }
        }
        canvas.restoreToCount(canvasLayerCount1)
        /**
         * draw stickers
         */
        stickerList.forEach { stickerView ->
            val stickerData = stickerView.stickerData
            val transform = Matrix()
            transform.set(stickerData.canvasMatrix)
            canvas.concat(transform)
            if (stickerView.stickerBitmap.isRecycled.not()) {
                canvas.drawBitmap(
                    stickerView.stickerBitmap,
                    stickerData.xPos,
                    stickerData.yPos,
                    stickerView.stickerPaint
                )
            }
            // Concatenating the inverse undoes this sticker's transform, so the next sticker
            // starts again from the render matrix.
            transform.invert(transform)
            canvas.concat(transform)
        }
        return bitmap
    }

    /**
     * renders result bitmap as a Single
     */
    fun renderSingle(stickerList: List<StickerView>): Single<Resource<Bitmap>> {
        // Rendering runs when the Single is subscribed, on the subscriber's scheduler; a failed
        // render is emitted as an error Resource through onSuccess, so the stream itself never
        // errors.
        return Single.create<Resource<Bitmap>> { emitter ->
            val bitmap = renderResultBitmap(stickerList)
            if (bitmap != null) {
                emitter.onSuccess(Resource.companion.createSuccess(bitmap))
            } else {
                emitter.onSuccess(
                    Resource.companion.createError(
                        null,
                        IllegalStateException("Can not get result bitmap")
                    )
                )
            }
        }
    }

    /**
     * returns current mask color values
     */
    fun getPortraitColor(): PortraitColor = maskColor

    /**
     * fits segmented bitmap into view
     */
    private fun fitSegmentation() {
        if (portraitLoadResult?.segmentationResult !is SegmentationResult.Completed) return
        // bitmapRect records the photo's size for renderResultBitmap, and becomes 0x0 when no
        // image is set.
        bitmapRect.set(
            0f, 0f,
            imageBitmap?.width?.toFloat() ?: 0f,
            imageBitmap?.height?.toFloat() ?: 0f
        )
        val segmentation =
            portraitLoadResult?.segmentationResult as SegmentationResult.Completed
        val segmentedRect = segmentation.segmentedRectF
        // The subject bounds are fitted into 75% of the frame and centred. For a 1000px frame and
        // a segmented rect of (100,200,500,1000), scale is min(1.875,0.9375)=0.9375, and the
        // offsets come to 218.75 and -62.5, mapping the rect to (312.5,125,687.5,875).
        val scaleX = (squareRect.width() * 0.75f) / segmentedRect.width()
        val scaleY = (squareRect.height() * 0.75f) / segmentedRect.height()
        val scale = min(scaleX, scaleY)
        val offsetX = squareRect.left +
                (squareRect.width() -
                        (segmentedRect.width() * scale)) / 2f -
                segmentedRect.left * scale
        val offsetY = squareRect.top +
                (squareRect.height() -
                        (segmentedRect.height() * scale)) / 2f -
                segmentedRect.top * scale
        segmentMatrix.setScale(scale, scale)
        segmentMatrix.postTranslate(offsetX, offsetY)
        invalidate()
    }

    /**
     * fits portrait image matrix into current view
     */
    private fun fitImageMatrix() {
        // Both the portrait layer and a completed segmentation are required, because the layer is
        // sized around the subject bounds that segmentMatrix produces.
        portraitData?.layerBitmapItem?.bitmap ?: return
        if (portraitLoadResult?.segmentationResult !is SegmentationResult.Completed) return
        val segmentation =
            portraitLoadResult?.segmentationResult as SegmentationResult.Completed
        // mappedRect is the subject's bounds in view space, so fitSegmentation must have run
        // first.
        segmentMatrix.mapRect(
            mappedRect,
            segmentation.segmentedRectF
        )
        imageRect.set(
            0f,
            0f,
            portraitData?.layerBitmapItem?.bitmap?.width?.toFloat() ?: 0f,
            portraitData?.layerBitmapItem?.bitmap?.height?.toFloat() ?: 0f
        )
        // max scales the layer to cover the subject bounds; for a 375x750 mapped rect and a
        // 500x500 layer, scale is 1.5 and tx is left-187.5, which centres the 750px-wide layer.
        val scale = max(
            mappedRect.width() / imageRect.width(),
            mappedRect.height() / imageRect.height()
        )
        val tx = mappedRect.left +
                (mappedRect.width() - imageRect.width() * scale) / 2f
        val ty = mappedRect.top +
                (mappedRect.height() - imageRect.height() * scale) / 2f
        // This replaces any earlier gesture transform, so a refit discards the user's scale, move
        // and rotation.
        imageMatrix.setScale(scale, scale)
        imageMatrix.postTranslate(tx, ty)
        updateRects()
        rebuildClipPath()
        applyInnerGradient(maskColor.innerColor)
        invalidate()
    }

    private fun handleLoadResult(result: Resource<PortraitBitmapResult>) {
        when (result.status) {
            // fitSegmentation comes first because fitImageMatrix reads the segmentMatrix it sets.
            Status.SUCCESS -> {
                portraitData = result.data
                fitSegmentation()
                fitImageMatrix()
            }

            else -> Unit
        }
    }

    /**
     * applies inner portrait gradient mask
     */
    private fun applyInnerGradient(gradient: PortraitGradient) {
        // The gradient spans the axis-aligned bounds of the transformed portrait layer, which is
        // why every gesture calls this again.
        imageMatrix.mapRect(gradientRect, imageRect)
        val start = GradientPoints.start(
            gradientRect,
            GradientOrientationMapper.mapAngle(gradient.angle)
        )
        val end = GradientPoints.end(
            gradientRect,
            GradientOrientationMapper.mapAngle(gradient.angle)
        )
        // Null positions spread the parsed colours evenly; CLAMP repeats the end colours beyond
        // the start and end points.
        val gradientShader = LinearGradient(
            start.x, start.y, end.x, end.y,
            HexColorParser.instance.parseHexColors(gradient.colorList),
            null, Shader.TileMode.CLAMP
        )
        innerMaskPaint.shader = gradientShader
    }

    /**
     * applies outer frame gradient
     */
    private fun applyOuterGradient(gradient: PortraitGradient) {
        // The outer gradient spans the whole frame, so it depends only on squareRect and is redone
        // when the size changes.
        val start = GradientPoints.start(
            squareRect,
            GradientOrientationMapper.mapAngle(gradient.angle)
        )
        val end = GradientPoints.end(
            squareRect,
            GradientOrientationMapper.mapAngle(gradient.angle)
        )
        val gradientShader = LinearGradient(
            start.x, start.y, end.x, end.y,
            HexColorParser.instance.parseHexColors(gradient.colorList),
            null, Shader.TileMode.CLAMP
        )
        backgroundPaint.shader = gradientShader
    }

    /**
     * outlines the frame area below the top edge of the lower half
     */
    private fun rebuildClipPath() {
        // Outlines the band from the lower half's top edge to the frame bottom, across the full
        // frame width, with the lower-half rect notched out of it. Clearing this area cuts the
        // subject off below that edge everywhere except inside the lower portrait half.
        clipPath.reset()
        clipPath.moveTo(lowerHalfRect.left, lowerHalfRect.top)
        clipPath.lineTo(squareRect.left, lowerHalfRect.top)
        clipPath.lineTo(squareRect.left, squareRect.bottom)
        clipPath.lineTo(squareRect.right, squareRect.bottom)
        clipPath.lineTo(squareRect.right, lowerHalfRect.top)
        clipPath.lineTo(lowerHalfRect.right, lowerHalfRect.top)
        clipPath.lineTo(lowerHalfRect.right, lowerHalfRect.bottom)
        clipPath.lineTo(lowerHalfRect.left, lowerHalfRect.bottom)
        clipPath.lineTo(lowerHalfRect.left, lowerHalfRect.top)
    }

    /**
     * updates upper and lower half rect
     */
    private fun updateRects() {
        // Each half is taken from the axis-aligned bounds of the transformed layer; for bounds
        // (100,50,850,800) the upper half runs from y 50 to 425 and the lower half from 425 to
        // 800.
        imageMatrix.mapRect(upperHalfRect, imageRect)
        upperHalfRect.bottom =
            upperHalfRect.top + upperHalfRect.height() / 2f
        imageMatrix.mapRect(lowerHalfRect, imageRect)
        lowerHalfRect.top =
            lowerHalfRect.bottom - lowerHalfRect.height() / 2f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // Clipping to the frame keeps the layers and background from painting outside the centred
        // square.
        canvas.clipRect(squareRect)
        canvas.drawRect(squareRect, backgroundPaint)
        // The first portrait layer is bounded by the upper half, so only the top half of the
        // tinted layer is drawn onto the background, beneath the subject.
        val canvasLayerCount0 = canvas.saveLayer(
            upperHalfRect,
            bitmapPaint,
            Canvas.ALL_SAVE_FLAG
        )
        portraitData?.layerBitmapItem?.bitmap?.let { sourceBitmap ->
            if (sourceBitmap.isRecycled.not()) {
                canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint)
            }
            portraitLoadResult?.portraitItem?.currentMaskColor?.let {
                canvas.drawPaint(innerMaskPaint)
            }
        }
        canvas.restoreToCount(canvasLayerCount0)
        // The outer layer collects the subject and the lower portrait half, so the cutout can
        // later clear them without touching the background or the upper half.
        val canvasLayerCount1 = canvas.saveLayer(
            squareRect,
            bitmapPaint,
            Canvas.ALL_SAVE_FLAG
        )
        val canvasLayerCount2 = canvas.saveLayer(
            squareRect,
            bitmapPaint,
            Canvas.ALL_SAVE_FLAG
        )
        getCurrentSegmentedBitmap()?.also { segmentedBitmap ->
            if (imageBitmap != null && imageBitmap!!.isRecycled.not()) {
                // The subject is built in its own layer, so SRC_IN only sees the segmented mask
                // and not the content below it.
                val canvasLayerCount3 = canvas.saveLayer(
                    squareRect,
                    bitmapPaint,
                    Canvas.ALL_SAVE_FLAG
                )
                canvas.drawBitmap(
                    segmentedBitmap,
                    segmentMatrix,
                    bitmapPaint
                )
                canvas.drawBitmap(
                    imageBitmap!!,
                    segmentMatrix,
                    srcInPaint
                )
                canvas.restoreToCount(canvasLayerCount3)
            }
        }
        // The layer bounds limit this pass to the lower half; the DST_ATOP restore puts the tinted
        // lower half behind the subject.
        val canvasLayerCount3 = canvas.saveLayer(
            lowerHalfRect,
            lowerHalfLayerPaint,
            Canvas.ALL_SAVE_FLAG
        )
        portraitData?.layerBitmapItem?.bitmap?.let { sourceBitmap ->
            if (sourceBitmap.isRecycled.not()) {
                canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint)
            }
            portraitLoadResult?.portraitItem?.currentMaskColor?.let {
                canvas.drawPaint(innerMaskPaint)
            }
        }
        canvas.restoreToCount(canvasLayerCount3)
        canvas.restoreToCount(canvasLayerCount2)
        // The cutout is drawn only when a portrait layer exists; without one the subject would
        // stay whole below the lower-half top edge.
        portraitData?.layerBitmapItem?.bitmap?.let { sourceBitmap ->
            if (sourceBitmap.isRecycled.not()) {
                canvas.drawPath(clipPath, clearPaint)
            }
        }
        canvas.restoreToCount(canvasLayerCount1)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // measuredWidth and measuredHeight are read rather than w and h; on a 1080x1920 view the
        // frame is (0,420,1080,1500).
        squareSize = min(measuredHeight.toFloat(), measuredWidth.toFloat())
        val left = (measuredWidth - squareSize) / 2f
        val top = (measuredHeight - squareSize) / 2f
        squareRect.set(
            left,
            top,
            (measuredWidth.toFloat() - squareSize) / 2f + squareSize,
            (measuredHeight.toFloat() - squareSize) / 2f + squareSize
        )
        // A mask colour set before this size is spread again over the new frame.
        if (backgroundPaint.shader != null) applyOuterGradient(maskColor.outerColor)
        // Refitting after the resize recomputes segmentMatrix and imageMatrix for the new frame,
        // which resets any gesture transform.
        fitSegmentation()
        fitImageMatrix()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The view redraws on every event, whether or not any detector consumes it.
        invalidate()
        return if (event != null) {
            // All three results are computed before they are combined, so each detector sees every
            // event, even when an earlier one consumes it.
            val scaleResult = touchHandlers.getScaleDetector(segmentationType!!)
                .onTouchEvent(event)
            val moveResult = touchHandlers.getMoveDetector(segmentationType!!)
                .onTouchEvent(event)
            // A rotate detector exception is swallowed and counts as not handled, so scale and
            // move still work.
            val rotateResult = try {
                touchHandlers.getRotateDetector(segmentationType!!)
                    .onTouchEvent(event)
            } catch (e: Exception) {
                false
            }
            scaleResult || moveResult || rotateResult
        } else {
            false
        }
    }

    /**
     * sets current segmentaion type
     */
    fun setCurrentSegmentationType(segmentationType: PortraitSegmentationType) {
        this.segmentationType = segmentationType
    }

    /**
     * sets bitmap
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        // Refitting here sets bitmapRect, which renderResultBitmap needs before it will produce
        // output.
        this.imageBitmap = bitmap
        fitSegmentation()
        fitImageMatrix()
        invalidate()
    }

    /** defines portrait maskColor */
    fun setMaskColor(portraitColor: PortraitColor) {
        // The inner shader is built from the current imageMatrix and imageRect, so a colour set
        // before fitting gets a correct gradient only after the next refit or gesture.
        applyInnerGradient(portraitColor.innerColor)
        applyOuterGradient(portraitColor.outerColor)
        this.maskColor = portraitColor
        // The chosen colour is stored on the loaded item, and the draw code reads it to decide
        // whether to apply the inner tint.
        this.portraitLoadResult?.portraitItem?.currentMaskColor =
            this.maskColor
        invalidate()
    }

    /**
     * sets new layer portrait data and reloads layers
     */
    fun setPortraitLoadResult(loadResult: PortraitLoadResult?) {
        this.portraitLoadResult = loadResult
        // Clearing the old layer data stops it being drawn with the new result while the new load
        // is still running.
        portraitData = null
        // A colour stored on the item takes priority; otherwise the view's current colour is
        // written back to the item and reapplied.
        if (portraitLoadResult?.portraitItem?.maskColor != null) {
            portraitLoadResult!!.portraitItem!!.currentMaskColor =
                portraitLoadResult!!.portraitItem!!.maskColor
            portraitLoadResult!!.portraitItem!!.maskColor?.let {
                setMaskColor(it)
            }
        } else {
            portraitLoadResult?.portraitItem?.currentMaskColor = maskColor
            setMaskColor(maskColor)
        }
        // Disposing the previous subscription stops a slower earlier load from overwriting the
        // data of this result.
        RxDisposables.dispose(loadDisposable)
        // Loading runs on the io scheduler and the result is handled on the main thread, where the
        // view state and invalidate may be touched; only successful results get through.
        loadDisposable = portraitLoader.load(loadResult)
            .filter { it.isSuccess }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                handleLoadResult(result)
            }
        invalidate()
    }
}

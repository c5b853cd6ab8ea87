/*
 * Adapts the picture selector's image loading to Coil. Each load method first checks the context
 * with ActivityCompatHelper.assertValidRequest and returns without loading if the check fails.
 * Otherwise it builds an ImageRequest aimed at the given ImageView and enqueues it on the
 * context's shared Coil image loader. Album covers and grid thumbnails get center-crop scaling, a
 * fixed square decode size and a loading placeholder, while plain loads take Coil's default
 * sizing. Pause and resume calls are accepted but have no effect.
 */
package app.support

import android.content.Context
import android.widget.ImageView
import cc.rallatec.hardboiled.patient.DrawableResIds
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import coil.transform.RoundedCornersTransformation

class CoilImageEngine : ImageEngine {

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        @Suppress("DEPRECATION")
        if (!ActivityCompatHelper.assertValidRequest(context)) return

        // The scale type is set before enqueueing, so the placeholder shown first is cropped the
        // same way as the final image.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Covers are decoded at 180 px square, and their corners are rounded with an 8 px radius.
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .transformations(RoundedCornersTransformation(8.0f))
                .size(180, 180)
                .placeholder(DrawableResIds.chat_pic_loading)
                .target(imageView)
                .build()
        )
    }

    /**
     * 加载网格缩略图
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Grid thumbnails are decoded at 270 px square, with no rounding.
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .size(270, 270)
                .placeholder(DrawableResIds.chat_pic_loading)
                .target(imageView)
                .build()
        )
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(imageView)
                .build()
        )
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        width: Int,
        height: Int
    ) {
        // The url may be null and is passed to the request unchanged.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(imageView)

        // The explicit size is applied only when both sides are positive. For example, 0 x 300
        // leaves sizing to Coil's default, which is resolved from the target view.
        if (width > 0 && height > 0) {
            request.size(width, height)
        }
        Coil.imageLoader(context).enqueue(request.build())
    }

    override fun pauseRequests(context: Context) {
    }

    override fun resumeRequests(context: Context) {
    }
}

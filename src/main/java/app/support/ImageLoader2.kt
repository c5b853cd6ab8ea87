/*
 * Loads images into ImageViews with Glide, sizing views to fit the image and asking Aliyun OSS to
 * resize images served from aliyuncs.com. loadWithSize first gives the ImageView a fixed dp size
 * for the placeholder. It then has fitLayoutSize compute the display box on the container view,
 * and once the image arrives, SizeAdjustingListener copies that box onto the ImageView. loadUrl
 * loads circle-cropped images without a crossfade. Requests use the application context, so Glide
 * does not tie them to any screen's lifecycle.
 */
package app.support

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.base.MyApplication
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/***
 * 图片加载
 */
abstract class ImageLoader2 {
    companion object ImageLoaderHelper{
        fun loadWithSize(
            view: View?,
            imageView: ImageView?,
            width: Int,
            height: Int,
            viewWidthDp: Float,
            viewHeightDp: Float,
            imageWidthDp: Float,
            imageHeightDp: Float,
            url: String,
            @DrawableRes placeholder: Int = DrawableResIds.chat_pic_loading,
            @DrawableRes error: Int = DrawableResIds.chat_pic_fail
        ) {

            if (imageView == null) return
            // Until a load succeeds, the ImageView keeps this image dp size, so the placeholder
            // and error drawables show at it.
            imageView.layoutParams?.apply {
                this.width = SizeUtils.dp2px(imageWidthDp)
                this.height = SizeUtils.dp2px(imageHeightDp)
            }?.also {
                imageView.layoutParams = it
            }

            // 调整预览图宽高
            fitLayoutSize(view, width, height, viewWidthDp, viewHeightDp)

            // 获取控件宽高
            val mWidth = view?.layoutParams?.width ?: 0
            val mHeight = view?.layoutParams?.height ?: 0

            var requestWidth = if (mWidth > 0) {
                mWidth
            } else {
                0
            }
            var requestHeight = if (mHeight > 0) {
                mHeight
            } else {
                0
            }

            // 加载来自OSS上的图片
            if (url.contains("aliyuncs.com")) {
                Glide.with(MyApplication.getInstance())
                    .load("$url?x-oss-process=image/resize,m_lfit,h_${requestHeight},w_$requestWidth")
                    .placeholder(placeholder)
                    .error(error)
                    .listener(SizeAdjustingListener(imageView, mWidth, mHeight))
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .into(imageView)
            } else {
                Glide.with(MyApplication.getInstance())
                    .load(url)
                    .placeholder(placeholder)
                    .error(error)
                    .listener(SizeAdjustingListener(imageView, mWidth, mHeight))
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .into(imageView)
            }
        }

        /***
         * 适配显示控件尺寸
         */
        fun fitLayoutSize(
            targetView: View?,
            imgWidth: Int,
            imgHeight: Int,
            viewWidthDp: Float,
            viewHeightDp: Float
        ) {
            // A zero view side leaves that side unconstrained, and a zero image side falls back to
            // the view's size. With only one side set, the other is scaled from the image's aspect
            // ratio.
            val viewWidth = SizeUtils.dp2px(viewWidthDp)
            val viewHeight = SizeUtils.dp2px(viewHeightDp)

            val realImgWidth = if (imgWidth == 0) viewWidth else imgWidth
            val realImgHeight = if (imgHeight == 0) viewHeight else imgHeight

            val layoutParams = targetView?.layoutParams
            if (viewWidth == 0 && viewHeight == 0) {
                layoutParams?.width = realImgWidth
                layoutParams?.height = realImgHeight
            } else if (viewWidth == 0) {
                layoutParams?.height = viewHeight
                layoutParams?.width =
                    ((realImgWidth * viewHeight).toFloat() / realImgHeight).toInt()
            } else if (viewHeight == 0) {
                layoutParams?.width = viewWidth
                layoutParams?.height =
                    ((realImgHeight * viewWidth).toFloat() / realImgWidth).toInt()
            } else {
                // With both view sides set the image is never enlarged. When both sides overflow,
                // it scales by the side that overflows more: 2000 x 1000 px in a 400 x 400 px box
                // has ratio 2 against 1, so width becomes 400 and height 1000 * 400 / 2000 = 200.
                if (realImgWidth > viewWidth && realImgHeight > viewHeight) {
                    if (realImgWidth * 1.0f / realImgHeight > viewWidth * 1.0f / viewHeight) {
                        layoutParams?.width = viewWidth
                        layoutParams?.height =
                            (realImgHeight * viewWidth / realImgWidth.toFloat()).toInt()
                    } else {
                        layoutParams?.height = viewHeight
                        layoutParams?.width =
                            (realImgWidth * viewHeight / realImgHeight.toFloat()).toInt()
                    }
                } else if (realImgWidth > viewWidth && realImgHeight < viewHeight) {
                    layoutParams?.width = viewWidth
                    layoutParams?.height =
                        ((viewWidth * realImgHeight).toFloat() / realImgWidth).toInt()
                } else if (realImgHeight > viewHeight && realImgWidth < viewWidth) {
                    layoutParams?.height = viewHeight
                    layoutParams?.width =
                        ((viewHeight * realImgWidth).toFloat() / realImgHeight).toInt()
                } else {
                    // Reached when the image fits, or when a side exactly equals the box, since
                    // the comparisons above are strict; the native size is kept.
                    layoutParams?.width = realImgWidth
                    layoutParams?.height = realImgHeight
                }
            }
            // Assigning layoutParams back triggers a new layout pass, which only changing the
            // fields of the existing object would not do.
            targetView?.layoutParams = layoutParams

        }

        /**
         * 图片加载，OSS上的图片按指定宽高缩放
         */
        fun loadUrl(
            url: String,
            view: ImageView,
            @DrawableRes placeholder: Int = DrawableResIds.head_patient_default,
            @DrawableRes error: Int = DrawableResIds.head_patient_default,
            height: Int = 300,
            width: Int = 300) {

            // m_fill makes OSS scale and crop to exactly height x width (300 x 300 by default)
            // before CircleCrop rounds it. Other URLs are only circle-cropped. dontAnimate drops
            // the crossfade from the placeholder.
            if (url.contains("aliyuncs.com")) {
                Glide.with(MyApplication.getInstance())
                    .load("$url?x-oss-process=image/resize,m_fill,h_${height},w_$width")
                    .placeholder(placeholder)
                    .error(error)
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(view)

            } else {
                Glide.with(MyApplication.getInstance())
                    .load(url)
                    .placeholder(placeholder)
                    .error(error)
                    .dontAnimate()
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(view)
            }
        }

        /**
         * Both callbacks return false, so Glide still sets the image or the error drawable itself.
         * On success, the ImageView takes the size computed for the container, replacing the dp
         * size it had while loading.
         */
        class SizeAdjustingListener(
            private val view: ImageView,
            private val width: Int,
            private val height: Int
        ) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                view.layoutParams?.apply {
                    this.width = this@SizeAdjustingListener.width
                    this.height = this@SizeAdjustingListener.height
                }?.also { view.layoutParams = it }
                return false
            }
        }
    }

}

/*
 * Lets an Activity pick images from the gallery or take a photo through the PictureSelector
 * library, with a shared Luban-based compress engine and a sandbox-copy engine kept in the
 * companion object. openGallery2 sets the image, compress and sandbox engines on the selector,
 * while openCamera2 sets only the compress engine. The selector hands its chosen LocalMedia list
 * to compressImages. That method writes compressPath, sandboxPath and isCompressed onto each item
 * in place and returns the same list through the library listener. Callers get the picked list, or
 * a cancel, through their optional lambdas.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import cc.rallatec.hardboiled.patient.ColorRes

import com.blankj.utilcode.util.ColorUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.utils.SdkVersionUtils

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import java.io.File

/** 全局选择、拍摄图片。 */
abstract class ImagePicker {
    companion object {

        /**
         * Built once when the companion loads. It gives a white title bar and status bar with
         * black title and cancel text, and setDarkStatusBarBlack(true) asks for dark status-bar
         * icons so they stay readable on white.
         */
        private val style = PictureSelectorStyle()
            .apply {
                setTitleBarStyle(
                    TitleBarStyle().apply {
                        setTitleBackgroundColor(ColorUtils.getColor(ColorRes.white))
                        setTitleTextColor(ColorUtils.getColor(ColorRes.font_000000))
                        setTitleCancelTextColor(ColorUtils.getColor(ColorRes.font_000000))
                    }
                )
                setSelectMainStyle(
                    SelectMainStyle().apply {
                        setStatusBarColor(ColorUtils.getColor(ColorRes.white))
                        setDarkStatusBarBlack(true)
                    }
                )
            }

        /**
         * Copies the file at path into the app sandbox under fileName and reports the pair
         * (original path, sandbox path), keyed by the original path. When callback is null the
         * copy is skipped entirely, because a Kotlin safe call does not evaluate its arguments.
         */
        private fun copyToSandbox(
            context: Context,
            path: String,
            fileName: String,
            callback: OnKeyValueResultCallbackListener?
        ) {
            callback?.onCallback(
                path,
                SandboxTransformUtils.copyPathToSandbox(context, path, fileName)
            )
        }

        /**
         * Builds one Uri per media in list order, so the index Luban reports maps straight back to
         * list[index]. Results are written onto the LocalMedia objects themselves rather than into
         * a new list.
         */
        private fun compressImages(
            context: Context,
            list: java.util.ArrayList<LocalMedia>,
            listener: OnCallbackListener<java.util.ArrayList<LocalMedia>>
        ) {
            var uris = java.util.ArrayList<Uri>()
            for (localMedia in list) {
                val path = localMedia.availablePath
                val uri =
                    if (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)) {
                        Uri.parse(path)
                    } else {
                        Uri.fromFile(File(path))
                    }
                uris.add(uri)
            }
            // On an empty selection the list is returned at once. Otherwise listener is only
            // reached from the per-item callbacks below, and with nothing to compress none would
            // ever fire.
            if (uris.size == 0) {
                listener.onCall(list)
                return
            }
            // ignoreBy(100) leaves files of 100 KB or less uncompressed. The filter limits
            // compression to image paths that are not http(s).
            Luban.with(context)
                .load(uris)
                .ignoreBy(100)
                .filter { path ->
                    return@filter PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)
                }
                .setRenameListener { filePath ->
                    var indexOf = filePath.lastIndexOf(".")
                    // The output keeps the source extension, or ".jpg" when the path has no dot.
                    // For example "/a/IMG_1.png" becomes "CMP_" + timestamp + ".png", and
                    // "/a/photo" becomes "CMP_" + timestamp + ".jpg".
                    var postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                    DateUtils.getCreateFileName("CMP_")
                        .plus(postfix)
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    // A failed item has its compression fields cleared so it falls back to its
                    // original path. An index of -1 is not tied to any item and changes nothing
                    // here.
                    override fun onError(index: Int, e: Throwable) {
                        if (index != -1) {
                            list[index].apply {
                                isCompressed = false
                                compressPath = null
                                sandboxPath = null
                            }

                            // Completion is detected only by the last index finishing, whether it
                            // fails or succeeds. That is when the whole list goes back to the
                            // selector.
                            if (index == list.size - 1) listener.onCall(list)
                        }
                    }

                    override fun onSuccess(index: Int, compressFile: File) {
                        val media = list[index]
                        // The item is only marked compressed when the output file really exists
                        // with a non-empty path. Otherwise it keeps whatever fields it had.
                        if (compressFile.exists() && !TextUtils.isEmpty(
                                compressFile.absolutePath
                            )
                        ) {
                            media.isCompressed = true
                            media.compressPath = compressFile.absolutePath
                            // On Android Q and above, sandboxPath also points at the compressed
                            // copy. Below Q it is cleared.
                            media.sandboxPath =
                                if (SdkVersionUtils.isQ()) media.compressPath else null
                        }
                        if (index == list.size - 1) listener.onCall(list)
                    }

                })
                .launch()
        }

        /**
         * Function references adapt the companion functions to the library's engine interfaces.
         * Each engine is created once and shared by every picker call.
         */
        private val sandboxEngine = UriToFileTransformEngine(::copyToSandbox)

        private val compressEngine = CompressEngine(::compressImages)

        /** 打开相册。 */
        fun openGallery2(context: Context,
                         maxSelectNum: Int,
                         resultCallback: ((list: java.util.ArrayList<LocalMedia>) -> Unit)? = null,
                         cancelCallback: (() -> Unit)? = null) {
            // context must be an Activity, or the cast throws ClassCastException. The gallery
            // shows images only, 4 per row, and allows 1 to maxSelectNum selections. Its camera
            // tile is hidden, and photos from the camera are saved as .png on every API level.
            PictureSelector.create(context as Activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(CoilImageEngine())
                .setCompressEngine(compressEngine)
                .setSandboxFileEngine(sandboxEngine)
                // 设置最大选择数量
                .setMaxSelectNum(maxSelectNum)
                // 设置最小选择数量
                .setMinSelectNum(1)
                // 设置相册视图中每行显示数量
                .setImageSpanCount(4)
                // 是否支持预览图片
                .isPreviewImage(true)
                // 是否显示拍照按钮
                .isDisplayCamera(false)
                // 相机图片格式后缀设置.jpg/.png
                .setCameraImageFormat(".png")
                // 设置Android Q及以上拍照图片后缀名
                .setCameraImageFormatForQ(".png")
                // 选择图片时的缩放动画
                .isSelectZoomAnim(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // When a callback is null, the result or cancel is dropped silently.
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        resultCallback?.invoke(result)
                    }

                    override fun onCancel() {
                        cancelCallback?.invoke()
                    }
                })
        }

        /** 打开相机。 */
        fun openCamera2(context: Context,
                        resultCallback: ((java.util.ArrayList<LocalMedia>) -> Unit)? = null,
                        cancelCallback: (() -> Unit)? = null) {
            // The camera path sets only the compress engine, so captured images are compressed but
            // never copied into the sandbox by sandboxEngine.
            PictureSelector.create(context as Activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(compressEngine)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        resultCallback?.invoke(result)
                    }

                    override fun onCancel() {
                        cancelCallback?.invoke()
                    }
                })
        }
    }
}

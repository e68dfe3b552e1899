/*
 * Opens a styled picker for at most one image of four MIME types, compressing picks with Luban
 * before the caller's listener gets the raw result list. pickImages builds the style, injects
 * selector, preview and grid-item layouts, and installs CompressEngine, which forwards the picked
 * URIs to compressImages. compressImages answers each source with the compressed path or null, and
 * shouldCompressPath decides which paths Luban compresses.
 */
package app.image

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.InjectResourceSource
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.utils.DateUtils
import com.zallador.common.R
import engine.ImageEngine
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.util.ArrayList

object PictureSelectorHelper {

    /**
     * 选择图片（基于 PictureSelector）
     */
    fun pickImages(context: Context, onResult: OnResultCallbackListener<LocalMedia>) {
        // 自定义样式
        val customStyle = PictureSelectorStyle()

        // 底部条件
        val bottomStyle = BottomNavBarStyle()
        // 底部完成文案
        bottomStyle.bottomPreviewSelectText
        // 选中个数
        bottomStyle.isCompleteCountTips = false

        // 标题栏
        val mainStyle = SelectMainStyle()
        // 状态栏背颜色
        mainStyle.statusBarColor = ContextCompat.getColor(context, R.color.color_F9FCF9)
        // 状态栏深浅色
        mainStyle.isDarkStatusBarBlack = true
        // 未选中文本颜色
        mainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.white)
        // 完成文本
        mainStyle.selectText = context.resources.getString(R.string.picture_done)
        // 完成文本颜色
        mainStyle.selectTextColor = ContextCompat.getColor(context, R.color.white)
        // 预览页选中图标
        mainStyle.previewSelectBackground = R.drawable.selector_picture_preview
        mainStyle.selectBackground = R.drawable.selector_picture_checkbox
        // 设置列表背景色
        mainStyle.setMainListBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_FBFFF9
            )
        )

        customStyle.selectMainStyle = mainStyle
        customStyle.bottomBarStyle = bottomStyle

        // A maximum of one selection keeps the result list to at most one item; the camera tile is
        // hidden and the grid has three columns.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageSpanCount(3)
            .setSelectorUIStyle(customStyle)
            .setImageEngine(ImageEngine.createEngine())
            .isDisplayCamera(false)
            .setMaxSelectNum(1)
            .setQueryOnlyMimeType(
                "image/jpeg",
                "image/jpg",
                "image/png",
                "image/x-ms-bmp"
            ) // 只显示图片
            .setInjectLayoutResourceListener { ctx, resourceSource ->
                // 按资源类型注入自定义布局
                when (resourceSource) {
                    // Selector, preview and grid-item sources get custom layouts; any other source
                    // returns 0, so no custom resource is supplied.
                    InjectResourceSource.MAIN_SELECTOR_LAYOUT_RESOURCE -> R.layout.real_ps_custom_fragment_selector
                    InjectResourceSource.PREVIEW_LAYOUT_RESOURCE -> R.layout.real_ps_custom_fragment_preview
                    InjectResourceSource.MAIN_ITEM_IMAGE_LAYOUT_RESOURCE -> R.layout.real_ps_item_grid_image
                    else -> 0
                }
            }
            .setCompressEngine(CompressEngine())
            .forResult(onResult)
    }

    /**
     * 压缩引擎
     */
    class CompressEngine : CompressFileEngine {
        /**
         * A stateless adapter: the selector hands it the picked URIs and it only forwards them to
         * compressImages.
         */
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {
            compressImages(context, source, call)
        }
    }

    /**
     * 压缩图片
     */
    fun compressImages(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener
    ) {
        // Files under the ignoreBy size, which Luban counts in KB, are left as they are; other
        // picks are compressed and renamed.
        Luban.with(context)
            .load(source)
            .ignoreBy(4000)
            .setRenameListener { filePath ->
                // 生成新的文件命名规则
                val index = filePath.lastIndexOf(".")
                // Keeps the text from the last dot onward, so '/x/y/photo.png' yields '.png' and a
                // path with no dot gets '.jpg'. The extension is appended to a DateUtils name with
                // the given prefix.
                val postfix = if (index != -1) filePath.substring(index) else ".jpg"
                DateUtils.getCreateFileName("QM_") + postfix
            }
            .filter { path -> shouldCompressPath(path) }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                    // 压缩开始
                }

                // A failed source is still answered, with a null path, so each source gets one
                // callback either way.
                override fun onError(source: String, e: Throwable) {
                    call.onCallback(source, null)
                }

                override fun onSuccess(source: String, compressFile: File) {
                    call.onCallback(source, compressFile.absolutePath)
                }
            })
            .launch()
    }

    /**
     * 判断路径是否需要压缩（非 GIF，或非 http 的图片）
     */
    private fun shouldCompressPath(path: String?): Boolean {
        // True for any path not judged a GIF. A GIF path is true only when isUrlHasImage holds and
        // isHasHttp does not, so a GIF under http is always false.
        return (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path))
                || !PictureMimeType.isUrlHasGif(path)
    }
}

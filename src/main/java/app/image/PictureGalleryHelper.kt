/*
 * Opens a styled picker for one image of four MIME types and returns the chosen file path, with
 * picks compressed by Luban first. pickImage wraps openGallery. openGallery builds the style,
 * injects layouts and installs CompressEngine. CompressEngine.onStartCompress forwards the picked
 * URIs to compressImages, which answers each source through the key-value callback with the
 * compressed path or null.
 */
package app.image

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.InjectResourceSource
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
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

object PictureGalleryHelper {


    /**
     * Calls success at most once. It passes the first item's compressed path if the selector
     * marked the item compressed, otherwise its real path; a null or empty result, or a cancel,
     * never calls it.
     */
    fun pickImage(context: Context, success: (String) -> Unit) {
        openGallery(context, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                // Only the first selected item is used.
                result?.firstOrNull()?.let {
                    val path = if (it.isCompressed) it.compressPath else it.realPath
                    success(path)
                }
            }

            override fun onCancel() {

                // 不处理

            }

        })
    }



    fun openGallery(context: Context, onResult: OnResultCallbackListener<LocalMedia>) {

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
        mainStyle.statusBarColor = ContextCompat.getColor(context, R.color.white)
        // 状态栏深浅色
        mainStyle.isDarkStatusBarBlack = false
        // 未选中文本颜色
        mainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.white)
        // 完成文本
        mainStyle.selectText = context.resources.getString(R.string.picture_get)
        // 未选中按钮背景
        mainStyle.selectNormalBackgroundResources = R.drawable.shape_dialog_button_cancel
        // 选中按钮背景
        mainStyle.selectBackgroundResources = R.drawable.shape_dialog_button_sure
        // 完成文本颜色
        mainStyle.selectTextColor = ContextCompat.getColor(context, R.color.white)
        // 预览页选中图标
        mainStyle.previewSelectBackground = R.drawable.selector_picture_preview
        mainStyle.selectBackground = R.drawable.selector_picture_checkbox
        // 设置列表背景色
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.white));

        customStyle.selectMainStyle = mainStyle;
        customStyle.bottomBarStyle = bottomStyle;



        // Single selection plus a maximum of one keep the result list to at most one item, which
        // pickImage's firstOrNull relies on. The camera tile and image preview are off, and the
        // grid has three columns.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageSpanCount(3)
            .setSelectorUIStyle(customStyle)
            .setImageEngine(ImageEngine.createEngine())
            .isDisplayCamera(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setDefaultAlbumName("图片选择")
            .isPreviewImage(false)//是否可预览
            .setMaxSelectNum(1)
            .setQueryOnlyMimeType("image/jpeg", "image/jpg", "image/png", "image/x-ms-bmp")// 只显示图片
            .setInjectLayoutResourceListener { context, resourceSource ->
                // 按资源类型注入自定义布局
                when (resourceSource) {
                    // Only these two sources get custom layouts; every other source returns 0, so
                    // no custom resource is supplied for it.
                    InjectResourceSource.MAIN_SELECTOR_LAYOUT_RESOURCE -> R.layout.ps_custom_fragment_selector
                    InjectResourceSource.MAIN_ITEM_IMAGE_LAYOUT_RESOURCE -> R.layout.ps_item_grid_image
                    else -> 0
                }
            }.setCompressEngine(CompressEngine())
            .forResult(onResult)
    }

    /**
     * A stateless adapter: the selector hands it the picked URIs and it only forwards them to
     * compressImages.
     */
    class CompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
            compressImages(context, source, call)
        }
    }

    /**
     * Luban leaves files under the ignoreBy size, counted in KB, uncompressed. The filter passes
     * every path not judged a GIF; a GIF passes only when it is judged an image URL without http.
     */
    fun compressImages(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        Luban.with(context)
            .load(source)
            .ignoreBy(4000)
            .setRenameListener { filePath ->
                val indexOf = filePath.lastIndexOf(".")
                // Keeps the text from the last dot onward, so '/x/y/photo.png' yields '.png' and a
                // path with no dot gets '.jpg'. The extension is appended to a DateUtils name
                // built with the given prefix.
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("QM_") + postfix
            }
            .filter { path ->
                (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) || !PictureMimeType.isUrlHasGif(path)
            }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                    // 压缩开始前调用
                }

                override fun onSuccess(source: String, compressFile: File) {
                    call.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    // A failed source is still answered, with a null path, so each source gets one
                    // callback either way.
                    call.onCallback(source, null)
                }
            }).launch()
    }

}

/*
 * Shows a result bitmap handed over in the launch intent, titled by its enter type, with a save
 * button and a large-view button. For enter type 3 it also shows a grid of four recommended
 * templates. start puts the bitmap into the extras wrapped in a binder instead of as a parcelable.
 * initData reads the extras back, fills the recommend grid, loads the preview and wires up saving.
 * onResume logs an analytics event for types 3 and 4 each time the screen comes back to the front.
 */
package com.zallador.app_real.activity

import adapter.ImageAdapter
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ai.TemplateUrls
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.R
import com.zallador.common.ui.base.BaseActivity
import databinding.ActivityRealResultBinding
import app.image.MediaSaver
import app.image.ToastHelper
import app.media.BitmapBinder as RealBitmapBinder
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import java.util.Random

class RealResultActivity : BaseActivity() {
    private val binding: ActivityRealResultBinding by lazy {
        ActivityRealResultBinding.ods6AN(layoutInflater).apply {
            setContentView(root)
        }
    }

    companion object {

        /**
         * 启动结果页
         */
        fun start(bitmap: Bitmap, enterType: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealResultActivity::class.java)
            intent.putExtra("enterType", enterType)
            // A null template URL is stored as an empty string, so the string read back in
            // initData is "" rather than null.
            intent.putExtra("templateUrl", templateUrl ?: "")
            val bundle = Bundle().apply {
                putBinder("imgBitmap", RealBitmapBinder(bitmap))
            }
            intent.putExtras(bundle)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initViews() {
    }

    private var picType = 0
    private var bitmap: Bitmap? = null
    private var templateUrl: String? = ""
    override fun initData() {
        // A missing enterType defaults to 3, which shows the recommend grid.
        picType = intent.getIntExtra("enterType", 3)
        if (picType == 3) {
            binding.recommendLayout.root.visibility = View.VISIBLE
            val adapter = ImageAdapter()
            // The template list needs at least 4 entries, or nextInt gets a bound of zero or less
            // and throws. The start index picks a window of 4 items that stays inside the list,
            // for example size 10 gives a start in 0..6.
            val startIndex = Random().nextInt(TemplateUrls.beautyTemplateResIds.size - 3)
            val recommendData = arrayListOf<Int>().apply {
                for (i in startIndex until startIndex + 4) add(TemplateUrls.beautyTemplateResIds[i])
            }
            // Adding startIndex maps a grid position back to an index in the full template list.
            // For example, start 5 and position 2 open template 7.
            adapter.setOnItemClickListener { _, position ->
                RealSingleTempleActivity.start(position + startIndex)
            }
            adapter.setData(recommendData)
            // Two columns lay the four recommended templates out as a two-by-two grid.
            val manager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
            binding.recommendLayout.recyclerView.layoutManager = manager
            binding.recommendLayout.recyclerView.adapter = adapter
        }
        templateUrl = intent.getStringExtra("templateUrl")
        // The launch intent must carry the imgBitmap binder, because the non-null cast fails when
        // that extra is missing.
        bitmap = (intent.extras?.getBinder("imgBitmap") as RealBitmapBinder).bitmap
        setupTitle()
        //加载预览图片
        bitmap?.let {
            val imageView = binding.ivPreView
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context).data(it).target(imageView)
            builder.transformations(RoundedCornersTransformation(SizeUtils.dp2px(10f).toFloat()))
            imageLoader.enqueue(builder.build())
        }
        //保存按钮
        binding.tvSave.setOnClickListener {
            // The button is disabled while a save starts and enabled again after 1000 ms, whatever
            // the save outcome, which blocks rapid repeat saves.
            it.isClickable = false
            if (bitmap == null) {
                //报错
                ToastHelper.show("保存失败")
            } else {
                // The bitmap is first written as a JPEG. Only when that succeeds is the file path
                // passed on to be added to the gallery. A failure at either step is shown as a
                // toast.
                MediaSaver.saveBitmapAsJpeg(
                    bitmap!!,
                    { filePath ->
                        MediaSaver.saveImageToGallery(
                            this@RealResultActivity,
                            filePath,
                            { message ->
                                ToastHelper.show(message)
                            })
                    },
                    { e ->
                        ToastHelper.show(e)
                    })
            }
            it.postDelayed({
                it.isClickable = true
            }, 1000)
        }
    }

    private fun setupTitle() {
        // Type 3 gets the template title and type 4 the cartoon-face title. Any other type gets an
        // empty title.
        val title = when (picType) {
            3 -> {
                resources.getString(R.string.result_title_template)
            }
            4 -> {
                resources.getString(R.string.result_title_cartoon_face)
            }
            else -> {
                ""
            }
        }
        binding.titleBar.setTitle(title = title)
        binding.titleBar.setStatusBarHeight(true)
        // The large-photo button is added for every type except 0, and it does nothing while the
        // bitmap is null.
        if (picType != 0) {
            binding.titleBar.setSaveButton(
                resources.getString(R.string.look_large_photo),
                {
                    //跳转大图预览
                    bitmap?.let {
                        RealBigImageActivity.launch(it)
                    }
                })
        }
    }

    /**
     * This runs on every resume, so coming back from the large image view logs the event again.
     */
    override fun onResume() {
        super.onResume()
        when (picType) {
            3 -> {
                //添加换背景指令埋点
                val templateId = if (templateUrl != null) {
                    // The template id is the part after the last "/". With no "/", lastIndexOf
                    // returns -1, so the whole string is kept. An empty URL gives an empty id.
                    templateUrl?.substring(templateUrl!!.lastIndexOf("/") + 1)
                } else null
                AnalyticsTracker.trackBackgroundChange("替换背景结果页", templateId)
            }
            4 -> {
                //添加漫画脸指令埋点
                AnalyticsTracker.trackCartoonFace("漫画脸照片结果页")
            }
        }
    }
}

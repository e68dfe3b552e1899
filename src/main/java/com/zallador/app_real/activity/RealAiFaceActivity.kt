/*
 * Face-filter screen that gives its parent class a view model, template lists and the values from
 * the intent it was launched with. The man and woman lists are built from parallel lists of
 * resource ids and URLs. launch packs the file path and enter type into extras under the same keys
 * that getImagePath and getType read back.
 */
package com.zallador.app_real.activity

import android.content.Intent
import androidx.activity.viewModels
import app.ai.TemplateUrls
import app.transition.FaceViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.model.RealPhotoFilterModel

class RealAiFaceActivity : RealBasePhotoFilterActivity() {

    private val faceViewModel: FaceViewModel by viewModels()

    override fun createViewModel(): FaceViewModel = faceViewModel

    override fun getManList() = buildFilterModels(
        TemplateUrls.manAvatarResIds, TemplateUrls.manAvatarUrls
    )

    override fun getWomanList() = buildFilterModels(
        TemplateUrls.womanAvatarResIds, TemplateUrls.womanAvatarUrls
    )

    /**
     * Uses the same woman avatar lists as getWomanList.
     */
    override fun getInitialList() = buildFilterModels(
        TemplateUrls.womanAvatarResIds, TemplateUrls.womanAvatarUrls
    )


    /**
     * Builds one model per resource id, using the index for the first two fields, and only the
     * first model gets the true flag. urls must hold at least as many entries as resIds, or
     * urls[index] throws.
     */
    private fun buildFilterModels(resIds: List<Int>, urls: List<String>): ArrayList<RealPhotoFilterModel> {
        val list = ArrayList<RealPhotoFilterModel>()
        resIds.forEachIndexed { index, resId ->
            list.add(
                RealPhotoFilterModel(
                    index,
                    index,
                    resId,
                    "",
                    index == 0,
                    null,
                    null,
                    urls[index]
                )
            )
        }
        return list
    }

    /**
     * Without the enterType extra, type 2 is used.
     */
    override fun getType() = intent.getIntExtra("enterType",2)

    /**
     * A missing path becomes an empty string rather than null.
     */
    override fun getImagePath() = intent.getStringExtra("filePath")?:""

    companion object {
        fun launch(filePath: String,enterType: Int) {
            val intent = Intent(
                Utils.getApp(),
                RealAiFaceActivity::class.java
            )
            // Keys must match those read in getImagePath and getType.
            intent.putExtra("filePath", filePath)
            intent.putExtra("enterType", enterType)
            ActivityUtils.startActivity(intent)
        }
    }

}

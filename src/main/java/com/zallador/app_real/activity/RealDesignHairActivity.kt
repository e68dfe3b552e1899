/*
 * Hair-design screen built on RealBasePhotoFilterActivity. It supplies the image path and entry
 * type from the intent, a DesignHairViewModel, and template lists built from the TemplateUrls
 * resource ids and URLs, with the woman templates as the starting list.
 */
package com.zallador.app_real.activity

import android.content.Intent
import androidx.activity.viewModels
import app.ai.TemplateUrls
import app.transition.DesignHairViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.model.RealPhotoFilterModel

class RealDesignHairActivity : RealBasePhotoFilterActivity() {
    override fun getImagePath(): String =
        intent.getStringExtra("filePath")
            ?: ""

    /**
     * Falls back to 5 when the intent has no enterType extra, which happens when the activity is
     * launched other than through start.
     */
    override fun getType(): Int = intent.getIntExtra("enterType", 5)

    override fun createViewModel(): DesignHairViewModel = viewModel

    val viewModel: DesignHairViewModel by viewModels()
    /**
     * Returns the same list as getWomanList, so the screen opens on the woman templates.
     */
    override fun getInitialList(): ArrayList<RealPhotoFilterModel> {
        return buildFilterModels(TemplateUrls.womanHairResIds, TemplateUrls.womanHairUrls)
    }

    override fun getWomanList(): ArrayList<RealPhotoFilterModel> {
        return buildFilterModels(TemplateUrls.womanHairResIds, TemplateUrls.womanHairUrls)
    }

    override fun getManList(): ArrayList<RealPhotoFilterModel> {
        return buildFilterModels(TemplateUrls.manHairResIds, TemplateUrls.manHairUrls)
    }

    // The first model starts out selected
    fun buildFilterModels(resIds: List<Int>, urls: List<String>): ArrayList<RealPhotoFilterModel> {
        // Builds one model per resource id, in order, each paired with the URL at the same index.
        // urls needs at least as many entries as resIds, or urls[i] throws. An empty resIds gives
        // an empty list, and for ids [a, b] only the model at index 0 is marked.
        val models = ArrayList<RealPhotoFilterModel>()
        for (i in resIds.indices) {
            models.add(RealPhotoFilterModel(i, i, resIds[i], "", i == 0, null, null, urls[i]))
        }
        return models
    }

    companion object {
        fun start(filePath: String, enterType: Int) {
            Intent(
                Utils.getApp(),
                RealDesignHairActivity::class.java
            ).apply {
                putExtra("filePath", filePath)
                putExtra("enterType", enterType)
                ActivityUtils.startActivity(this)
            }
        }
    }
}

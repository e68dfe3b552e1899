/*
 * Photo filter screen whose options are six target ages, built on RealBasePhotoFilterActivity
 * through its hook methods. The start helper passes the image path and an entry type as intent
 * extras, and getImagePath and getType read them back. getInitialList builds one model per age
 * with its icon and label, and createViewModel hands over an AgeViewModel scoped to this activity.
 */
package com.zallador.app_real.activity

import android.content.Intent
import androidx.lifecycle.ViewModelLazy
import app.transition.AgeViewModel
import age.AgeInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.R
import com.zallador.app_real.model.RealPhotoFilterModel

class RealTimeAgeActivityBasePhotoFilterActivity : RealBasePhotoFilterActivity() {
    companion object {
        fun start(filePath: String, enterType: Int) {
            val intent =
                Intent(Utils.getApp(), RealTimeAgeActivityBasePhotoFilterActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("enterType", enterType)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * The store, factory and extras are all fetched from this activity when the ViewModel is first
     * needed; passing null as the producer makes the default extras apply.
     */
    private val viewModel: AgeViewModel by ViewModelLazy(
        AgeViewModel::class,
        ViewModelStoreProvider(this),
        FactoryProvider(this),
        CreationExtrasProvider(null, this)
    )

    override fun getImagePath(): String {
        // A missing path becomes an empty string rather than null.
        return intent.getStringExtra("filePath") ?: ""
    }

    override fun getInitialList(): ArrayList<RealPhotoFilterModel> {
        val mipmapIds = arrayListOf(
            R.mipmap.ic_num_ten,
            R.mipmap.ic_num_eighteen,
            R.mipmap.ic_num_thirty,
            R.mipmap.ic_num_forty,
            R.mipmap.ic_num_fifty,
            R.mipmap.ic_num_sixty
        )
        // Must keep the same length and order as mipmapIds, since both are read by the same index
        // i; for example, index 2 pairs ic_num_thirty with age 30.
        val realAgeList = arrayListOf<Long>(10, 18, 30, 40, 50, 60)
        val models = arrayListOf<RealPhotoFilterModel>()
        for (i in mipmapIds.indices) {
            // Only the first entry, age 10, starts selected.
            val isDefault = i == 0
            val data = AgeInfo()
            data.setAge(realAgeList[i])
            models.add(
                RealPhotoFilterModel(
                    i,
                    i,
                    mipmapIds[i],
                    realAgeList[i].toString(),
                    isDefault,
                    null,
                    data
                )
            )
        }
        return models
    }

    override fun getType(): Int {
        // A missing extra defaults to entry type 1.
        return intent.getIntExtra("enterType", 1)
    }

    override fun createViewModel(): AgeViewModel {
        return viewModel
    }
}

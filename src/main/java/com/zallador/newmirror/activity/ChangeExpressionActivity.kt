/*
 * Backs the expression-swap screen. start puts an image path into an intent extra, and
 * getInitialFilePath reads it back for BasePhotoFilterActivity. createPhotoList builds the five
 * selectable entries from three parallel lists.
 */
package com.zallador.newmirror.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.newmirror.R
import com.zallador.newmirror.base.BasePhotoFilterActivity
import model.ExpressionItem

/**
 * 替换表情页面
 */
class ChangeExpressionActivity : BasePhotoFilterActivity() {

    companion object {
        /**
         * 启动换表情页面
         * @param filePath 要编辑的图片路径
         */
        fun start(filePath: String) {
            // The application context lets start be called without an Activity at hand. The extra
            // key must match the one read in getInitialFilePath.
            val intent = Intent(Utils.getApp(), ChangeExpressionActivity::class.java)
            intent.putExtra("extra_file_path", filePath)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * 获取初始文件路径
     */
    override fun getInitialFilePath(): String {
        // A missing extra gives an empty path instead of null.
        return intent.getStringExtra("extra_file_path") ?: ""
    }

    /**
     * 表情滤镜列表
     * 资源id，显示名称，结果类型
     * result 为 -1 是原图，其他数值是表情id
     */
    override fun createPhotoList(): ArrayList<ExpressionItem> {
        val drawableList = arrayListOf(
            R.mipmap.ic_ex_original,
            R.mipmap.ic_ex_1,
            R.mipmap.ic_ex_2,
            R.mipmap.ic_ex_3,
            R.mipmap.ic_ex_4
        )

        val listName = arrayListOf(
            "原图",
            "露齿笑",
            "嘟嘟嘴",
            "不高兴",
            "闭嘴笑"
        )

        // The three lists are read by the same index i, so they must stay the same length; -1 marks
        // the original image.
        val listResult = arrayListOf(-1, 0, 1, 2, 3)

        val photoList = ArrayList<ExpressionItem>()

        // Each entry takes its list position as its id. For example, i = 2 gives result 1, the
        // ic_ex_2 drawable and the name at index 2. Only i == 1, the first expression after the
        // original, passes true as the fifth argument.
        for (i in drawableList.indices) {
            photoList.add(
                ExpressionItem(
                    i,
                    listResult[i],
                    drawableList[i],
                    listName[i],
                    i == 1,
                    null
                )
            )
        }
        return photoList
    }
}

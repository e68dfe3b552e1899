package com.zallador.newmirror.base

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.MediaCache
import app.image.MediaSaver
import app.image.ToastHelper
import com.zallador.common.ui.base.BaseActivity
import com.zallador.newmirror.activity.GarteTiaActivity
import constant.PhotoType
import databinding.ActivityPhotoExpressionBinding
import expression.adapter.ExpressionAdapter
import model.ExpressionItem

/**
 * Photo editor with a row of choices (the subclass's list). The photo of the preselected choice
 * is the one just generated (MediaCache.bitmapString); picking another choice has the generation
 * screen make it (result mode), picking the original (result -1) shows the source photo. Save
 * puts the photo on show into the gallery.
 */
abstract class BasePhotoFilterActivity : BaseActivity() {

    /**
     * The first read of binding inflates the layout and sets it as the content view; initData
     * reads it before anything else, so the screen is set there.
     */
    protected val binding: ActivityPhotoExpressionBinding by lazy {
        ActivityPhotoExpressionBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * initData sets items and adapter; initViews reads items, so calling it before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var items: ArrayList<ExpressionItem>
    private lateinit var adapter: ExpressionAdapter
    private var filePath = ""
    /**
     * Save writes this path; it stays empty until show is first called.
     */
    private var shownPath = ""
    /**
     * The choice waiting for the generation screen's answer; it is selected only when that answer
     * is RESULT_OK.
     */
    private var pending: ExpressionItem? = null

    /** The source photo. */
    abstract fun getInitialFilePath(): String

    /** The choices; the one marked selected is the photo already generated. */
    abstract fun createPhotoList(): ArrayList<ExpressionItem>

    override fun initData() {
        filePath = getInitialFilePath()
        binding.topTitleBar.setBackModel(1)
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setSaveVisibility(true)
        binding.topTitleBar.tvSave?.setOnClickListener { save() }

        items = createPhotoList()
        adapter = ExpressionAdapter(PhotoType.PHOTO_EXPRESSION.code, items)
        binding.rvSelect.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSelect.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> pick(items[position]) }
    }

    override fun initViews() {
        // A preselected choice with result -1 is the original, so only a selected non-original
        // choice shows the generated photo.
        show(if (items.any { it.isSelected && it.result != -1 }) MediaCache.bitmapString else filePath)
    }

    private fun pick(item: ExpressionItem) {
        // Picking the choice already selected does nothing, so it never restarts generation.
        if (item.isSelected) return
        if (item.result == -1) {
            select(item)
            show(filePath)
        } else {
            pending = item
            // The selection stays unchanged here; if the generation screen is cancelled, the old
            // choice and photo remain.
            GarteTiaActivity.startPhotoActivityForResult(this, filePath, item.result, true, REQUEST_REGENERATE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val item = pending
        // Cleared before the checks, so a cancelled or other request drops the pending choice and
        // a later result cannot apply it.
        pending = null
        // The generation screen stores the new photo in MediaCache before it answers RESULT_OK.
        if (requestCode == REQUEST_REGENERATE && resultCode == RESULT_OK && item != null) {
            select(item)
            show(MediaCache.bitmapString)
        }
    }

    private fun select(item: ExpressionItem) {
        // Compared by identity, so exactly one item ends up selected even if two items are equal.
        items.forEach { it.isSelected = it === item }
        adapter.notifyDataSetChanged()
    }

    private fun show(path: String) {
        shownPath = path
        // decodeFile returns null for a path it cannot decode, which leaves the view blank while
        // shownPath still holds that path.
        binding.ivResultContent.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    private fun save() {
        MediaSaver.saveImageToGallery(this, shownPath) { ToastHelper.show(it) }
    }

    companion object {
        /**
         * This must differ from any other request code this activity sends, or onActivityResult
         * would treat that answer as a regeneration.
         */
        const val REQUEST_REGENERATE = 0x7e
    }
}

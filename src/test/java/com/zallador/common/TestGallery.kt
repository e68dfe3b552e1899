package com.zallador.common

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The phone's gallery for tests: Robolectric has no MediaStore provider, so an image the app puts
 * there has nowhere to go. Registered for the MediaStore authority, this keeps each inserted item
 * as its values and a file, which the test reads.
 */
class TestGallery : ContentProvider() {
    val items = mutableListOf<Pair<ContentValues, File>>()

    /**
     * Ids are list indexes, and an unknown id throws.
     */
    private fun item(uri: Uri) = items[ContentUris.parseId(uri).toInt()]

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The values are copied so later changes by the caller don't alter the item. The empty
        // file exists, so it opens in read modes too.
        items += ContentValues(values) to File(context!!.cacheDir, "gallery_${items.size}").apply { createNewFile() }
        return ContentUris.withAppendedId(uri, items.size - 1L)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(item(uri).second, ParcelFileDescriptor.parseMode(mode))

    /**
     * Answers only the file path, whatever projection or selection is asked for.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(item(uri).second.path)) }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        item(uri).first.putAll(values)
        return 1
    }

    /**
     * The entry stays in the list so the other ids keep their indexes.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (item(uri).second.delete()) 1 else 0

    override fun getType(uri: Uri): String? = item(uri).first.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    companion object {
        /** An empty gallery in place for this test. */
        fun install(): TestGallery = Robolectric.setupContentProvider(TestGallery::class.java, MediaStore.AUTHORITY)
    }
}

/*
 * Wraps a replaceable Bitmap in a Binder, so a bitmap reference can be passed wherever a Binder
 * object is accepted.
 */
package app.media

import android.graphics.Bitmap
import android.os.Binder

class BitmapBinder(var bitmap: Bitmap) : Binder()

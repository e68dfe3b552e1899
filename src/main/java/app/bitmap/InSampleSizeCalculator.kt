package app.bitmap

import android.graphics.BitmapFactory

object InSampleSizeCalculator {

    fun calculate(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height, width) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // Stays 1 unless both requested sizes are positive and the image exceeds one.
        if (reqHeight > 0 && reqWidth > 0 && ( height > reqHeight || width > reqWidth)) {

            // E.g. 4000x3000 asking 1000x750: halves 2000x1500 allow 2, then 4; 500 < 1000 stops.
            // Result 4 gives 1000x750.
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                && (halfWidth / inSampleSize) >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}

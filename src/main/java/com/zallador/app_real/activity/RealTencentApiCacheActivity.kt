/*
 * Holds an in-memory cache of result image strings for subclass activities, keyed by a type code
 * and a position. storeResult and getResult handle only types 1, 2 and 5; types 2 and 5 are split
 * into separate maps by the current gender. The gender is read on every call, so a result stored
 * as man under type 2 at position 4 is not returned by getResult(2, 4) after gender becomes the
 * woman code. storeResult ignores any other type, and getResult returns an empty string for a
 * missing entry or an unknown type.
 */
package com.zallador.app_real.activity

import constants.Gender
import com.zallador.common.ui.base.BaseActivity

abstract class RealTencentApiCacheActivity : BaseActivity() {
    /**
     * Starts as the woman code, so gendered lookups use the woman maps until this is changed.
     */
    var gender = Gender.WOMAN_CODE.code

    var resultsType0 = hashMapOf<Int, String>()
    var resultsType1 = hashMapOf<Int, String>()
    var resultsType3 = hashMapOf<Int, String>()

    var manResultsType2 = hashMapOf<Int, String>()
    var womanResultsType2 = hashMapOf<Int, String>()

    var womanResultsType5 = hashMapOf<Int, String>()
    var manResultsType5 = hashMapOf<Int, String>()
    fun storeResult(type: Int, position: Int, resultImg: String) {
        when (type) {
            1 -> resultsType1[position] = resultImg
            2 -> if (gender == Gender.WOMAN_CODE.code) {
                womanResultsType2[position] = resultImg
            } else {
                manResultsType2[position] = resultImg
            }

            5 -> if (gender == Gender.WOMAN_CODE.code) {
                womanResultsType5[position] = resultImg
            } else {
                manResultsType5[position] = resultImg
            }
        }
    }
    fun getResult(type: Int, position: Int): String {
        return when (type) {
            1 -> resultsType1[position] ?: ""
            2 -> if (gender == Gender.WOMAN_CODE.code) {
                womanResultsType2[position] ?: ""
            } else {
                manResultsType2[position] ?: ""
            }

            5 -> if (gender == Gender.WOMAN_CODE.code) {
                womanResultsType5[position] ?: ""
            } else {
                manResultsType5[position] ?: ""
            }

            else -> ""
        }
    }


}

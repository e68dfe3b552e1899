/*
 * Pairs each feature's thumbnail drawables with full-image URLs on the backend. A URL list is
 * built from a feature name and a count taken from a thumbnail list, so the nth thumbnail and the
 * nth URL describe one template.
 */
package app.ai

import com.zallador.app_real.R
import com.zallador.common.api.RetrofitClient

/**
 * The template lists of the real app's features: thumbnails shipped as drawables, index-aligned
 * with the full images that the backend serves under ai/file/template/.
 */
object TemplateUrls {
    val beautyTemplateResIds = listOf(
        R.drawable.template_beauty_1, R.drawable.template_beauty_2, R.drawable.template_beauty_3,
        R.drawable.template_beauty_4, R.drawable.template_beauty_5, R.drawable.template_beauty_6
    )
    val womanHairResIds = listOf(R.drawable.hair_woman_1, R.drawable.hair_woman_2, R.drawable.hair_woman_3)
    val manHairResIds = listOf(R.drawable.hair_man_1, R.drawable.hair_man_2, R.drawable.hair_man_3)
    val womanAvatarResIds = listOf(R.drawable.avatar_woman_1, R.drawable.avatar_woman_2, R.drawable.avatar_woman_3)
    val manAvatarResIds = listOf(R.drawable.avatar_man_1, R.drawable.avatar_man_2, R.drawable.avatar_man_3)

    /**
     * Getters, not stored lists: each access builds a new list from the current base URL.
     */
    val beautyTemplateUrls get() = urls("beauty", beautyTemplateResIds.size)
    val backgroundTemplateUrls get() = urls("background", beautyTemplateResIds.size)
    val womanHairUrls get() = urls("hair_woman", womanHairResIds.size)
    val manHairUrls get() = urls("hair_man", manHairResIds.size)
    val womanAvatarUrls get() = urls("avatar_woman", womanAvatarResIds.size)
    val manAvatarUrls get() = urls("avatar_man", manAvatarResIds.size)

    /**
     * Numbering starts at 1; e.g. urls("hair_man", 3) gives baseUrl +
     * "ai/file/template/hair_man_1.png" through "hair_man_3.png".
     */
    private fun urls(name: String, count: Int) = (1..count).map { "${RetrofitClient.baseUrl}ai/file/template/${name}_$it.png" }
}

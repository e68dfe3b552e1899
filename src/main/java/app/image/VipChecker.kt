/*
 * Treats the user as a member when the stored user_info's member flag equals "1" or the stored
 * is_vip flag is true.
 */
package app.image

import com.zallador.common.model.UserInfoModel

object VipChecker {
    fun isVipUser(): Boolean {
        val userInfoModel: UserInfoModel? = AppConfig.getInstance().getObject("user_info", UserInfoModel::class.java)
        return (userInfoModel != null && "1" == userInfoModel.isMember())
                || AppConfig.getInstance().getBoolean("is_vip")
    }
}

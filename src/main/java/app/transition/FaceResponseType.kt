/*
 * Captures the generic face response type so Gson can deserialize it.
 */
package app.transition

import com.google.gson.reflect.TypeToken

import com.zallador.app_real.model.BaiDuFaceModel
import com.zallador.app_real.model.RealBaiDuBaseResponse

class FaceResponseType : TypeToken<RealBaiDuBaseResponse<BaiDuFaceModel>>()

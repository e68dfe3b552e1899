package app.transition

import com.google.gson.reflect.TypeToken as GenericType

import com.zallador.app_real.model.BaiDuFaceModel
import com.zallador.app_real.model.RealBaiDuBaseResponse

/**
 * The anonymous generic subclass keeps the full parameterized type for Gson.
 */
class FaceResponseType : GenericType<RealBaiDuBaseResponse<BaiDuFaceModel>>()

package permission

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.permissionx.guolindev.PermissionX

/** Asks at start for the runtime permissions the app declares and has not been granted yet. */
object XxPermissionUtils {
    private val startupPermissions = listOf(Manifest.permission.READ_PHONE_STATE)

    fun onPermissions() {
        // Does nothing when there is no top activity or it is not a FragmentActivity.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        val missing = startupPermissions.filterNot { PermissionX.isGranted(activity, it) }
        if (missing.isEmpty()) return
        // The result callback ignores the outcome; a denial changes nothing here.
        PermissionX.init(activity).permissions(missing).request { _, _, _ -> }
    }
}

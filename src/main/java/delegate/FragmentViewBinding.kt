package delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound to requireView() on first use and dropped when the view is
 * destroyed, so the next view gets a fresh binding.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // A binding is reused until the view it was made for is destroyed.
            binding?.let { return it }
            // requireView throws when the property is read before onCreateView returns or after
            // the view is destroyed.
            val created = bind(thisRef.requireView())
            binding = created
            // The view lifecycle's onDestroy matches onDestroyView; clearing here keeps the old
            // view from being held or reused.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            return created
        }
    }

package app.ai

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * Fragment navigator for the bottom tabs: a tab's fragment is added once and then hidden and
 * shown, so switching tabs keeps each tab's state instead of replacing the fragment.
 */
@Navigator.Name("fixFragment")
class FixFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    /** The shown tab's fragment, also while its transaction is still pending. */
    private var current: Fragment? = null

    /**
     * Committed, not run at once: a graph set (and a tab chosen) during the activity's onCreate
     * runs its transactions once fragments can have views, so a hidden tab has its view.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        // A commit after the state is saved would throw, so a navigation at that point is dropped,
        // not queued.
        if (manager.isStateSaved) return
        for (entry in entries) {
            show(entry)
            // The entry joins the back stack after its transaction has been committed.
            state.push(entry)
        }
    }

    /** A tab tapped again, or the start tab after a pop: its fragment is shown, not replaced. */
    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) {
        if (manager.isStateSaved) return
        show(backStackEntry)
        state.onLaunchSingleTop(backStackEntry)
    }

    /** The popped tabs give way to the one below, which is shown again. */
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (manager.isStateSaved) return
        state.pop(popUpTo, savedState)
        // If the pop empties the stack, nothing is shown and the screen is left as it was.
        state.backStack.value.lastOrNull()?.let { show(it) }
    }

    /** Hides the shown tab's fragment and shows the entry's, which is added the first time. */
    private fun show(entry: NavBackStackEntry) {
        val destination = entry.destination as Destination
        // The destination id is the fragment tag, so each destination has at most one fragment.
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()
        current?.let { transaction.hide(it) }
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
            // Arguments are set only when the fragment is first made. Later navigations to the tab
            // keep the first arguments.
            fragment.arguments = entry.arguments
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        // The primary navigation fragment's child manager gets back presses first.
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commit()
        // Set before the commit runs, so a second show before it executes still hides this
        // fragment.
        current = fragment
    }
}

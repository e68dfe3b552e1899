package util

/**
 * Work the main screen starts when its views are set up (MainActivity.initViews). No task of the
 * tree names itself as one, so there is nothing to run yet.
 */
object StartupTasks {
    /**
     * Has no effect, so calling it repeatedly changes nothing.
     */
    fun run() {
    }
}

package binding

/** Drops the binding that a holder keeps. */
class ClearBindingTask(private val holder: FragmentBindingHolder?) : Runnable {
    /**
     * A null holder is allowed; setBinding then changes nothing.
     */
    override fun run() {
        FragmentBindingHolder.setBinding(holder, null)
    }
}

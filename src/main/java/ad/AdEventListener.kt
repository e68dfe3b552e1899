/*
 * Listener for the three outcomes of showing an ad: close, show failure, show success.
 */
package ad

interface AdEventListener {
    fun onAdClose()
    fun onAdShowFail()
    fun onAdShowSuccess()
}

/*
 * Interface for ad display results: closed, failed to show, or shown successfully.
 */
package ad

interface AdCallback {
    fun onAdClose()
    fun onAdShowFail()
    fun onAdShowSuccess()
}

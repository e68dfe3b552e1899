/*
 * Uses BaseCancelDialog unchanged, adding no members of its own.
 */
package dialog.variant

class DefaultCancelDialog : BaseCancelDialog() {
}

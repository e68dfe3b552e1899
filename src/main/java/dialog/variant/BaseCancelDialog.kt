package dialog.variant

import androidx.fragment.app.DialogFragment

/**
 * Open base of the cancel dialogs; dialog.CancelDialog is the one with its layout and buttons.
 */
open class BaseCancelDialog : DialogFragment()

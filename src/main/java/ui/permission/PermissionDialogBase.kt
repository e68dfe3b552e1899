package ui.permission

/** PermissionX's rationale dialog, which the app's permission explanation dialogs extend. */
typealias PermissionDialogBase = com.permissionx.guolindev.dialog.RationaleDialogFragment

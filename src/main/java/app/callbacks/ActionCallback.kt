package app.callbacks

/**
 * What a dialog tells its host: onAction when the user acts on a choice, onDismiss when the
 * dialog is closed without one. A host implements the calls it needs.
 */
interface ActionCallback {
    fun onAction() {}

    fun onDismiss() {}
}

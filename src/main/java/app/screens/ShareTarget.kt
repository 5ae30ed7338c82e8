package app.screens

import androidx.fragment.app.DialogFragment

/**
 * The dialog from which a vehicle's location is shared. The host activity dismisses it when the
 * share sheet returns.
 */
open class ShareTarget : DialogFragment()

package app.subscription

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import app.screens.SubscriptionFragment
import co.tbtrack.gps.R

/**
 * Builds the subscription dialog from the subscription check's response, passed as JSON.
 */
object SubscriptionFragmentFactory {
    fun create(json: String): SubscriptionFragment {
        val fragment = SubscriptionMessageFragment()
        val bundle = Bundle()
        // The key SubscriptionFragment.onCreate reads.
        bundle.putString("subscriptionJson", json)
        fragment.arguments = bundle
        return fragment
    }
}

/**
 * Shows each subscription message on its own line. Once any of them closes the application, OK
 * hands over to the listener, which logs the user out.
 */
class SubscriptionMessageFragment : SubscriptionFragment() {
    private var closed = false

    override fun onApplicationClosed() {
        closed = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = buildMessageText()
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (closed) listener?.onAction()
            }
            .create()
    }
}

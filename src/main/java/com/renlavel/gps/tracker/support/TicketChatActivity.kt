/*
 * Shows one ticket's conversation and sends new messages to it. onCreate reads the ticket id,
 * wires the list to ChatAdapter and observes the view model's chat response before it requests the
 * first load. Each successful response replaces the adapter's whole list and scrolls to the end.
 * Sending only passes the text and ticket id to sendChat. The refresh menu item and speech input
 * go back through the same view model and message field.
 */
package com.renlavel.gps.tracker.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TicketChatBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.TicketChatData
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.util.Constants

/**
 * The conversation on one ticket (extra ticket id): shows its messages, sends a typed or spoken
 * message, and reloads the conversation from the refresh item.
 */
class TicketChatActivity : Hilt_TicketChatActivity() {

    lateinit var binding: TicketChatBinding
    lateinit var viewModel: SupportViewModel
    /**
     * Stays null when the intent has no ticket id extra, and is then passed as null to both
     * refreshChat and sendChat.
     */
    private var ticketId: String? = null
    private val chatAdapter = ChatAdapter()

    // The recogniser's best match goes into the message field, to be sent with the send button.
    private val speechLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only the first match is used. A cancelled or empty recognition leaves the field as
            // it was.
            val matches = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!matches.isNullOrEmpty()) binding.messageField.setText(matches[0])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TicketChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ticketId = intent.getStringExtra(Constants.instance.ticketIdKey)
        // The TICKET_NO extra, when present, becomes the toolbar title. Otherwise the generic chat
        // title is shown.
        setUpActionBar(
            binding.toolbar.myToolbar,
            intent.getStringExtra(TICKET_NO) ?: getString(R.string.ticket_chat),
        )

        binding.chatRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.chatRecyclerView.adapter = chatAdapter

        viewModel = ViewModelProvider(this).get(SupportViewModel::class.java)
        // The observer is registered before refreshChat runs at the end of onCreate, so it sees
        // the loading state of the first request.
        viewModel.getChatResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    // The safe casts turn a null model or null data into a null ticket, which then
                    // shows as an empty list.
                    val ticket = (apiResult.apiResponseModel as ApiResponseModel<*>?)?.data as TicketDetailData?
                    chatAdapter.setMessages(ticket?.chats.orEmpty())
                    // Jumps to the newest row. With 12 messages it scrolls to position 11.
                    binding.chatRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        binding.sendText.setOnClickListener {
            val message = binding.messageField.text.toString()
            // A blank or whitespace-only entry is refused. Otherwise the untrimmed text is sent.
            if (TextUtils.isEmpty(message.trim())) {
                Toast.makeText(this, getString(R.string.enter_message), Toast.LENGTH_SHORT).show()
            } else {
                // The field is cleared before the request starts, so the typed text is not kept if
                // sending fails.
                binding.messageField.setText("")
                viewModel.sendChat(ticketId, message)
            }
        }
        binding.micButton.setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // When no app can handle speech recognition, the tap does nothing.
            if (intent.resolveActivity(packageManager) != null) speechLauncher.launch(intent)
        }

        viewModel.refreshChat(ticketId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The refresh action is added in code rather than from a menu resource, and it always
        // shows in the toolbar.
        menu.add(0, R.id.refresh, 0, R.string.refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            viewModel.refreshChat(ticketId)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** One row per message: the sender over the text and its time. */
    class ChatAdapter : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {
        /**
         * Holds the caller's list itself, so setMessages swaps the reference rather than copying
         * the items.
         */
        private var messages: List<TicketChatData> = ArrayList()

        class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)!!
            val body: TextView = view.findViewById(android.R.id.text2)!!
        }

        fun setMessages(messages: List<TicketChatData>) {
            this.messages = messages
            // Every row is rebound, because the whole list is replaced at once.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
            ChatViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_2, parent, false),
            )

        override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
            val message = messages[position]
            holder.title.text = message.from
            // The timestamp goes on a second line under the text. A null time leaves that line
            // empty.
            holder.body.text = message.msg + "\n" + (message.added ?: "")
        }
    }

    companion object {
        const val TICKET_NO = "ticket_no"
    }
}

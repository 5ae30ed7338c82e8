/*
 * Shows the stored logged-in users from Realm in a dialog list. Tapping a name passes that user's
 * record to `listener` and closes the dialog. Swiping a row deletes that user, unless it is the
 * user currently signed in. The add button hands off to the listener unless five or more users are
 * stored. `onCreate` must fill `loggedUserNames` before `onViewCreated` builds the adapter from
 * it, and a row position means an index into that same list.
 */
package com.renlavel.gps.tracker.util

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.UsersListBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.LoginedUserDao
import io.realm.RealmResults

class LoggedUsersDialogFragment : DialogFragment(), UserListAdapter.OnUserSelectedListener, SwipeDeleteCallback.OnDeleteListener {

    interface LoggedUsersListener{
         fun onAddUser()
         fun onUserSelected(user: LoginedUserDao?)
    }

    companion object{
        fun create() : LoggedUsersDialogFragment{
            return LoggedUsersDialogFragment()
        }
    }

    lateinit var binding: UsersListBinding
    /**
     * Keys of `usersByName` in HashMap order, so the rows appear in no set order; delete positions
     * index into this list.
     */
    private var loggedUserNames: List<String?>? = null
    private var adapter: UserListAdapter? = null
    /**
     * Keyed by user name; if two records share a name, the one read later replaces the earlier
     * one.
     */
    private var usersByName: HashMap<String?, LoginedUserDao?>? = null
    var listener: LoggedUsersListener?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UsersListBinding.bind(view)
        adapter = UserListAdapter(requireContext(), loggedUserNames)
        adapter?.setListener(this)
        binding.usersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.usersRecyclerView.adapter = adapter
        binding.btnAddUser.setOnClickListener { view: View -> onAddButtonClick(view) }
        val swipeDeleteCallback = SwipeDeleteCallback(this)
        val itemTouchHelper = ItemTouchHelper(swipeDeleteCallback)
        itemTouchHelper.attachToRecyclerView(binding.usersRecyclerView)
        // lets the swipe callback draw on the list canvas
        binding.usersRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                swipeDeleteCallback.drawPendingSwipe(c)
            }
        })
    }

    private fun onAddButtonClick(view: View?) {
        // A null list counts as zero users, so the check only blocks adding when five or more
        // names are loaded.
        if (loggedUserNames?.size?:0 >= 5) {
            Toast.makeText(requireContext(), "only 5 users logged in at a time", Toast.LENGTH_SHORT).show()
            return
        }
        listener?.onAddUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loggedUserNames = loadUserNames()
    }

    /**
     * Rebuilds `usersByName` from scratch on every call; if Realm is null, both the map and the
     * returned list end up empty.
     */
    fun loadUserNames(): List<String?> {
        val realm = RealmManager().getRealm()
        usersByName = HashMap()
        val loginedUsers: RealmResults<LoginedUserDao>? = realm?.where(LoginedUserDao::class.java)
            ?.findAll()
        if (loginedUsers != null) {
            for (loginedUser in loginedUsers) {
                usersByName!![loginedUser.userName] = loginedUser
            }
        }
        return ArrayList<String?>(usersByName!!.keys)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.logined_users_dialog_layout, container, false)
    }

    /**
     * Deletes only the first record that matches the name at `position` in `loggedUserNames`,
     * inside one transaction, then reloads so the map and list match the database.
     */
    fun removeUser(position: Int): List<String?> {
        val realm = RealmManager().getRealm()
        realm?.beginTransaction()
        val loginedUser: LoginedUserDao? = realm?.where(LoginedUserDao::class.java)
            ?.equalTo("userName", loggedUserNames?.get(position))
            ?.findFirst() as LoginedUserDao?
        loginedUser?.deleteFromRealm()
        realm?.commitTransaction()
        return loadUserNames()
    }


    override fun onUserSelected(userName: String) {
        // If the name is not in the map, the listener receives null.
        listener?.onUserSelected(usersByName?.get(userName))
        dismiss()
    }

    override fun onDelete(position: Int) {
        // the user currently signed in cannot be removed
        if (PrefUtils.getUserName().toString() == loggedUserNames?.get(position)) {
            Toast.makeText(requireContext(), "switch user first", Toast.LENGTH_SHORT).show()
            return
        }
        // The field and the adapter both take the new list, so later swipe positions still match
        // the shown rows.
        val loginedUsers = removeUser(position)
        loggedUserNames = loginedUsers
        adapter?.setUsers(loginedUsers)
    }
}

/*
 * The shared sign-in stores the token, a copy of the authority set, the role and the login flag in
 * PrefUtils, and the report screens opened afterwards read these. The vehicle number and id reach
 * each screen as intent extras.
 */
package com.renlavel.gps.tracker.report

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import testsupport.waitFor

// What the report tests share: signing in through the app's repository, waiting on the main looper,
// opening a report screen for a vehicle and finding the fragments it shows.

@Suppress("UNCHECKED_CAST")
internal fun signIn(user: String = "client1", secret: String = "Client@123") {
    PrefUtils(RuntimeEnvironment.getApplication())
    val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
    // runBlocking waits for the suspend call; a failed login throws at the !! before any
    // preference is written.
    val login = runBlocking {
        repository.signIn(LoginRequestData().apply { username = user; password = secret })
            as Response<ApiResponseModel<LoginData>>
    }.body()!!.data!!
    PrefUtils.Companion.setAccessToken(login.token)
    // The authorities are copied into a new HashSet before they are stored.
    PrefUtils.Companion.setAuthorities(HashSet(login.authorities))
    PrefUtils.Companion.setRole(login.roleName)
    PrefUtils.Companion.setLogin(true)
}

/**
 * The number and id travel under the Constants keys, and setup() runs the lifecycle up to resume
 * before the activity is returned.
 */
internal fun <T : FragmentActivity> open(cls: Class<T>, no: String = "DL01AB1234", ouid: String = "V1001"): T =
    Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra(Constants.vehicleNoKey, no).putExtra(Constants.vehicleIdKey, ouid)).setup().get()

/**
 * Depth-first: each fragment comes before the fragments of its own child manager, so nested
 * dialogs are found too, and callers take the last match. A host holding A, whose child manager
 * holds B, followed by C, gives A, B, C.
 */
internal fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/*
 * Robolectric test that enqueues SessionWorker through the app's WorkManager and polls until the
 * work finishes. Credentials come from a real login call to the stub server via NetworkModule, and
 * both session flags are stored as false first, so only the worker can turn them true. The
 * assertions require SUCCEEDED and both flags true.
 */
package com.caltetra.ksf.Services

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.NetworkModule
import com.caltetra.ksf.Models.PostUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** The session check run by WorkManager with the application's worker factory, against the stub accounts API. */
@RunWith(RobolectricTestRunner::class)
class SessionWorkerTest {
    @Test
    fun workerGrantsThePermissionOnlyThroughTheEntitlementCheck() {
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // runBlocking waits for the suspending login; body()!! fails the test if the stub server
        // returns no user.
        val user = runBlocking {
            NetworkModule.provideUserApi(NetworkModule.provideRetrofit()).login(PostUser("prenumerant@example.com", "hemligt123")).body()!!
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("sp_user_id", user.uuid).putString("sp_user_auth", user.token)
            .putBoolean("sp_user_session_status", false).putBoolean("sp_user_session_permission", false).commit()

        val request = OneTimeWorkRequest.Builder(SessionWorker::class.java).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // A 30 s wall-clock bound; each round idles the main looper for posted callbacks, then
        // sleeps so the worker threads can progress.
        val deadline = System.currentTimeMillis() + 30_000
        var state: WorkInfo.State? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            state = workManager.getWorkInfoById(request.id).get()?.state
            // isFinished covers SUCCEEDED, FAILED and CANCELLED, so a failed run leaves the loop
            // at once and fails the assertion below.
            if (state != null && state.isFinished) break
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertTrue(prefs.getBoolean("sp_user_session_status", false))
        assertTrue(prefs.getBoolean("sp_user_session_permission", false))
    }
}

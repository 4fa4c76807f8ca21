package app.login

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import analytics.FirebaseTracker
import api.Resource
import api.ResourceStatus
import app.di.NetworkModule
import com.caltetra.ksf.ui.login.LoginViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import fi.ksfmedia.ostnyland.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.Preferences
import stubserver.StubServer
import java.time.Duration

/** Log in and out (jobs 16, 17, 19) through LoginViewModel and LoginRepository against the stub accounts API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the view model and repository are built as the component builds them
class LoginTest {
    private lateinit var app: Application
    private lateinit var store: Preferences
    private lateinit var viewModel: LoginViewModel

    @Before
    fun setUp() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        store = Preferences(PreferenceManager.getDefaultSharedPreferences(app))
        val tracker = FirebaseTracker(FirebaseAnalytics.getInstance(app), NetworkModule.provideArticleApi(), store)
        val repository = LoginRepository(LoginDataSource(NetworkModule.provideUserApi(NetworkModule.provideRetrofit())), store, tracker)
        viewModel = LoginViewModel(app, repository)
    }

    @Test
    fun invalidInputIsRefused() {
        assertFalse(viewModel.validateUsername("x@"))
        assertEquals(R.string.invalid_username, viewModel.formState.value!!.usernameError)
        assertFalse(viewModel.validatePassword("12345"))
        assertEquals(R.string.invalid_password, viewModel.formState.value!!.passwordError)
        assertTrue(viewModel.validateUsername("prenumerant@example.com"))
        assertTrue(viewModel.validatePassword("123456"))
    }

    @Test
    fun subscriberGetsThePermissionAndLogoutClearsTheSession() {
        viewModel.login("prenumerant@example.com", "hemligt123")
        val result = await { viewModel.loginResult.value }
        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(null, result.message)
        assertTrue(store.getBoolean("sp_user_session_status"))
        assertTrue(store.getBoolean("sp_user_session_permission"))
        assertTrue(store.getString("user_cusno")!!.toInt() > 0)

        viewModel.logout()
        assertEquals(ResourceStatus.SUCCESS, await { viewModel.logoutResult.value }.status)
        assertFalse(store.getBoolean("sp_user_session_status"))
        assertFalse(store.getBoolean("sp_user_session_permission"))
        assertEquals("", store.getString("sp_user_auth"))
    }

    @Test
    fun userWithoutEntitlementIsToldTheSubscriptionIsInactive() {
        viewModel.login("gratis@example.com", "gratis123")
        val result = await { viewModel.loginResult.value }
        assertEquals(R.string.inactive_subscription, result.message)
        assertTrue(store.getBoolean("sp_user_session_status"))
        assertFalse(store.getBoolean("sp_user_session_permission"))
    }

    @Test
    fun wrongPasswordIsAnError() {
        viewModel.login("prenumerant@example.com", "fel")
        assertEquals(ResourceStatus.ERROR, await { viewModel.loginResult.value }.status)
        assertFalse(store.getBoolean("sp_user_session_permission"))
    }

    /** Runs the main looper until the view model has a result other than LOADING. */
    private fun <T> await(value: () -> Resource<T>?): Resource<T> {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.takeIf { it.status != ResourceStatus.LOADING }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }
}

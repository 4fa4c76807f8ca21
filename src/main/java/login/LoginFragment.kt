/*
 * A login screen fragment that can also carry out a logout when its arguments ask for one. show()
 * attaches it to the container and keeps a DetailView listener, and notifyDismiss() tells that
 * listener when the user closes it or a login or logout succeeds. Input fields send changes and
 * focus-loss validation to LoginViewModel. The results come back through LiveData observers that
 * update the form errors, the progress bar and the logging-out panel. The binding exists only
 * between onCreateView and onDestroyView, and every handler reaches it through requireBinding().
 */
package login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import api.Resource
import api.ResourceStatus
import com.caltetra.ksf.Activities.DetailArticlesActivity
import com.caltetra.ksf.Activities.MainActivity
import com.caltetra.ksf.data.model.LoggedInUser
import com.caltetra.ksf.ui.login.LoginViewModel
import ui.binding.LoginBinding
import fi.ksfmedia.ostnyland.R
import detail.DetailView

class LoginFragment : BaseFragment() {
    private val viewModel by viewModels<LoginViewModel>()

    private var listener: DetailView? = null
    /**
     * Holds the identifier returned by commit(), which is a back stack entry id because the
     * transaction is added to the back stack.
     */
    private var backStackIndex = -1
    private var binding: LoginBinding? = null

    fun show(
        manager: FragmentManager,
        tag: String?,
        listener: DetailView
    ) {
            // The listener is stored before the commit, so onShow() and later dismiss events reach
            // the same listener.
            this.listener = listener
                manager
                .beginTransaction()
                .replace(R.id.container, this, tag)
                .addToBackStack(tag).also {
                    this.backStackIndex = it.commit()
                }
            listener!!.onShow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The right side of the elvis below runs only when the left side yields null, for example
        // when the host is not a MainActivity.
        binding = LoginBinding.inflate(inflater, container, false)

        (activity as? MainActivity)?.expandAppBar()
            ?: (activity as? DetailArticlesActivity)?.showActionBar()
        return requireBinding().root
    }

    private fun notifyDismiss(){
        this.listener?.onDismiss()
    }

    override fun onDestroyView() {
        // Dropping the binding keeps no views after they are destroyed, and requireBinding()
        // throws from here until the next onCreateView.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key reads as false, so only an explicit true starts a logout. With no
            // arguments at all, the panel's visibility is left as inflated.
            val isLogginOut = it.getBoolean("is_loggin_out_arg")
            if(isLogginOut){
                requireBinding().logginOutContainer.visibility = View.VISIBLE
                viewModel.logout()
            } else
                requireBinding().logginOutContainer.visibility = View.GONE
        }

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again if it is recreated.
        viewModel.logoutResult.observe(viewLifecycleOwner) { onLogoutResult(this, it) }
        viewModel.loginResult.observe(viewLifecycleOwner) { onLoginResult(this, view, it) }
        viewModel.formState.observe(viewLifecycleOwner) { onFormStateChanged(this, it) }

        // Validate the inputs when they lose focus.
        requireBinding().username.setOnFocusChangeListener { v, focused ->
            onUsernameFocusChanged(this, v, focused)
        }
        requireBinding().password.setOnFocusChangeListener { v, focused ->
            onPasswordFocusChanged(this, v, focused)
        }
        // The lambda's string is ignored, and the field's current text is read again from the
        // binding.
        requireBinding().username.afterTextChanged {
            viewModel.usernameChanged(requireBinding().username.text.toString())
        }
        requireBinding().password.afterTextChanged {
            viewModel.passwordChanged(requireBinding().password.text.toString())
        }

        // Login when the IME "Done" key is used.
        requireBinding().password.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(this, v, actionId, event) }

        // Login when the button is tapped.
        requireBinding().loginButton.setOnClickListener { onLoginClick(this, it) }

        // Launch the subscribe flow when the Subscribe button is tapped
        requireBinding().subscribeButton.setOnClickListener { onSubscribeClick(this, it) }

        // Open the password reset page when Forgot password is tapped
        requireBinding().forgotPassword.setOnClickListener { onForgotPasswordClick(this, it) }

        // Dismiss when the close button is tapped
        requireBinding().closeIv.setOnClickListener { onCancelClick(this, it) }
    }

    // Close
    private fun onCancelClick(fragment: LoginFragment, view: View) = fragment.notifyDismiss()

    // Subscribe
    private fun onSubscribeClick(fragment: LoginFragment, view: View){
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://prenumerera.example/"))
        fragment.startActivity(browserIntent)
    }

    // Forgot password
    private fun onForgotPasswordClick(fragment: LoginFragment, view: View){
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://konto.example/#l%C3%B6senord"))
        fragment.startActivity(browserIntent)
    }

    // Login!
    private fun onLoginClick(fragment: LoginFragment, view: View){
        // Show the progress indicator while logging in.
        fragment.requireBinding().loadingBar.visibility = View.VISIBLE
        // The loading bar stays visible until onLoginResult receives a non-null state.
        fragment.viewModel.login(
            fragment.requireBinding().username.text.toString(),
            fragment.requireBinding().password.text.toString())
    }

    private fun handleEditorAction(fragment: LoginFragment, view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Unlike the button, this path does not show the loading bar.
            fragment.viewModel.login(
                fragment.requireBinding().username.text.toString(),
                fragment.requireBinding().password.text.toString())
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false
    }


    private fun onFormStateChanged(fragment: LoginFragment, formState: LoginFormState?) {
        if (formState == null) return
        // The button is enabled for every non-null state, whatever its error fields hold.
        fragment.requireBinding().loginButton.isEnabled = true
        if (formState.usernameError != null) {
            // Error fields are string resource ids, which are turned into text here.
            fragment.requireBinding().username.error = getString(formState.usernameError)
        }
        if (formState.passwordError != null) {
            fragment.requireBinding().password.error = getString(formState.passwordError)
        }
    }


    private fun onLoginResult(fragment: LoginFragment, view: View, state: Resource<*>?){

        if(state == null) return

        // The bar is hidden for every non-null state, including statuses that are neither ERROR
        // nor SUCCESS.
        fragment.requireBinding().loadingBar.visibility  = View.GONE

        when (state.status) {
            ResourceStatus.ERROR -> fragment.showToast(R.string.error_occured)
            ResourceStatus.SUCCESS -> {

                    view.hideKeyboard()

                    // An Int message on success is treated as a string resource and shown instead
                    // of the welcome toast.
                    if(state.message != null && state.message is Int){
                        val message = state.message as Int
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    } else {
                        // A null or missing user skips the welcome, but the fragment is still
                        // dismissed below.
                        val loggedInUser = state.data as LoggedInUser?
                        val displayName: String? = loggedInUser?.uuid
                        if(displayName != null) fragment.showWelcome(LoggedInUserView(displayName))
                    }
                    fragment.notifyDismiss()
            }

            else -> {}
        }
    }

    private fun onUsernameFocusChanged(fragment: LoginFragment, view: View, focused: Boolean) {
        // Validation runs only when the field loses focus.
        if (focused) return;

        // User has entered a value for username and has now focused on another view.
        // Let's validate the username value.
        val text = fragment.requireBinding().username.text
        val textLength: Int = text.length
        // Empty fields are not validated, so leaving a blank field shows no error.
        if(textLength > 0)
            fragment.viewModel.validateUsername(
                fragment.requireBinding().username.text.toString()
            )
    }

    private fun onPasswordFocusChanged(fragment: LoginFragment, view: View, focused: Boolean) {
        if (focused) return;

        // User has entered a value for password and has now focused on another view. Let's validate
        // the password value.
        val text = fragment.requireBinding().password.text
        val textLength: Int = text.length
        // Same rule as for the username: only non-empty text on focus loss is validated.
        if(textLength > 0)
            fragment.viewModel.validatePassword(
                fragment.requireBinding().password.text.toString())
    }


    private fun requireBinding(): LoginBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }

    // Shows the welcome message.
    private fun showWelcome(loggedInUserView: LoggedInUserView) {
        val welcome: String = getString(R.string.welcome)
        Toast.makeText(context,  welcome, Toast.LENGTH_LONG).show()
    }

    // Shows a short toast with the given string resource.
    private fun showToast(errorString: Int) {
        Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show()
    }

    private fun onLogoutResult(fragment: LoginFragment, state: Resource<*>?) {
        if(state == null) return
        when (state.status) {
            // On failure the panel is hidden, but the fragment stays open.
            ResourceStatus.ERROR -> {
                fragment.requireBinding().logginOutContainer.visibility = View.GONE
            }
            ResourceStatus.SUCCESS -> {
                Toast.makeText(fragment.context, R.string.success_logout, Toast.LENGTH_LONG).show()
                fragment.requireBinding().logginOutContainer.visibility = View.GONE
                // Closes like a login does, leaving the back stack.
                fragment.notifyDismiss()
            }
            else -> {}
        }
    }
}

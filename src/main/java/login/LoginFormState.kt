package login

/**
 * Data validation state of the login form.
 */
data class LoginFormState (
    val usernameError: Int? = null,
    val passwordError: Int? = null,
    val isUsernameValid: Boolean = false,
    val isPasswordValid: Boolean = false
)

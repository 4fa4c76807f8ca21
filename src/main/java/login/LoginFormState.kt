package login

/**
 * Data validation state of the login form.
 */
data class LoginFormState (
    val usernameError: Int? = null,
    val passwordError: Int? = null,
    val userNameIsValid: Boolean = false,
    val passwordIsValid: Boolean = false
)

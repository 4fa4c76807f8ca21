package api

import androidx.annotation.StringRes

/**
 * message holds an error String, an Int status code from successWithCode, or null.
 */
data class Resource<out T>(val status: ResourceStatus, val data: T?, val message: Any?) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        /**
         * The code is stored in message, so readers must check its type before using it.
         */
        fun <T> successWithCode(status_code: Int, data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, status_code)
        }

        /**
         * Carries a string resource id in message under SUCCESS, the one branch where LoginFragment
         * shows an Int message as a toast.
         */
        fun <T> errorRes(@StringRes message: Int, data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, message)
        }

        fun <T> error(message: String, data: T?): Resource<T> {
            return Resource(ResourceStatus.ERROR, data, message)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(ResourceStatus.LOADING, data, null)
        }
    }
}

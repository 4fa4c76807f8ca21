package fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Base of view models that launch work tied to their own lifetime: scope() is cancelled when the
 * view model is cleared.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    fun scope(): CoroutineScope = viewModelScope
}

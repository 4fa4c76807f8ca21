/*
 * Kotlin extensions that cut TextWatcher down to a single after-change callback and hide the soft
 * keyboard for a view's window.
 */
package login

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable is passed on as the string "null" by Kotlin's nullable toString().
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

fun View.hideKeyboard() {
    val inputMethodManager = this.context.getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // The view's window token picks which window's input to hide. Flags 0 requests no special hide
    // behaviour.
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

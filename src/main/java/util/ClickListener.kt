package util

import android.view.View

/**
 * Click listener base of the wall screens; each screen supplies onClick.
 */
abstract class ClickListener : View.OnClickListener

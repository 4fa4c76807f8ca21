package store

import android.content.Intent
import android.net.Uri

/**
 * Builds the intent that opens an app's page in the store.
 */
object StoreLinkFactory {
    @JvmStatic
    fun createStoreIntent(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
}

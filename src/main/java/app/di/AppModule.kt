/*
 * Builds the app-wide objects that other code is handed: preference stores and their wrappers, the
 * music service connection, a Glide image loader and the Firebase analytics instance.
 * providePreferences and provideDisplaySettings wrap whatever SharedPreferences they are given.
 * provideDefaultPreferences opens the default-preferences file through PreferenceManager.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import fi.ksfmedia.ostnyland.R
import com.google.firebase.ktx.Firebase
import preferences.DefaultPreferences
import preferences.DisplaySettings
import preferences.Preferences
import com.caltetra.ksf.Services.MusicServiceConnection

object AppModule {
    /**
     * The "<package>_preferences" name in private mode is the file Android uses for default
     * preferences, so provideDefaultPreferences reads and writes this same store.
     */
    fun provideSharedPreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences(
            "${application.packageName}_preferences",
            Context.MODE_PRIVATE
        )
    }

    fun providePreferences(store: SharedPreferences): Preferences {
        val editor = store.edit()
        editor.apply()

        return Preferences(
            store = store
        )
    }

    fun provideMusicServiceConnection(context: Context): MusicServiceConnection =
        MusicServiceConnection(context = context)

    /**
     * Placeholder and error share one drawable, so a failed load looks the same as one still in
     * progress. DiskCacheStrategy.DATA keeps the downloaded source data on disk rather than
     * resized results, so requesting another size of the same image skips the network.
     */
    fun provideImageLoader(context: Context): RequestManager =
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions()
                    .placeholder(R.drawable.ic_image)
                    .error(R.drawable.ic_image)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            )

    /**
     * Firebase.analytics gives the default app's shared instance, so repeated calls return the
     * same object.
     */
    fun provideAnalytics(): FirebaseAnalytics {
        return Firebase.analytics
    }

    fun provideDefaultPreferences(application: Context): DefaultPreferences {
        return DefaultPreferences(PreferenceManager.getDefaultSharedPreferences(application))
    }

    /**
     * If given the same store as providePreferences, both wrappers read and write one file.
     */
    fun provideDisplaySettings(store: SharedPreferences): DisplaySettings {
        return DisplaySettings(
            store = store
        )
    }
}

package di;

import android.content.Context;
import app.di.AppModule;
import com.bumptech.glide.RequestManager;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out AppModule.provideImageLoader's result.
 */
public final class GlideModule_ProvideGlideRequestManagerFactory {
  public static RequestManager provideGlideRequestManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageLoader(context));
  }
}

package audiobook;

import com.bumptech.glide.RequestManager;

/**
 * Sets the player screen's (AudioBookDetailFragment) Glide request manager.
 */
public final class AudioBookDetailFragmentMembersInjector {
    public static void injectRequestManager(AudioBookDetailFragment instance, RequestManager glide) {
        instance.glide = glide;
    }
}

package audiobook;

import com.bumptech.glide.RequestManager;

/**
 * Sets the player screen's (AudioBookFragment2) Glide request manager.
 */
public final class AudioBookDetailFragmentMembersInjector {
    public static void injectRequestManager(AudioBookFragment2 instance, RequestManager glide) {
        instance.glide = glide;
    }
}

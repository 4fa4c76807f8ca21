/*
 * Type that Hilt_MusicService casts its generated component to.
 */
package com.caltetra.ksf.Services;

public interface MusicServiceInjector {

    void injectMusicService(MusicService musicService);

}

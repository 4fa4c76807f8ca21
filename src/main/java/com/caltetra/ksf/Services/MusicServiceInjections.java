package com.caltetra.ksf.Services;

import com.google.android.exoplayer2.k_2;

import audiobook.AudioBookLibrary;
import d6.q_2;

/**
 * Assigns MusicService fields directly, so they must stay visible to this package.
 */
public final class MusicServiceInjections {

    public static void setSessionConnector(MusicService songService, AudioBookLibrary sessionConnector) {
        // The AudioBookLibrary is stored in the field named firebaseMusicSource.
        songService.firebaseMusicSource = sessionConnector;
    }

    public static void setDataSourceFactory(MusicService songService, q_2 mediaDataSourceFactory) {
        songService.dataSourceFactory = mediaDataSourceFactory;
    }

    public static void setPlayer(MusicService songService, k_2 exoPlayer) {
        songService.exoPlayer = exoPlayer;
    }
}

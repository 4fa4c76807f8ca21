/*
 * Static helpers used during injection. Each writes one package-visible MusicService field
 * directly, with no checks.
 */
package com.caltetra.ksf.Services;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;

import audiobook.AudioBookLibrary;

public final class MusicServiceInjections {

    public static void setAudioBookLibrary(MusicService songService, AudioBookLibrary audioBookLibrary) {
        songService.audioBookLibrary = audioBookLibrary;
    }

    public static void setDataSourceFactory(MusicService songService, DataSource.Factory mediaDataSourceFactory) {
        songService.dataSourceFactory = mediaDataSourceFactory;
    }

    public static void setPlayer(MusicService songService, ExoPlayer exoPlayer) {
        songService.exoPlayer = exoPlayer;
    }
}

package com.caltetra.ksf;

import com.caltetra.ksf.Services.MusicServiceInjector;

/**
 * Groups the service injector interfaces. MusicService is the only service listed here.
 */
public abstract class ServiceInjectorBase
    implements 
        MusicServiceInjector,
        vb.d_2,
        ac.a_2 {}

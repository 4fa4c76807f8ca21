/*
 * Joins the MusicService injector with Hilt's service component. ServiceComponentImpl implements
 * both.
 */
package com.caltetra.ksf;

import com.caltetra.ksf.Services.MusicServiceInjector;

public abstract class ServiceInjectorBase
    implements 
        MusicServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {}

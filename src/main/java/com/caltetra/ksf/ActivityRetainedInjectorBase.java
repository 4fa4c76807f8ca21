package com.caltetra.ksf;

/**
 * Common supertype for the retained scope that sits between activity and application.
 */
public abstract class ActivityRetainedInjectorBase
    implements 
        vb.b_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        ac.a_2 {}

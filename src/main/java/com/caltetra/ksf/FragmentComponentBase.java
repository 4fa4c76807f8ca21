package com.caltetra.ksf;

/**
 * The type that build() returns. The application casts it to ApplicationInjector.
 */
public abstract class FragmentComponentBase
    implements 
        ApplicationInjector,
        dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.g_2.a_2,
        ac.a_2 {}

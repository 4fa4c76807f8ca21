package com.caltetra.ksf;

/**
 * Supertype of the view-model component, whose map of providers is keyed by class name.
 */
public abstract class ViewModelInjectorBase
    implements 
        vb.e_2,
        yb.c_2.b_2,
        ac.a_2 {}

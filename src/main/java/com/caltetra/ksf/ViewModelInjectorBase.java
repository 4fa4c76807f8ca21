/*
 * Joins Hilt's view-model component and its view-model map entry point. ViewModelComponentImpl
 * implements them.
 */
package com.caltetra.ksf;

public abstract class ViewModelInjectorBase
    implements 
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}

/*
 * Combines the application injector with Hilt's retained-component and service-component builder
 * entry points. KsfApplicationComponent extends this type and builds both.
 */
package com.caltetra.ksf;

public abstract class ApplicationComponentBase
    implements 
        ApplicationInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}

/*
 * Combines Hilt's activity-retained component interfaces, including the activity-builder and
 * retained-lifecycle entry points, into one type for ActivityRetainedComponentImpl.
 */
package com.caltetra.ksf;

public abstract class ActivityRetainedInjectorBase
    implements 
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}

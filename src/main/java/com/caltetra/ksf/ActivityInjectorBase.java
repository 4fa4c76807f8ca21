/*
 * Gathers into one abstract type the injector interfaces for four activity types and Hilt's
 * activity component and entry-point interfaces. ActivityComponentImpl in KsfApplicationComponent
 * extends it and supplies their methods.
 */
package com.caltetra.ksf;

import com.caltetra.LuncherActivityInjector;
import com.caltetra.ksf.Activities.DetailArticlesActivityInjector;
import com.caltetra.ksf.Activities.MainActivityInjector;
import com.caltetra.ksf.onboarding.OnBoardingActivityInjector;

public abstract class ActivityInjectorBase
    implements 
        LuncherActivityInjector,
        DetailArticlesActivityInjector,
        MainActivityInjector,
        OnBoardingActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}

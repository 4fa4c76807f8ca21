/*
 * Entry point that the activity component implements to fill OnBoardingActivity's injected fields.
 */
package com.caltetra.ksf.onboarding;

public interface OnBoardingActivityInjector {
    void inject(OnBoardingActivity onBoardingActivity);
}

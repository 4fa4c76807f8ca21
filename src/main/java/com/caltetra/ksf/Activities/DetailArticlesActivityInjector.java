package com.caltetra.ksf.Activities;

/**
 * Component entry point for the detail screen's field injection.
 */
public interface DetailArticlesActivityInjector {
    /**
     * Injects dependencies into the object using Hilt.
     */
    void inject(DetailArticlesActivity detailArticlesActivity);
}

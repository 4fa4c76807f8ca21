/*
 * Declares the single call that fills a KsfApplication's injected fields.
 */
package com.caltetra.ksf;

public interface ApplicationInjector {
  void inject(KsfApplication instance);
}

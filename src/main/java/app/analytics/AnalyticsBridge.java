/*
 * Connects an analytics connector that may arrive later to two callbacks the app holds: one logs
 * events and one registers listeners. Until the connector is available, events go to the logger
 * given at construction (a DefaultEventLogger by default). Listeners go to the registrar and are
 * also queued while it is a NoopRegistrar. When the connector appears, an AnalyticsEventRouter is
 * registered with it. If that succeeds, the queued listeners move to an EventForwarder and events
 * switch to a DelayedLogger, with the swap made under this object's lock.
 */
package app.analytics;

import android.os.Bundle;

import deferred.Deferred;
import deferred.Provider;

import logging.Logger;

import eventlog.AnalyticsEventLogger;
import eventlog.DefaultEventLogger;
import eventlog.DelayedLogger;
import eventlog.EventForwarder;
import eventlog.EventLogger;

import listeners.AnalyticsListener;
import listeners.ListenerRegistrar;
import listeners.NoopRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import connector.AnalyticsConnector;

public class AnalyticsBridge {
  private final Deferred<AnalyticsConnector> connectorProvider;
  /**
   * Volatile, like eventLogger, so a replacement made in onConnectorAvailable is seen by any
   * thread that reads the field afterwards.
   */
  private volatile ListenerRegistrar registrar;
  /**
   * Holds listeners that arrive while the registrar is a NoopRegistrar, to be handed to the
   * EventForwarder after registration; guarded by this object's lock.
   */
  private final List<AnalyticsListener> pendingListeners;
  private volatile EventLogger eventLogger;

  public AnalyticsBridge(Deferred<AnalyticsConnector> connectorProvider) {
    this(connectorProvider, new NoopRegistrar(), new DefaultEventLogger());
  }

  public AnalyticsBridge(
      Deferred<AnalyticsConnector> connectorProvider, ListenerRegistrar registrar,
      EventLogger eventLogger) {
    this.connectorProvider = connectorProvider;
    this.registrar = registrar;
    this.pendingListeners = new ArrayList<>();
    this.eventLogger = eventLogger;
    // Called last so that every field is assigned before onConnectorAvailable can use it.
    registerWhenAvailable();
  }

  private void registerWhenAvailable() {
    connectorProvider.whenAvailable(this::onConnectorAvailable);
  }

  private void onConnectorAvailable(Provider<AnalyticsConnector> deferred) {
    Logger.getLogger().debug("AnalyticsConnector now available.");
    AnalyticsConnector connector = deferred.get();
    AnalyticsEventLogger analyticsEventLogger = new AnalyticsEventLogger(connector);
    AnalyticsEventRouter router = new AnalyticsEventRouter();
    // The router is registered before its sinks are set, so messages it receives before the
    // synchronized block are dropped by its null-target check. If no registration succeeds, the
    // bridge keeps its initial logger and registrar.
    if (registerListener(connector, router) != null) {
      Logger.getLogger().debug("Registered Firebase Analytics listener.");
      EventForwarder eventForwarder = new EventForwarder();
      DelayedLogger delayedLogger = new DelayedLogger(analyticsEventLogger, 500,
          TimeUnit.MILLISECONDS);
      // addListener holds the same lock, so each listener either joins pendingListeners before
      // this drain or goes straight to the EventForwarder once registrar is swapped.
      synchronized (this) {
        for (AnalyticsListener listener : pendingListeners) {
          eventForwarder.register(listener);
        }
        router.setDefaultLogger(eventForwarder);
        router.setCrashlyticsLogger(delayedLogger);
        registrar = eventForwarder;
        eventLogger = delayedLogger;
      }
    } else {
      Logger.getLogger().warn("Could not register Firebase Analytics listener; "
          + "a listener is already registered.");
    }
  }

  /**
   * Tries the first origin string and retries with the second only if the first returns null;
   * returns null when both fail.
   */
  private static AnalyticsConnector.ListenerRegistration registerListener(
      AnalyticsConnector connector, AnalyticsEventRouter router) {
    AnalyticsConnector.ListenerRegistration registration =
        connector.registerListener("clx", router);
    if (registration == null) {
      Logger.getLogger().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      registration = connector.registerListener("crash", router);
      if (registration != null) {
        Logger.getLogger().warn("A new version of the Google Analytics for Firebase SDK is now available. "
            + "For improved performance and compatibility with Crashlytics, "
            + "please update to the latest version.");
      }
    }
    return registration;
  }

  public EventLogger getEventCallback() {
    // The returned callback reads eventLogger on each call, so a holder keeps working after the
    // logger is swapped.
    return this::logEvent;
  }

  private void logEvent(String name, Bundle params) {
    eventLogger.logEvent(name, params);
  }

  public ListenerRegistrar getListenerCallback() {
    return this::addListener;
  }

  private void addListener(AnalyticsListener listener) {
    synchronized (this) {
      if (registrar instanceof NoopRegistrar) {
        pendingListeners.add(listener);
      }
      registrar.register(listener);
    }
  }
}

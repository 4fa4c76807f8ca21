/*
 * Receives messages from the analytics connector, takes an event name and a parameter bundle out
 * of each, and hands the event to one of two EventSinks chosen by the "_o" parameter. Both sinks
 * are set after construction; until a sink is set, events meant for it are dropped.
 */
package app.analytics;

import android.os.Bundle;

import logging.Logger;

import eventlog.EventSink;

import java.util.Locale;

import connector.AnalyticsConnector;

class AnalyticsEventRouter implements AnalyticsConnector.AnalyticsConnectorListener {
  private EventSink defaultLogger;
  private EventSink crashlyticsLogger;

  @Override
  public void onMessage(int origin, Bundle extras) {
    Logger.getLogger().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", origin, extras));
    // A message without extras or without a "name" string is ignored. Missing "params" become an
    // empty Bundle, so route never gets null.
    if (extras == null) {
      return;
    }
    String name = extras.getString("name");
    if (name == null) {
      return;
    }
    Bundle params = extras.getBundle("params");
    if (params == null) {
      params = new Bundle();
    }
    route(name, params);
  }

  public void setDefaultLogger(EventSink defaultLogger) {
    this.defaultLogger = defaultLogger;
  }

  public void setCrashlyticsLogger(EventSink crashlyticsLogger) {
    this.crashlyticsLogger = crashlyticsLogger;
  }

  // Events whose origin is Crashlytics go to the Crashlytics logger, all others to the default one.
  private void route(String name, Bundle params) {
    String origin = params.getString("_o");
    EventSink target =
        "clx".equals(origin) ? crashlyticsLogger : defaultLogger;
    dispatch(target, name, params);
  }

  private static void dispatch(EventSink target, String name, Bundle params) {
    if (target == null) {
      return;
    }
    target.onEvent(name, params);
  }
}

package com.caltetra.ksf.Services;

/**
 * Marker type binding SessionWorker to its factory interface.
 */
public interface SessionWorkerBinding extends b1.b_2<SessionWorker> {

}

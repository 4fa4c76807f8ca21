/*
 * Member-less binding of the assisted factory type to SessionWorker.
 */
package com.caltetra.ksf.Services;

public interface SessionWorkerBinding extends androidx.hilt.work.WorkerAssistedFactory<SessionWorker> {

}

// Stand-in for androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory (the Dagger factory
// that androidx.hilt:hilt-work ships; not served): what a component calls to make the
// HiltWorkerFactory from its map of worker factories.
package androidx.hilt.work;

import androidx.work.ListenableWorker;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerFactoryModule_ProvideFactoryFactory {
    private WorkerFactoryModule_ProvideFactoryFactory() {
    }

    public static HiltWorkerFactory provideFactory(
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
        return new HiltWorkerFactory(workerFactories);
    }
}

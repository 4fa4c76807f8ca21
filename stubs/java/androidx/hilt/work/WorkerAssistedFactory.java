// Stand-in for androidx.hilt.work.WorkerAssistedFactory (androidx.hilt:hilt-work), which the
// registry does not serve.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context appContext, WorkerParameters parameters);
}

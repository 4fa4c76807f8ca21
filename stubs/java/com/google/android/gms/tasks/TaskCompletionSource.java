// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks, not served).
// The task completes once; its listeners run on the main looper: at once when completion (or a late
// addition) happens on the main thread, else posted to it.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final SourceTask<TResult> task = new SourceTask<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private static final class SourceTask<TResult> extends Task<TResult> {
        private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        void complete(TResult value, Exception e) {
            List<OnCompleteListener<TResult>> pending;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                result = value;
                exception = e;
                pending = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<TResult> listener : pending) {
                dispatch(listener);
            }
        }

        /**
         * Runs the listener at once when called on the main thread, whereas the Play services task
         * always posts listener calls through its main-thread executor.
         */
        private void dispatch(OnCompleteListener<TResult> listener) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.onComplete(this);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            }
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public boolean isCanceled() {
            // Always false because nothing here can cancel a task, unlike the Play services
            // source, which a CancellationToken can cancel.
            return false;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            synchronized (this) {
                if (!complete) {
                    listeners.add(listener);
                    return this;
                }
            }
            dispatch(listener);
            return this;
        }

        @Override
        public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
            addOnCompleteListener(listener);
            // Only an activity that is a LifecycleOwner gets its listener removed on stop, whereas
            // Play services removes activity-scoped listeners on stop for any Activity.
            if (activity instanceof LifecycleOwner) {
                Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_STOP) {
                            synchronized (SourceTask.this) {
                                listeners.remove(listener);
                            }
                            lifecycle.removeObserver(this);
                        }
                    }
                });
            }
            return this;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            return addOnCompleteListener(t -> {
                if (t.isSuccessful()) {
                    listener.onSuccess(t.getResult());
                }
            });
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            return addOnCompleteListener(t -> {
                if (!t.isSuccessful()) {
                    listener.onFailure(t.getException());
                }
            });
        }
    }
}

/*
 * Combines two Play services tasks into one. Both tasks get the same continuation, which shares a
 * TaskCompletionSource, a CancellationTokenSource whose token that completion source watches, and
 * an AtomicBoolean that counts cancellations. Continuations run on the completing thread.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    /**
     * Runs each continuation immediately on whichever thread completes the task.
     */
    private static final Executor DIRECT_EXECUTOR = Runnable::run;

    // Completes with the first of the two tasks to succeed or fail; canceled only once both are canceled.
    public static Task race(Task task, Task task2) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        // The first cancellation sets the flag; the second finds it already true and cancels the
        // result.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        Continuation continuation = new Continuation() {
            @Override
            public Task then(Task task) {
                if (task.isSuccessful()) {
                    // trySet calls return false instead of throwing once the result is settled, so
                    // the slower task's outcome is dropped.
                    taskCompletionSource.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource.trySetException(task.getException());
                } else if (atomicBoolean.getAndSet(true)) {
                    cancellationTokenSource.cancel();
                }
                return Tasks.forResult(null);
            }
        };
        Executor executor = DIRECT_EXECUTOR;
        task.continueWithTask(executor, continuation);
        task2.continueWithTask(executor, continuation);
        return taskCompletionSource.getTask();
    }
}

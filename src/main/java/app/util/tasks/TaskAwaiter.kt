package app.util.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the [Task] completes and returns its result or throws its exception.
 *
 * A task that is already complete is handled without suspending; a cancelled task throws a [CancellationException].
 */
suspend fun <T> await(task: Task<T>): T {
  return awaitImpl(task, null)
}

private suspend fun <T> awaitImpl(task: Task<T>, source: CancellationTokenSource?): T {
  if (!task.isComplete) {
    val result: T = suspendCancellableCoroutine {
      task.addOnCompleteListener(DirectExecutor, OnCompleteListener { task ->
        val e = task.exception
        // A task with an exception resumes with that exception even if it was cancelled. Only a
        // cancelled task without an exception cancels the coroutine.
        if (e == null) {
          if (task.isCanceled) {
            it.cancel()
          }
          else {
            it.resume(task.getResult())
          }
        }
        else {
          it.resumeWithException(e)
        }
      })
      // With a token source, cancelling the coroutine also cancels the task. await passes null, so
      // it never does.
      if (source != null) {
        it.invokeOnCancellation {
          source.cancel()
        }
      }
    }
    return result
  }
  else {
    val e = task.exception
    if (e == null) {
      return if (task.isCanceled) {
        // Mirrors the suspended branch, where a cancelled task cancels the coroutine.
        throw CancellationException("Task $task was cancelled normally.")
      }
      else {
        task.result
      }
    }
    else {
      throw e
    }
  }
}

/**
 * Runs the completion listener on the thread that completes the task.
 */
private object DirectExecutor : Executor {
  override fun execute(r: Runnable) {
    r.run()
  }
}

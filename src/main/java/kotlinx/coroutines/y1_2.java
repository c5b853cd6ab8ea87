/*
 * Static helpers over the Job held in a coroutine context: cancel it, check that it is still
 * active, or fetch it, plus two mask-driven wrappers that forward to w1_2.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

abstract class y1_2 {
    public static final y_2 a(Job job) {
        return new v1_2(job);
    }

    // Default-argument variant: bit 0 of the mask drops the given parent.
    public static y_2 b(Job job, int mask, Object marker) {
        // For example, mask 3 has bit 0 set, so null is passed; mask 2 passes the job.
        return w1_2.a((mask & 1) != 0 ? null : job);
    }

    public static final void c(CoroutineContext coroutineContext, CancellationException cancellationException) {
        Job job = coroutineContext.get(Job.Key);
        // A context without a Job is left untouched.
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    // Default-argument variant: bit 0 of the mask drops the given exception.
    public static void d(CoroutineContext coroutineContext, CancellationException cancellationException, int mask, Object marker) {
        w1_2.c(coroutineContext, (mask & 1) != 0 ? null : cancellationException);
    }

    public static final void e(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key);
        if (job != null) {
            w1_2.g(job);
        }
    }

    public static final void f(Job job) {
        if (!job.isActive()) {
            // Throws the job's own cancellation exception; an active job returns normally.
            throw job.getCancellationException();
        }
    }

    public static final Job g(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key);
        if (job != null) {
            return job;
        }
        // Unlike c and e, a missing Job is an error here, and the message names the context.
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext).toString());
    }
}

/*
 * Declares a callback that supplies a coroutine context and resumes with any result.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public interface      ResumableCallback
{
    CoroutineContext    getContext();

    void                resume(Object   result);
}

// Stand-in for kotlinx.coroutines' CoroutineDispatcher, under the name the coroutine workers use.
package app.scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class Dispatcher extends CoroutineDispatcher {
}

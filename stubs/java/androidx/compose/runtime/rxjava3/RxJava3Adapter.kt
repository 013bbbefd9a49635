// Stand-in for Compose runtime-rxjava3 androidx.compose.runtime.rxjava3 (subscribeAsState on Compose runtime 1.7).
package androidx.compose.runtime.rxjava3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.rxjava3.core.Observable

/**
 * The latest item of the Observable as Compose state, starting from initial. The Observable is
 * subscribed while this stays in composition (again when it is another one) and disposed after;
 * errors are not caught.
 */
@Composable
fun <R, T : R> Observable<T & Any>.subscribeAsState(initial: R): State<R> {
    val state = remember { mutableStateOf(initial) }
    DisposableEffect(this) {
        val disposable = subscribe { state.value = it }
        onDispose { disposable.dispose() }
    }
    return state
}

// The shrinker's name for kotlinx.coroutines' StateFlow (of a value that may be null), as the chat SDK's view model
// names it.
package kotlinx.coroutines.flow

typealias q_2<T> = StateFlow<T?>

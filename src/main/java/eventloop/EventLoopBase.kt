/*
 * Declares the bare base types an event loop builds on: an abstract coroutine dispatcher, an
 * abstract runnable task, and a ring-buffer holder exposing its array and its two indices.
 */
package eventloop

import kotlinx.coroutines.CoroutineDispatcher

// TaskEventLoop is kotlinx.coroutines' EventLoop; the library's EventLoop, DispatchedTask and
// ArrayQueue are internal to it, so the loop stands on these.

/** The dispatcher an event loop is. */
abstract class EventLoopBase : CoroutineDispatcher()

/** A task the loop runs. */
abstract class Task2<T> : Runnable

/** Ring buffer of tasks: elements [a], head [b], tail [c]; the length stays a power of two. */
class ArrayQueue<T : Any> {
    var a = arrayOfNulls<Any>(16)
    var b = 0
    var c = 0
}

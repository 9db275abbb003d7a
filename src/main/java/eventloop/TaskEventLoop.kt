package eventloop


abstract class TaskEventLoop : EventLoopBase() {
    /**
     * Use counter: every unconfined use adds 2^32, every other use adds 1.
     */
                var useCount = 0L

                     var taskQueue :ArrayQueue<Task2<*>>? = null
                     
                     fun enqueueTask( task :Task2<*> ) {
                         // The queue is created on the first task, so processNextTask returns
                         // false until something is enqueued.
                         val queue = taskQueue ?: ArrayQueue<Task2<*>>().also {
                             taskQueue = it
                         }
    
                     // ring buffer append; the array doubles once the tail catches up with the head
                     val elements = queue.a
                     val tail = queue.c
                     elements[tail] = task
                     // Masking wraps the tail only while the array length is a power of two;
                     // doubling keeps it one.
                     queue.c = (tail + 1) and (elements.size - 1)
                     val head = queue.b
                     // Tail meeting head right after an append means every slot is full, so the
                     // array grows at once.
                     if (queue.c == head) {
                         val size = elements.size
                         val newElements = arrayOfNulls<Any>(size shl 1)
                         // Slots from head to the end go first, then the wrapped slots before
                         // head. With size 4 and head 2, old [2],[3] land at [0],[1] and old
                         // [0],[1] at [2],[3]; head becomes 0 and tail 4.
                         elements.copyInto(newElements, startIndex = head)
                         val current = queue.a
                         val currentHead = queue.b
                         current.copyInto(newElements, current.size - currentHead, 0, currentHead)
                         queue.a = newElements
                         queue.b = 0
                         queue.c = size
                     }
                 }
                 
                 fun  processNextTask( ):Boolean {
                     val queue = taskQueue ?: return false
                     val head = queue.b
                     if (head == queue.c) return false
                     val elements = queue.a
                     val next = elements[head]
                     // Clearing the slot drops the queue's reference to the task.
                     elements[head] = null
                     // Head advances before run(), so a task that enqueues or processes tasks sees
                     // a consistent queue.
                     queue.b = (head + 1) and (elements.size - 1)
                     val task = next as Task2<*>
                     task.run( )
                     return true
                 }
                 
                    /**
                 * Removes one unconfined use; shuts the loop down when the counter reaches zero and a shutdown was requested.
                 */
                fun decrementUseCount( ) {
                    useCount -= (1L shl 32)
                    // Any remaining use, including one of weight 1, keeps the count above zero.
                    if (useCount > 0) return
                    // Reached zero -- check if shutdown was requested
                    if (shutdownOnZero )                        shutdown( )
                        
                    }
                    
                /**
                 * Set once a non-unconfined use has been counted.
                 */
                var shutdownOnZero: Boolean = false

                /**
                 * Adds one use; only non-unconfined uses request the shutdown at zero.
                 */
                fun incrementUseCount( isUnconfined: Boolean ) {
                    useCount += if (isUnconfined) (1L shl 32) else 1
                    if (! isUnconfined )                        shutdownOnZero = true
                        
                }
                
                /**
                 * Does nothing here; subclasses supply the shutdown.
                 */
                open fun shutdown( ) {}
                
                /**
                 * True while at least one unconfined use (2^32) is counted.
                 */
                val isActive:Boolean 
                get() = useCount >= (1L shl 32)
                
            }

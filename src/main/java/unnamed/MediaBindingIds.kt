package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Numbers each load of an article body's page, so reports of an earlier load can be told apart. */
object MediaBindingIds {
    private val last = AtomicInteger()

    fun next(): Int = last.incrementAndGet()
}

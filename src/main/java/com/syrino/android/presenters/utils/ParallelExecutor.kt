package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import kotlin.concurrent.thread
import timber.log.Timber

/** Runs tasks side by side as they are added; [onAllDone] runs each time the last running one is done. */
class ParallelExecutor(private val onAllDone: MNAction) {

    /** A task named [name] for the log: [work] runs (on a thread of its own when [runInBackground]) and calls what it is given once done. */
    class ParallelTask(val name: String, val runInBackground: Boolean, val work: MNConsumer<MNAction>)

    private val running = mutableSetOf<ParallelTask>()

    fun addTask(task: ParallelTask) {
        synchronized(running) { running += task }
        val done = MNAction { finish(task) }
        if (task.runInBackground) thread(name = task.name) { task.work.accept(done) } else task.work.accept(done)
    }

    private fun finish(task: ParallelTask) {
        val allDone = synchronized(running) { running.remove(task) && running.isEmpty() }
        Timber.d("Task done: %s", task.name)
        if (allDone) onAllDone.run()
    }
}

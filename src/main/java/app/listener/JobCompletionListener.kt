package app.listener

/**
 * Told when a technician has closed a job, so the job sheet list reloads.
 */
interface JobCompletionListener {
    fun onJobCompleted()
}

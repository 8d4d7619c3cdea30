package y4

/** A task that CancelListener's default kind cancels when its dialog is cancelled. */
fun interface CancellableTask {
    fun cancel()
}

package com.obnotro.livchat.module.chat.content

import crash.CrashReporter
import wrappers.ObserverWrapper

/**
 * RxJava's Single.subscribe body (the wrapping of unexpected failures around subscribeActual), which
 * R8 inlined into [MessageSendObserver]'s unlock-success path; that path now calls
 * `single.subscribe(observer)`, and RxJava runs its own copy. Kept word for word; left out of the build.
 */
internal object MessageSendObserverLibraryKinds {
    fun subscribe(single: Any, observer: Any) {
                        // Subscribe with the usual wrapping of unexpected failures
                        try {
                            val wrapper = ObserverWrapper()
                            wrapper.downstream = observer
                            single.subscribeActual(wrapper)
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            CrashReporter.throwIfFatal(e)
                            val npe = NullPointerException("subscribeActual failed")
                            npe.initCause(e)
                            throw npe
                        }
    }
}

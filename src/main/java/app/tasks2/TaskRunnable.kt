/*
 * Runs one of several deferred jobs chosen by kind, with its four constructor arguments cast per
 * branch. Kinds 1 and 2 run a billing query by reflection and pass it a dynamic proxy as the
 * listener. Kind 3 runs click-event prediction on a model and stores the predicted event. Kind 0
 * hands work to a progress dispatcher, and any kind above 3 schedules a transport event on a named
 * backend. The billing and prediction branches check CrashReporter first: once a failure has been
 * recorded against their class, later runs return at once.
 */
package app.tasks2

import backendimpl.DecoratingBackend
import com.facebook.FacebookSdk
import app.fensatix.CrashReporter
import dispatch.PendingAction
import iap.BillingWrapper
import iap.LegacyBillingWrapper
import iap.ProxyInvocationHandler
import iap.ReflectionUtils
import iap.SkuType
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import app.dispatch.ModelRunner
import app.dispatch.ModelTask
import org.json.JSONObject
import scheduler.EventScheduler
import scheduling.ScheduleCallback
import suggestions.ClickPredictionListener
import suggestions.FeatureExtractor
import suggestions.PredictionStore
import sync.EventStore
import transport.EventDestination
import transport.TransportEvent
import util.AppInfo

// kind selects which deferred task this runnable performs with its four arguments.
class TaskRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int
) : Runnable {
    /**
     * Arguments are renamed before use: arg1 becomes t, arg2 becomes task, arg3 becomes d and arg4
     * becomes e.
     */
    override fun run() {
        // Holds the billing client for kind 1. It stays null if the client read is skipped or
        // fails, and the query is then invoked with a null receiver.
        var obj: Any? = null
        val t = arg1
        val e = arg4
        val d = arg3
        val task = arg2
        if (kind == 0) {
            // The dispatcher gets the source's own kind together with the clipboard helper and the
            // close callback.
            val source = t as GraduatedChangedListener
            val callback = e as CloseDialogClickListener
            (task as ProgressDispatcher).dispatch(source.kind, d as ClipboardUtils, callback)
        } else if (kind == 1) {
            val wrapper = t as LegacyBillingWrapper
            val velocity = task as Runnable?
            val skuType = d as SkuType?
            val responseHeaders = e as ArrayList<*>?
            if (CrashReporter.isTracked(LegacyBillingWrapper::class.java)) {
                return
            }
            try {
                val listenerInterface = wrapper.listenerInterface
                // The proxy implements the wrapper's listener interface at runtime and routes each
                // call to the handler, built with mode 0 and the runnable.
                val invocationHandler = ProxyInvocationHandler(wrapper, velocity, 0)
                val proxyListener = Proxy.newProxyInstance(
                    listenerInterface.classLoader,
                    arrayOf<Class<*>>(listenerInterface),
                    invocationHandler
                )
                val transportResponse = wrapper.paramsFactory.create(skuType, responseHeaders)
                val s = wrapper.clientClass
                val intent = wrapper.queryMethod
                // A wrapper already tracked for a failed client read skips the read and keeps obj
                // null.
                if (!CrashReporter.isTracked(wrapper)) {
                    try {
                        obj = wrapper.billingClient
                    } catch (th: Throwable) {
                        // A failed read is recorded against this wrapper instance rather than the
                        // class, so the query below still runs.
                        CrashReporter.report(th, wrapper)
                    }
                }
                ReflectionUtils.invokeMethod(s, obj, intent, transportResponse, proxyListener)
            } catch (th2: Throwable) {
                // Any other failure is recorded against the class, which turns this branch off for
                // later runs.
                CrashReporter.report(th2, LegacyBillingWrapper::class.java)
            }
        } else if (kind == 2) {
            val wrapper = t as BillingWrapper
            val completionHandler = task as Runnable?
            val skuType = d as SkuType?
            val responseHeaders_1 = e as ArrayList<*>?
            if (CrashReporter.isTracked(BillingWrapper::class.java)) {
                return
            }
            try {
                val listenerInterface = wrapper.listenerInterface
                // Here the completion runnable is wrapped in an array and the handler is built
                // with mode 1.
                val invocationHandler = ProxyInvocationHandler(wrapper, arrayOf<Any?>(completionHandler), 1)
                val proxyListener = Proxy.newProxyInstance(
                    listenerInterface.classLoader,
                    arrayOf<Class<*>>(listenerInterface),
                    invocationHandler
                )
                val transportResponse_1 = wrapper.buildParams(skuType, responseHeaders_1)
                // When no params are built, the query is silently skipped.
                if (transportResponse_1 != null) {
                    val clientClass = wrapper.clientClass
                    val method = wrapper.queryMethod
                    ReflectionUtils.invokeMethod(clientClass, wrapper.getClient(), method, transportResponse_1, proxyListener)
                }
            } catch (th3: Throwable) {
                CrashReporter.report(th3, BillingWrapper::class.java)
            }
        } else if (kind == 3) {
            val `object` = t as JSONObject?
            val buttonText = task as String?
            val listener = d as ClickPredictionListener
            val dateOfIdentifier = e as String?
            if (CrashReporter.isTracked(ClickPredictionListener::class.java)) {
                return
            }
            try {
                // The inner catch swallows every Exception from feature extraction or prediction.
                // Only other Throwables, such as Errors, reach the outer catch and turn this
                // branch off.
                try {
                    // The label is lowercased with the device's default locale.
                    val language = AppInfo.getLabel(FacebookSdk.a()).lowercase(Locale.getDefault())
                    val eventsArray = FeatureExtractor.denseFeatures(language, `object`)
                    val restoredText = FeatureExtractor.textFeature(buttonText, listener.screenName, language)
                    // Without dense features nothing is predicted. Otherwise results[0] is saved
                    // under the fourth argument, and only events other than "other" are recorded
                    // with the button text.
                    if (eventsArray != null) {
                        val results = ModelRunner.predict(ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(eventsArray), arrayOf(restoredText))
                        if (results != null) {
                            val predictedEvent = results[0]
                            PredictionStore.save(dateOfIdentifier, predictedEvent)
                            if (predictedEvent != "other") {
                                val predictedKeys = ClickPredictionListener.predictedKeys
                                FeatureExtractor.recordPrediction(predictedEvent, buttonText, eventsArray)
                            }
                        }
                    }
                } catch (ex: Exception) {
                }
            } catch (th4: Throwable) {
                CrashReporter.report(th4, ClickPredictionListener::class.java)
            }
        } else {
            // Every kind above 3 schedules a transport event on the backend named by the
            // destination.
            val runnable = task as EventDestination
            val backendName = runnable.backendName
            val callback = d as ScheduleCallback
            val onResult = e as TransportEvent?
            val scheduler = t as EventScheduler
            val logger = EventScheduler.LOGGER
            try {
                val firstResult = scheduler.backendRegistry.lookup(backendName)
                // An unregistered backend fails the callback with IllegalArgumentException and
                // stores nothing.
                if (firstResult == null) {
                    val error = "Transport backend '$backendName' is not registered"
                    logger.warning(error)
                    callback.onScheduled(IllegalArgumentException(error))
                } else {
                    // The backend decorates the event, and the resulting PendingAction runs inside
                    // the event store's critical section. A null passed to the callback then
                    // signals success.
                    val repeater = (firstResult as DecoratingBackend).decorate(onResult)
                    val guard = scheduler.guard
                    val action = PendingAction(scheduler, runnable, repeater, 12)
                    (guard as EventStore).runCritical(action)
                    callback.onScheduled(null)
                }
            } catch (ex2: Exception) {
                // A failure in lookup, decoration or the critical section is logged and passed to
                // the callback; a message-less exception logs the text "null".
                val errorMessage = "Error scheduling event " + ex2.message
                logger.warning(errorMessage)
                callback.onScheduled(ex2)
            }
        }
    }
}

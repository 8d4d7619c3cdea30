package app.chat;

import connection.CallReference;
import connection.CallTransmitter;
import connection.ConnectionRegistry;
import connection.PooledConnection;
import connection.RouteIterator;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import okhttp3.Address;
import okhttp3.EventListener;
import okhttp3.Route;
import okhttp3.Call;
import util.IoUtils;

/**
 * Left out of the build (README): the roles of ConnectionFinder that R8 merged in from OkHttp (its connection
 * search: findConnection, findHealthyConnection, hasNextRoute, isConnectionUsable, enableReuse), moved here
 * verbatim with the fields they read. ConnectionFinder keeps the app's chat helpers.
 */
final class ConnectionFinderLibraryRoles
{
    // The fields are shared between the connection search and the chat helpers below.
    public boolean canReuse;
    public Object streamAllocation;
    public Object address;
    public Object connectionPool;
    public Object call;
    public Object eventListener;
    public Object routeSelection;
    public Object routeSelector;
    public Object currentThread;
    public Object nextRoute;

    /**
     * Returns a connection to host a new stream.
     * This prefers the existing connection if it exists, then the pool,
     * finally building a new connection.
     */
    public PooledConnection findConnection(int connectTimeout, int readTimeout, int writeTimeout, boolean connectionRetryEnabled) throws IOException {
        boolean foundPooledConnection = false;
        PooledConnection result = null;
        Route selectedRoute = null;
        Socket toClose;
        PooledConnection releasedConnection = null;

        // Every read and write of the allocation state happens under the pool lock, and a canceled
        // call fails before any state changes.
        synchronized (((ConnectionRegistry)connectionPool)) {
            if (((CallTransmitter)streamAllocation).isCanceled()) throw new IOException("Canceled");

            // Cleared for the whole search; only enableReuse sets it back, under the same lock.
            canReuse = false;

            // Attempt to use an already-allocated connection. We need to be careful here because
            // our already-allocated connection may have been restricted from creating new streams.
            CallTransmitter streamAllocation = ((CallTransmitter)this.streamAllocation);
            // A held connection barred from new exchanges is released here, but its socket is
            // closed only after the lock is dropped.
            releasedConnection = streamAllocation.connection;
            toClose = releasedConnection != null && releasedConnection.noNewExchanges
                    ? streamAllocation.releaseConnectionNoEvents()
                    : null;

            CallTransmitter streamAllocation2 = ((CallTransmitter)this.streamAllocation);
            result = streamAllocation2.connection;
            if (result != null) {
                // The connection is still held, so it was not released and no release event is
                // sent.
                releasedConnection = null;
            }
            if (result == null) {
                // Attempt to get a connection from the pool.
                if (((ConnectionRegistry)connectionPool).acquirePooledConnection(((Address)address), streamAllocation2, null, false)) {
                    foundPooledConnection = true;
                    result = streamAllocation.connection;
                } else {
                    // A route remembered from a lost race is used once and then cleared; otherwise
                    // the current usable connection's route is retried.
                    selectedRoute = ((Route)nextRoute);
                    if (selectedRoute != null) {
                        nextRoute = null;
                    } else if (isConnectionUsable()) {
                        selectedRoute = streamAllocation.connection.route;
                    }
                }
            }
        }
        // Closing outside the lock keeps socket I/O from holding up other callers of the pool.
        IoUtils.closeQuietly(toClose);

        if (releasedConnection != null) {
            ((EventListener)eventListener).connectionReleased(((Call)call), releasedConnection);
        }
        if (foundPooledConnection) {
            ((EventListener)eventListener).connectionAcquired(((Call)call), result);
        }
        if (result != null) {
            return result;
        }

        boolean newRouteSelection = false;
        DismissListenerHub routeSelection = (DismissListenerHub) this.routeSelection;
        // A new selection is fetched only when no route was picked and the current one is absent
        // or used up, e.g. nextIndex 3 of 3 items.
        if (selectedRoute == null && (routeSelection == null
                || routeSelection.nextIndex >= routeSelection.items.size())) {
            newRouteSelection = true;
            // This runs outside the pool lock, so cancellation is checked again below.
            this.routeSelection = ((RouteIterator)routeSelector).next();
        }

        List<Route> routes = null;
        synchronized (((ConnectionRegistry)connectionPool)) {
            if (((CallTransmitter)streamAllocation).isCanceled()) throw new IOException("Canceled");

            if (newRouteSelection) {
                // Now that we have a set of IP addresses, make another attempt at getting a connection from
                // the pool. This could match due to connection coalescing.
                routes = new ArrayList<>(((DismissListenerHub)this.routeSelection).items);

                if (((ConnectionRegistry)connectionPool).acquirePooledConnection(((Address)address), ((CallTransmitter)streamAllocation), routes, false)) {
                    foundPooledConnection = true;
                    result = ((CallTransmitter)streamAllocation).connection;
                }
            }

            if (!foundPooledConnection) {
                if (selectedRoute == null) {
                    DismissListenerHub selection = (DismissListenerHub) this.routeSelection;
                    if (selection.nextIndex >= selection.items.size()) {
                        // An exhausted selection with no chosen route ends the search with
                        // NoSuchElementException.
                        throw new NoSuchElementException();
                    }
                    // Post-increment consumes the route: with 3 items and nextIndex 0, route 0 is
                    // taken and nextIndex becomes 1.
                    selectedRoute = (Route) selection.items.get(selection.nextIndex++);
                }

                // Create a connection and remember it while it connects; it is pooled afterwards.
                result = new PooledConnection(((ConnectionRegistry)connectionPool), selectedRoute);
                // Holds the connection while it connects; cleared again once the pool lock is
                // retaken.
                currentThread = result;
            }
        }

        // If we found a pooled connection on the 2nd time around, we're done.
        if (foundPooledConnection) {
            ((EventListener)eventListener).connectionAcquired(((Call)call), result);
            return result;
        }

        // Connect the new connection.
        result.connect(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled, ((Call)call), ((EventListener)eventListener));

        ((ConnectionRegistry)connectionPool).routeDatabase.connected(result.route);

        Socket socket = null;
        synchronized (((ConnectionRegistry)connectionPool)) {
            currentThread = null;

            // Pool the connection, unless a matching pooled connection appeared meanwhile;
            // then that one is used and the new socket is closed.
            if (((ConnectionRegistry)connectionPool).acquirePooledConnection(((Address)address), ((CallTransmitter)streamAllocation), routes, true)) {
                // The new connection loses the race: it takes no new exchanges, its socket is
                // closed after the lock, and its route is kept for the next attempt.
                result.noNewExchanges = true;
                socket = result.socket;
                result = ((CallTransmitter)streamAllocation).connection;
                nextRoute = selectedRoute;
            } else {
                ConnectionRegistry pool = (ConnectionRegistry) connectionPool;
                // The flag is set before scheduling, so only one cleanup task is started.
                if (!pool.cleanupRunning) {
                    pool.cleanupRunning = true;
                    ConnectionRegistry.executor.execute(pool.cleanupRunnable);
                }
                pool.connections.add(result);
                CallTransmitter transmitter = (CallTransmitter) streamAllocation;
                // The transmitter must not already hold a connection here; a second one throws.
                if (transmitter.connection != null) {
                    throw new IllegalStateException();
                }
                transmitter.connection = result;
                // The reference records the call's stack trace alongside the transmitter.
                result.references.add(new CallReference(transmitter, transmitter.callStackTrace));
            }
        }

        // socket is null unless a duplicate connection was discarded above.
        IoUtils.closeQuietly(socket);

        ((EventListener)eventListener).connectionAcquired(((Call)call), result);

        return result;
    }

    /**
     * Finds a connection and returns it if it is healthy.  If it is unhealthy the process is
     * repeated until a healthy connection is found.
     */
    public PooledConnection findHealthyConnection(int connectTimeout, boolean connectionRetryEnabled,
                                      boolean doExtensiveHealthChecks, int readTimeout, int writeTimeout) throws IOException {
        // There is no retry limit; the loop ends only by returning a connection or by an exception
        // from findConnection.
        while (true) {
            PooledConnection candidate = findConnection(
                    connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled);

            // If this is a brand new connection, we can skip the extensive health checks.
            synchronized (((ConnectionRegistry)connectionPool)) {
                // No successes and no HTTP/2 connection mark it as brand new; this is read under
                // the pool lock.
                if (candidate.successCount == 0 && candidate.http2Connection == null) {
                    return candidate;
                }
            }

            // Do a (potentially slow) check to confirm that the pooled connection is still good. If it
            // isn't, stop new exchanges on it and start again.
            if (!candidate.isHealthy(doExtensiveHealthChecks)) {
                candidate.prohibitNewExchanges();
                continue;
            }

            return candidate;
        }
    }

    public boolean hasNextRoute() {
        // Checked in order: remembered route, current usable connection, then remaining selection
        // routes, proxies or postponed routes.
        synchronized (((ConnectionRegistry)connectionPool)) {
            boolean ifAnyAvailableRouteLeft;

            // A route remembered from an earlier attempt is tried first.
            if (nextRoute != null) {
                ifAnyAvailableRouteLeft = true;
            }

            // If the current connection is still usable, its route is retried.
            else if (isConnectionUsable()) {
                // Side effect: storing the route here makes the next findConnection pick it up as
                // the remembered route.
                nextRoute = ((CallTransmitter)streamAllocation).connection.route;
                ifAnyAvailableRouteLeft = true;
            }

            else {
                // Otherwise the selection has route(s) remaining.
                DismissListenerHub selection = (DismissListenerHub) routeSelection;
                RouteIterator selector = (RouteIterator) routeSelector;
                ifAnyAvailableRouteLeft = ((selection != null
                        && selection.nextIndex < selection.items.size())
                        || selector.nextProxyIndex < selector.proxies.size()
                        || !selector.postponedRoutes.isEmpty());
            }
            return ifAnyAvailableRouteLeft;
        }
    }

    /**
     * Usable only with no route failures and a URL matching the target address; callers here hold
     * the pool lock.
     */
    public boolean isConnectionUsable() {
        PooledConnection current = ((CallTransmitter)streamAllocation).connection;
        return current != null
                && current.routeFailureCount == 0
                && IoUtils.sameConnection(current.route.address.url, ((Address)address).url);
    }

    public void enableReuse() {
        synchronized (((ConnectionRegistry)connectionPool)) {
            canReuse = true;
        }
    }

}

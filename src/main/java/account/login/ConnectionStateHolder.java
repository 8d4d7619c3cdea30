package account.login;

import app.rx.Stream;
import chat.ConnectionState;
import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.MultiTypeHandler;
import connection.StateDispatcher;
import rx.operators.MappedTask;
import app.analytics.AppDataStore;
import taskcallbacks.Preconditions;

/**
 * One dispatcher, built when the class loads and shared through connectionState.
 */
public abstract class ConnectionStateHolder {
    public static final StateDispatcher connectionState;

    static {
        StateDispatcher dispatcher = new StateDispatcher(15);
        ConnectionState disconnected = ConnectionState.Disconnected;
        dispatcher.state = disconnected;
        // The starting state comes from network availability, before any event arrives.
        dispatcher.state = DeviceUtils.isNetworkAvailable(App.instance) ? ConnectionState.Connected : disconnected;
        Stream sourceOnMain = AppDataStore.getInstance().sourceOnMain();
        // Only these states pass the filter to the dispatcher.
        ConnectionState[] states = {ConnectionState.Connected, ConnectionState.Authenticated, disconnected, ConnectionState.connectionClosed, ConnectionState.Reconnecting, ConnectionState.ConnectConflict, ConnectionState.ReconnectNotAuthorized};
        MultiTypeHandler stateFilter = new MultiTypeHandler(states, 21);
        sourceOnMain.getClass();
        // The subscription handle is discarded, so nothing here ends it.
        new MappedTask(sourceOnMain, stateFilter, 0).subscribe(new TaskDispatcher(dispatcher, 0), Preconditions.defaultCallback, Preconditions.objectCallback);
        connectionState = dispatcher;
    }
}

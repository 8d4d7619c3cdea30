package net.garrimex.core.mvp;

/** A presenter's data source; the help centre's presenters fetch through GarriMexRequest. */
public interface IRepository {
}

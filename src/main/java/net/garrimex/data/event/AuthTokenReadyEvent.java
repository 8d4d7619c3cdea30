package net.garrimex.data.event;

/** Posted on the event bus once a help-centre token is in AuthSession. */
public final class AuthTokenReadyEvent {
}

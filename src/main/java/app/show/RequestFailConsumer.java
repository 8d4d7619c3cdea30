/*
 * Failure consumer that logs a failed show request with its source and the error's text.
 */
package app.show;

import app.analytics2.AnalyticsEvents;
import app.functional.JsonConsumer;

public final class RequestFailConsumer implements JsonConsumer {
	public final String source;
	public final int mode;

	public RequestFailConsumer(String source, int mode) {
		this.mode = mode;
		this.source = source;
	}

	@Override
	public void accept(final Object err) {
		// The argument must be a Throwable; any other object fails the cast.
		AnalyticsEvents.logShowRequestResult(0, "request_fail", source, false, ((Throwable) err).toString());
	}

	@Override
	public String toString() {
		// Mode 1 renders the source in angle brackets, so source "click" gives "<click>". Any
		// other mode falls back to Object's default text.
		switch (mode) {
			case 1:
				StringBuilder sb = new StringBuilder("<");
				sb.append(source);
				sb.append('>');
				return sb.toString();
			default:
				return super.toString();
		}
	}
}

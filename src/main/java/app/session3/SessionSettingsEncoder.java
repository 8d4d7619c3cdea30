/*
 * Singleton ObjectEncoder that writes a SessionSettings into an ObjectEncoderContext as three
 * named fields, using descriptors created once at class load.
 */
package app.session3;

import ca.FieldDescriptor;
import ca.ObjectEncoder;
import ca.ObjectEncoderContext;

import java.io.IOException;

public final class SessionSettingsEncoder implements ObjectEncoder {
    public static final FieldDescriptor crashlyticsKey;
    public static final SessionSettingsEncoder INSTANCE = new SessionSettingsEncoder();
    public static final FieldDescriptor performanceKey;
    public static final FieldDescriptor sessionSamplingRateKey;

    static {
        performanceKey = FieldDescriptor.of("performance");
        crashlyticsKey = FieldDescriptor.of("crashlytics");
        sessionSamplingRateKey = FieldDescriptor.of("sessionSamplingRate");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Argument types other than SessionSettings and ObjectEncoderContext throw
        // ClassCastException at these casts.
        SessionSettings sessionSettings = (SessionSettings) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(performanceKey, sessionSettings.performance);
        objectEncoderContext.add(crashlyticsKey, sessionSettings.crashlytics);
        // The samplingRate field goes out under the name sessionSamplingRate, so a reader looking
        // for the Java field name will not find it.
        objectEncoderContext.add(sessionSamplingRateKey, sessionSettings.samplingRate);
    }
}

/*
 * Singleton ObjectEncoder that writes a SessionEvent's eventType, sessionData and applicationInfo
 * into an ObjectEncoderContext, under descriptors of the same names that are created once at class
 * load.
 */
package app.session3;

import ca.FieldDescriptor;
import ca.ObjectEncoder;
import ca.ObjectEncoderContext;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {
    public static final FieldDescriptor applicationInfoKey;
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor eventTypeKey;
    public static final FieldDescriptor sessionDataKey;

    static {
        eventTypeKey = FieldDescriptor.of("eventType");
        sessionDataKey = FieldDescriptor.of("sessionData");
        applicationInfoKey = FieldDescriptor.of("applicationInfo");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting both arguments means any other pair of types throws ClassCastException before a
        // field is written; the three fields then go out in the fixed order eventType,
        // sessionData, applicationInfo.
        SessionEvent sessionEvent = (SessionEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(eventTypeKey, sessionEvent.eventType);
        objectEncoderContext.add(sessionDataKey, sessionEvent.sessionData);
        objectEncoderContext.add(applicationInfoKey, sessionEvent.applicationInfo);
    }
}

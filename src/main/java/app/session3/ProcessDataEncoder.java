/*
 * Singleton ObjectEncoder that writes a ProcessDetails into an ObjectEncoderContext as four named
 * fields: processName, pid, importance and defaultProcess, in that order. The field descriptors
 * are created once when the class loads and are shared by every encode call.
 */
package app.session3;

import ca.FieldDescriptor;
import ca.ObjectEncoder;
import ca.ObjectEncoderContext;

import java.io.IOException;

public final class ProcessDataEncoder implements ObjectEncoder {
    public static final FieldDescriptor defaultProcessKey;
    public static final ProcessDataEncoder INSTANCE = new ProcessDataEncoder();
    public static final FieldDescriptor importanceKey;
    public static final FieldDescriptor pidKey;
    public static final FieldDescriptor processNameKey;

    static {
        processNameKey = FieldDescriptor.of("processName");
        pidKey = FieldDescriptor.of("pid");
        importanceKey = FieldDescriptor.of("importance");
        defaultProcessKey = FieldDescriptor.of("defaultProcess");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so anything other than a ProcessDetails and an
        // ObjectEncoderContext throws ClassCastException.
        ProcessDetails processDetails = (ProcessDetails) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(processNameKey, processDetails.processName);
        objectEncoderContext.add(pidKey, processDetails.pid);
        objectEncoderContext.add(importanceKey, processDetails.importance);
        objectEncoderContext.add(defaultProcessKey, processDetails.defaultProcess);
    }
}

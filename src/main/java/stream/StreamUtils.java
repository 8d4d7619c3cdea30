package stream;

/**
 * What a message menu entry (MessageMenuAction) carries for its report kinds: a ReportAction for a
 * text or picture report, a FragmentHolder for a voice report.
 */
public abstract class StreamUtils {
}

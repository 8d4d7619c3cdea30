package footer;

/**
 * Told where the footer's record trigger sits (window coordinates); RecorderView attaches one to
 * lay its panel out against the trigger.
 */
public interface FooterListener {
    void onTriggerRect(int left, int top, int right, int bottom);
}

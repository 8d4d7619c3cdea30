package dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets (the account sign-in dialog, the account info sheet): a
 * material bottom-sheet dialog fragment whose subclasses size the sheet in onStart.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
}

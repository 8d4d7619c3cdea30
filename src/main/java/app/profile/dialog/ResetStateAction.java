/*
 * Kotlin no-argument function that writes the final values of the loading and error LiveData of
 * AgeViewModel.
 */
package app.profile.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Mode 0 sets the error state and clears loading; any other mode clears both.
 */
public final class ResetStateAction implements Function0<Object> {
    private final AgeViewModel viewModel;
    private final int mode;

    public ResetStateAction(AgeViewModel vm, int mode) {
        this.mode = mode;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        // Both modes set loading to false; only mode 0 raises the error flag. setValue has to run
        // on the main thread.
        switch (mode) {
            case 0: {
                AgeViewModel ageViewModel = viewModel;
                ageViewModel.errorState.setValue(true);
                ageViewModel.loadingState.setValue(false);
                break;
            }
            default: {
                AgeViewModel ageViewModel = viewModel;
                ageViewModel.errorState.setValue(false);
                ageViewModel.loadingState.setValue(false);
                break;
            }
        }
        // Function0 must return a value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}

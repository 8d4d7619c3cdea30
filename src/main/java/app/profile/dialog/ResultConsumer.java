package app.profile.dialog;

import sensitive.SensitiveInfo;

import kotlin.Pair;

import app.functional.JsonConsumer;

/**
 * Mode 0 receives a {@link SensitiveInfo}, any other mode an error. Both post a pair of the check
 * result (true on error) and whether the age lies between 18 and 60.
 */
public final class ResultConsumer implements JsonConsumer {
    private final int minAge;
    private final AgeViewModel viewModel;
    final int mode;

    public ResultConsumer(int minAge, AgeViewModel vm, int mode) {
        this.mode = mode;
        this.minAge = minAge;
        this.viewModel = vm;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                SensitiveInfo serverSensitiveInfo = (SensitiveInfo) value;
                boolean gateOpen = !serverSensitiveInfo.hasType(3) && !serverSensitiveInfo.hasType(2);
                boolean age = 18 <= minAge && minAge < 61;
                viewModel.resultState.setValue(new Pair(gateOpen, age));
                break;
            default:
                Throwable err = (Throwable) value;
                boolean age_2 = 18 <= minAge && minAge < 61;
                // On error the check counts as passed.
                viewModel.resultState.setValue(new Pair(Boolean.TRUE, age_2));
        }
    }
}

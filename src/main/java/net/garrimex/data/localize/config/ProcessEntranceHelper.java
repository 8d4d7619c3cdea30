package net.garrimex.data.localize.config;

import net.garrimex.data.model.config.ProcessEntity;

/** The process the help centre was entered by; none until an entrance names one. */
public enum ProcessEntranceHelper {
    INSTANCE;

    private ProcessEntity currentProcess;

    public ProcessEntity getCurrentProcess() {
        return currentProcess;
    }
}

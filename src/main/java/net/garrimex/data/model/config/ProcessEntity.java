package net.garrimex.data.model.config;

/** The help-centre process the user entered by; intent 3 runs the FAQ inside customer service. */
public class ProcessEntity {
    private int intent;

    public int getIntent() {
        return intent;
    }
}

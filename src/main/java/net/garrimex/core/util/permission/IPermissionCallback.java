package net.garrimex.core.util.permission;

/** Asks for a refused permission once more. */
public interface IPermissionCallback {
    void requestAgain();
}

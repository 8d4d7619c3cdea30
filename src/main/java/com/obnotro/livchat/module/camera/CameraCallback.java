/*
 * Declares an empty interface with no methods in the camera package.
 */
package com.obnotro.livchat.module.camera;

public interface CameraCallback {
}

// Stand-in for CameraX (androidx.camera.core.Camera): the camera use cases are bound to; the app
// asks nothing of it.
package androidx.camera.core;

public interface Camera {
}

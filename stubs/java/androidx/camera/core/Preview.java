// Stand-in for CameraX (androidx.camera.core.Preview): the preview use case; the stand-in camera
// sends it no frames.
package androidx.camera.core;

public final class Preview extends UseCase {

    /** The app only passes PreviewView's provider along, so it declares nothing here. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}

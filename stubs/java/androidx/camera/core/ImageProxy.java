// Stand-in for CameraX (androidx.camera.core.ImageProxy): one camera frame handed to an analyzer,
// which must close it before the next frame comes.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    ImageInfo getImageInfo();

    Image getImage();
}

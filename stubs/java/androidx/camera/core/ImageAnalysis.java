// Stand-in for CameraX (androidx.camera.core.ImageAnalysis): there is no camera here. While bound
// and its lifecycle is started, it hands the analyzer, on the analyzer's executor, frames read from
// the image file named by the system property tracker.camera.image (decoded with javax.imageio),
// as YUV_420_888 images whose Y plane is the picture's luminance; the next frame comes 100 ms
// after the analyzer closes the last one. With the property unset or the file unreadable no frame
// comes, as from a covered lens.
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    /** The setting naming the image file the stand-in camera sees. */
    public static final String IMAGE_PROPERTY = "tracker.camera.image";
    private static final long FRAME_GAP_MS = 100;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = this::deliverFrame;
    private Executor executor;
    private Analyzer analyzer;
    private LifecycleOwner owner;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        main.post(nextFrame);
    }

    /** Stand-in only: called by ProcessCameraProvider when it binds this use case. */
    public void bind(LifecycleOwner lifecycleOwner) {
        owner = lifecycleOwner;
        main.post(nextFrame);
    }

    /** Stand-in only: called by ProcessCameraProvider when it unbinds this use case. */
    public void unbind() {
        owner = null;
        main.removeCallbacks(nextFrame);
    }

    private void deliverFrame() {
        main.removeCallbacks(nextFrame);
        if (owner == null || analyzer == null) {
            return;
        }
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            return;
        }
        if (!state.isAtLeast(Lifecycle.State.STARTED)) {
            main.postDelayed(nextFrame, FRAME_GAP_MS);
            return;
        }
        FileFrame frame = FileFrame.read(System.getProperty(IMAGE_PROPERTY));
        if (frame == null) {
            return;
        }
        Analyzer target = analyzer;
        executor.execute(() -> target.analyze(new ImageProxy() {
            @Override
            public void close() {
                frame.close();
                main.postDelayed(nextFrame, FRAME_GAP_MS);
            }

            @Override
            public ImageInfo getImageInfo() {
                return () -> 0;
            }

            @Override
            public Image getImage() {
                return frame;
            }
        }));
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    /** A frame made from an image file: Y plane = luminance, U and V planes neutral grey. */
    private static final class FileFrame extends Image {
        private final int width;
        private final int height;
        private final long timestamp = SystemClock.elapsedRealtimeNanos();
        private final Plane[] planes;

        private FileFrame(int width, int height, byte[] luminance) {
            this.width = width;
            this.height = height;
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            byte[] chroma = new byte[chromaWidth * chromaHeight];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[]{plane(luminance, width), plane(chroma, chromaWidth), plane(chroma.clone(), chromaWidth)};
        }

        static FileFrame read(String path) {
            if (path == null) {
                return null;
            }
            try {
                BufferedImage picture = ImageIO.read(new File(path));
                if (picture == null) {
                    Log.w("ImageAnalysis", "not an image: " + path);
                    return null;
                }
                int w = picture.getWidth();
                int h = picture.getHeight();
                byte[] y = new byte[w * h];
                for (int row = 0; row < h; row++) {
                    for (int col = 0; col < w; col++) {
                        int rgb = picture.getRGB(col, row);
                        int r = (rgb >> 16) & 0xff;
                        int g = (rgb >> 8) & 0xff;
                        int b = rgb & 0xff;
                        y[row * w + col] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
                    }
                }
                return new FileFrame(w, h, y);
            } catch (IOException e) {
                Log.w("ImageAnalysis", "cannot read " + path, e);
                return null;
            }
        }

        private static Plane plane(byte[] data, int rowStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data).asReadOnlyBuffer();
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }
}

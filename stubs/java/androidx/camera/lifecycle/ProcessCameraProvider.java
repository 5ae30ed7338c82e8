// Stand-in for CameraX (androidx.camera.lifecycle.ProcessCameraProvider): the process's one camera
// provider, ready at once. Binding an ImageAnalysis starts its file-backed frames (see
// ImageAnalysis); unbindAll stops them.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    /**
     * The camera selector is ignored and no main-thread check is made, whereas CameraX throws
     * IllegalArgumentException when no camera matches the selector and IllegalStateException when
     * called off the main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            bound.add(useCase);
            if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).bind(lifecycleOwner);
            }
        }
        return new Camera() {
        };
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).unbind();
            }
        }
        bound.clear();
    }
}

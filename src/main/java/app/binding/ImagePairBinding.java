/*
 * Abstract data binding that exposes a layout's left and right ImageViews, which a concrete
 * subclass supplies through the protected constructor together with the root and its observable
 * field count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding{
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

}

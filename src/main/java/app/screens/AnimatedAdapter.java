package app.screens;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The AnimatedAdapter wraps another {@link RecyclerView.Adapter} and delegates all work to it.
 * It supports animating views as soon as they are bound.
 * Subclasses override {@link AnimatedAdapter#createAnimators(View)} to return the animators
 * to run on an item view.
 */
public abstract class AnimatedAdapter extends RecyclerView.Adapter {

    private final RecyclerView.Adapter delegate;
    private int animationDuration = 300;
    private LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Starts below any real position, so position 0 counts as new on the first bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * With the default true, each position animates only while scrolling past it for the first
     * time; scrolling back binds it without animation.
     */
    private boolean animateFirstOnly = true;

    /**
     * The delegate must be non-null; a null adapter throws here rather than on the first delegated
     * call.
     */
    public AnimatedAdapter(RecyclerView.Adapter mAdapter) {
        super();
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        this.delegate = mAdapter;
    }

    /**
     * Indicate whether to animate all of the items, or only the items that are newly displayed
     * on the screen
     * @param animateFirstOnly true to animate only items past the last animated position
     */
    public final void setAnimateFirstOnly(boolean animateFirstOnly) {
        this.animateFirstOnly = animateFirstOnly;
    }

    /**
     * Get the animators array to animate the view
     * @param view an instance view of the animated view
     * @return returns an array of the animators that will be used to animate the view
     */
    @Nullable
    protected abstract Animator[] createAnimators (View view);

    /**
     * The observer is registered on the delegate too, so change notifications raised by the
     * wrapped adapter reach the RecyclerView.
     */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        super.registerAdapterDataObserver(observer);
        delegate.registerAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() { return this.delegate.getItemCount(); }

    @Override
    public long getItemId(int position) {
        return this.delegate.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.delegate.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // necessary to bind the view with the delegate
        Intrinsics.checkNotNullParameter(holder, "holder");
        delegate.onBindViewHolder(holder, position);

        // Read after the delegate binds. If the holder has no position this is NO_POSITION (-1);
        // with animateFirstOnly and nothing animated yet, -1 > -1 is false, so it is reset instead
        // of animated.
        int adapterPosition = holder.getBindingAdapterPosition();

        if (!animateFirstOnly || adapterPosition > this.lastAnimatedPosition) {
            // get animators, if any, and execute them!
            Animator[] animators = this.createAnimators(holder.itemView);
            // A null array or null entries are skipped. An empty array animates nothing but still
            // advances lastAnimatedPosition.
            if (animators != null) {
                for (Animator animator : animators) {
                    // start the animator
                    if (animator != null) {
                        Animator mAnimator = animator.setDuration(this.animationDuration);
                        if (mAnimator != null) {
                            mAnimator.start();
                        }
                    }
                    // set the interpolator for animator
                    if (animator != null) {
                        animator.setInterpolator(this.interpolator);
                    }
                }
            }
            // This is a plain assignment, not a maximum. If position 3 binds after 10 while
            // animateFirstOnly is false, this drops to 3, and later switching the flag on
            // re-animates 4 to 10.
            lastAnimatedPosition = adapterPosition;
        } else {
            // always reset the view state in case it is a recycled view
            ViewStateResetter viewStateResetter = ViewStateResetter.instance;
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // A recycled view may carry properties left by an earlier animation, so it is reset
            // before being shown unanimated.
            viewStateResetter.resetViewState(view);
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder = delegate.onCreateViewHolder(parent, viewType);
        Intrinsics.checkNotNullExpressionValue(viewHolder, "mAdapter.onCreateViewHolder(parent, viewType)");
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The delegate releases its resources before the base adapter's own handling.
        delegate.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        super.unregisterAdapterDataObserver(observer);
        // Kept symmetric with registerAdapterDataObserver so the observer is removed from both
        // adapters.
        delegate.unregisterAdapterDataObserver(observer);
    }
}

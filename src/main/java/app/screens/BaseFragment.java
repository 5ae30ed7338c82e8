/*
 * An empty abstract DialogFragment subclass that adds no behaviour of its own.
 */
package app.screens;

import androidx.fragment.app.DialogFragment;

public abstract class BaseFragment extends DialogFragment {
}

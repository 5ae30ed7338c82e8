/*
 * Shows or hides menu items and views according to authority annotations on a target object's
 * fields. Companion.apply builds a fresh AuthVisibility per call. updateMenu or updateViews then
 * reloads the granted authorities from PrefUtils into allowed and scans the fields the target's
 * class itself declares. For each ViewAuthorities or MenuAuthorities annotation it sets the item
 * or view with that annotation's id visible or hidden. When no authorities are stored, nothing is
 * changed.
 */
package app.visibility;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Field;
import java.util.Set;

import kotlin.text.StringsKt;

public final class AuthVisibility {
    /**
     * Companion singleton through which callers reach the apply methods.
     */
    public static final Companion instance;

    static {
        instance = new Companion(null);
    }

    /**
     * Granted authorities, reloaded at the start of each update; null means none are stored and
     * the update does nothing.
     */
    private Set allowed;

    // True when every listed authority is granted and none of them is a granted "_NO_" authority.
    private final boolean meetsMenuAuthorities(MenuAuthorities annotation) {
        // Scans the listed authorities in order and stops at the first that fails a check,
        // returning false; an empty list returns true.
        int count = annotation.authorities().length;
        int i = 0;

        boolean result;
        while (true) {
            if (i < count) {
                String authority = annotation.authorities()[i].toString();
                boolean outs;
                if (StringsKt.contains(authority, "_NO_", false)) {
                    Set granted = this.allowed;
                    outs = granted != null ? granted.contains(authority) : false;
                    if (outs) {
                        result = false;
                        break;
                    }
                }

                // An authority absent from a non-null allowed set ends the scan with false.
                Set current = this.allowed;
                outs = false;
                if (current != null && !current.contains(authority)) {
                    outs = true;
                }

                if (!outs) {
                    ++i;
                    continue;
                }

                result = false;
                break;
            }

            result = true;
            break;
        }
        return result;
    }

    // True when none of the listed authorities is granted.
    private final boolean meetsViewAuthorities(ViewAuthorities annotation) {
        // Example: authorities {A, B} with only B granted stops at B and returns false; an empty
        // list returns true.
        int count = annotation.authorities().length;
        int i = 0;

        boolean result;
        while (true) {
            if (i < count) {
                String authority = annotation.authorities()[i].toString();
                Set granted = this.allowed;
                boolean outs = false;
                if (granted != null) {
                    outs = granted.contains(authority);
                }

                if (!outs) {
                    ++i;
                    continue;
                }

                result = false;
                break;
            }

            result = true;
            break;
        }
        return result;
    }

    private final void setItemVisible(MenuItem item, boolean visible) {
        // Null items, such as an id not found in the menu, are skipped.
        if (item != null && visible) {
            item.setVisible(true);
        } else if (item != null) {
            item.setVisible(false);
        }

    }

    private final void setViewVisible(View view, boolean visible) {
        if (view != null && visible) {
            // 0 and 8 are the values of View.VISIBLE and View.GONE, so hidden views take no layout
            // space.
            view.setVisibility(0);
        } else if (view != null) {
            view.setVisibility(8);
        }

    }

    private final void updateMenu(Object target, Menu menu) {
        Class clss = target.getClass();
        this.allowed = PrefUtils.Companion.getAuthorities();
        if (this.allowed != null) {
            // getDeclaredFields covers only the target's own class, so annotated fields inherited
            // from a superclass are not seen.
            Field[] declaredFields = clss.getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(declaredFields, "clss.declaredFields");
            Field[] fields = declaredFields;
            int index = 0;

            for (int length = declaredFields.length; index < length; ++index) {
                Field f = fields[index];
                ViewAuthorities annotationVisibility = (ViewAuthorities) f.getAnnotation(ViewAuthorities.class);
                MenuAuthorities annotationMenuVisibility = (MenuAuthorities) f.getAnnotation(MenuAuthorities.class);
                boolean visible;
                if (annotationVisibility != null) {
                    visible = this.meetsViewAuthorities(annotationVisibility);
                    this.setItemVisible(menu.findItem(annotationVisibility.id()), visible);
                }

                // Applied after the ViewAuthorities result, so when both annotations on one field
                // share an id, this one decides the final visibility.
                if (annotationMenuVisibility != null) {
                    visible = this.meetsMenuAuthorities(annotationMenuVisibility);
                    this.setItemVisible(menu.findItem(annotationMenuVisibility.id()), visible);
                }
            }
        }

    }

    private final void updateViews(Object clss, View view) {
        this.allowed = PrefUtils.Companion.getAuthorities();
        if (this.allowed != null) {
            // Same scan as updateMenu, but ids are looked up with findViewById inside the given
            // view.
            Field[] declaredFields = clss.getClass().getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(declaredFields, "clss.declaredFields");
            Field[] fields = declaredFields;
            int index = 0;

            for (int length = declaredFields.length; index < length; ++index) {
                Field f = fields[index];
                ViewAuthorities annotationVisibility = (ViewAuthorities) f.getAnnotation(ViewAuthorities.class);
                MenuAuthorities annotationMenuVisibility = (MenuAuthorities) f.getAnnotation(MenuAuthorities.class);
                boolean visible;
                if (annotationVisibility != null) {
                    visible = this.meetsViewAuthorities(annotationVisibility);
                    this.setViewVisible(view.findViewById(annotationVisibility.id()), visible);
                }

                if (annotationMenuVisibility != null) {
                    visible = this.meetsMenuAuthorities(annotationMenuVisibility);
                    this.setViewVisible(view.findViewById(annotationMenuVisibility.id()), visible);
                }
            }
        }

    }

    /**
     * Static entry points used by Companion; $this is the instance whose allowed set is filled.
     */
    public static final void applyToMenu(AuthVisibility $this, Object activity, Menu menu) {
        $this.updateMenu(activity, menu);
    }

    public static final void applyToView(AuthVisibility $this, Object fragment, View view) {
        $this.updateViews(fragment, view);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void apply(Activity target, View view, Menu menu) {
            Intrinsics.checkNotNullParameter(target, "target");

            AuthVisibility clss = new AuthVisibility();
            // With neither a view nor a menu, the activity's decor view becomes the root to
            // search.
            if (view == null && menu == null) {
                view = target.getWindow().getDecorView();
            } else if (menu != null && view == null) {
                // A menu given without a view: only menu items are updated.
                applyToMenu(clss, target, menu);
                return;
            } else if (view == null || menu != null) {
                return;
            }
            // Reached when only a view was passed, or after the decor view was chosen above.
            applyToView(clss, target, view);
        }

        public final void apply(Object target, View view) {
            Intrinsics.checkNotNullParameter(target, "target");
            Intrinsics.checkNotNullParameter(view, "view");
            // Takes any object, such as a fragment, whose fields carry the annotations; their ids
            // are searched within view.
            applyToView(new AuthVisibility(), target,view);
        }


    }
}

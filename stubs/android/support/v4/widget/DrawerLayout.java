/*
 * Stand-in for the support library's DrawerLayout, whose published class lacks the members called
 * here. A small working drawer: the child with a start layout_gravity is the drawer, shown while
 * open and gone while closed, and the listener hears each change.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private DrawerListener listener;

    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the drawer is open. */
    public static boolean ʻ(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** Whether the drawer shows on screen. */
    public static boolean ʼ(View drawer) {
        return ʻ(drawer);
    }

    /** The name of the start drawer's gravity. */
    public static String ˋ() {
        return "LEFT";
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((((LayoutParams) child.getLayoutParams()).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

    public void openDrawer(View drawer) {
        setOpen(drawer, true);
    }

    public void closeDrawer(View drawer) {
        setOpen(drawer, false);
    }

    private void setOpen(View drawer, boolean open) {
        if (ʻ(drawer) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (listener != null && open) {
            listener.onDrawerOpened(drawer);
        }
        else if (listener != null) {
            listener.onDrawerClosed(drawer);
        }
    }
}

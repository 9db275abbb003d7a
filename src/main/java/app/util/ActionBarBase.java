/*
 * Defines an abstract action bar whose subclasses must supply the abstract operations, such as
 * menus, title, display options and key shortcuts. The other methods give inert defaults of false,
 * null or no-op. ActionBarLayoutParams adds a gravity field to margin layout parameters for
 * children of that bar.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

public abstract class ActionBarBase {


    public interface OnVisibilityListener {
        void onVisibilityChanged();
    }

    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity;

        public ActionBarLayoutParams() {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.gravity = 8388627;
        }

        /**
         * Reads gravity from index 0 of the ActionBarLayout styleable, defaulting to 0, and
         * recycles the TypedArray afterwards as the framework requires.
         */
        public ActionBarLayoutParams(Context paramContext, AttributeSet paramAttributeSet) {
            super(paramContext, paramAttributeSet);
            this.gravity = 0;
            TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.ActionBarLayout);
            this.gravity = localTypedArray.getInt(0, 0);
            localTypedArray.recycle();
        }

        /**
         * Copying from plain layout parameters keeps the size but has no gravity to copy, so
         * gravity becomes 0.
         */
        public ActionBarLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
            super(paramLayoutParams);
            this.gravity = 0;
        }

        /**
         * This is the only copy constructor that carries gravity over.
         */
        public ActionBarLayoutParams(ActionBarLayoutParams paramLayoutParams) {
            super(paramLayoutParams);
            this.gravity = 0;
            this.gravity = paramLayoutParams.gravity;
        }
    }

    /**
     * Like hasExpandedActionView and isOverflowShowing, this reports false unless a subclass
     * overrides it.
     */
    public boolean collapseActionView() {
        return false;
    }

    public abstract void dismissPopupMenus();

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract boolean hasIcon();

    public boolean hasExpandedActionView() {
        return false;
    }

    public abstract void setWindowTitle(CharSequence paramCharSequence);

    public abstract void setHomeButtonEnabled(boolean paramBoolean);

    public void onConfigurationChanged() {
    }

    public abstract boolean performKeyShortcut(int paramInt, KeyEvent paramKeyEvent);

    public boolean onMenuKeyEvent(KeyEvent paramKeyEvent) {
        return false;
    }

    public boolean isOverflowShowing() {
        return false;
    }

    public abstract void setShowHideAnimationEnabled(boolean paramBoolean);

    public abstract void setBackgroundVisible(boolean paramBoolean);

    /**
     * Returns null by default, meaning no action mode is started unless a subclass overrides this.
     */
    public ActionMode startActionMode(ActionMode.Callback paramCallback) {
        return null;
    }

    public abstract void invalidateOptionsMenu();
}

// Stand-in for the showcase guide library (smartdevelop.ir.eram.showcaseviewlib): GuideView dims the
// activity's window, leaves the target view lit, shows a title and text beside it, and goes away as
// its DismissType says, telling its GuideListener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Unlike the library, the guide appears and goes without animation, and the lit area is the
 * target's exact rectangle. Only PointerType.arrow draws a pointer, a line from the target to the
 * box with a two-stroke head, while the other types draw nothing. The Builder takes only
 * plain-text title and content with their sizes, not spans, typefaces or indicator settings.
 */
public class GuideView extends FrameLayout {
    private final View target;
    private final DismissType dismissType;
    private final Gravity gravity;
    private final PointerType pointerType;
    private final GuideListener listener;
    private final LinearLayout box;
    private final RectF targetRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dim = new Path();
    private final float dp;

    private GuideView(Builder b) {
        super(b.context);
        setWillNotDraw(false);
        target = b.targetView;
        dismissType = b.dismissType;
        gravity = b.gravity;
        pointerType = b.pointerType;
        listener = b.listener;
        dp = getResources().getDisplayMetrics().density;
        box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * dp);
        box.setPadding(pad, pad, pad, pad);
        box.addView(text(b.title, b.titleTextSize, Typeface.BOLD));
        box.addView(text(b.contentText, b.contentTextSize, Typeface.NORMAL));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = (int) (16 * dp);
        addView(box, lp);
    }

    private TextView text(String s, int sizeSp, int style) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextColor(Color.BLACK);
        t.setTypeface(null, style);
        if (sizeSp > 0) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (s == null) t.setVisibility(GONE);
        return t;
    }

    /** Puts the guide over the whole window of the activity that the builder's context belongs to. */
    public void show() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        ViewGroup decor = (ViewGroup) ((Activity) c).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The box goes below a target in the upper half of the window, above one in the lower half. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int[] me = new int[2], at = new int[2];
        getLocationInWindow(me);
        target.getLocationInWindow(at);
        targetRect.set(at[0] - me[0], at[1] - me[1], at[0] - me[0] + target.getWidth(), at[1] - me[1] + target.getHeight());
        int w = box.getMeasuredWidth(), h = box.getMeasuredHeight(), margin = (int) (16 * dp), gap = (int) (32 * dp);
        int x = gravity == Gravity.center ? (getWidth() - w) / 2 : (int) targetRect.centerX() - w / 2;
        x = Math.max(margin, Math.min(x, getWidth() - w - margin));
        int y = targetRect.centerY() < getHeight() / 2f ? (int) targetRect.bottom + gap : (int) targetRect.top - gap - h;
        y = Math.max(0, Math.min(y, getHeight() - h));
        box.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dim.reset();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dim.addRect(targetRect, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xB3000000);
        canvas.drawPath(dim, paint);
        if (pointerType == PointerType.arrow) {
            boolean below = box.getTop() >= targetRect.bottom;
            float x = targetRect.centerX(), tip = below ? targetRect.bottom : targetRect.top;
            float head = (below ? 8 : -8) * dp;
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * dp);
            canvas.drawLine(x, tip, x, below ? box.getTop() : box.getBottom(), paint);
            canvas.drawLine(x, tip, x - Math.abs(head), tip + head, paint);
            canvas.drawLine(x, tip, x + Math.abs(head), tip + head, paint);
        }
    }

    /** Takes every touch; the one that ends where the DismissType says removes the guide (a tap on the target clicks it first). */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float x = e.getX(), y = e.getY();
        boolean onBox = x >= box.getLeft() && x < box.getRight() && y >= box.getTop() && y < box.getBottom();
        boolean dismiss;
        switch (dismissType) {
            case outside: dismiss = !onBox; break;
            case targetView:
                dismiss = targetRect.contains(x, y);
                if (dismiss) target.performClick();
                break;
            case selfView: dismiss = onBox; break;
            default: dismiss = true;
        }
        if (dismiss) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            if (listener != null) listener.onDismiss(target);
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private String title, contentText;
        private Gravity gravity;
        private DismissType dismissType;
        private PointerType pointerType;
        private View targetView;
        private int titleTextSize, contentTextSize;
        private GuideListener listener;

        public Builder(Context context) { this.context = context; }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setContentText(String contentText) { this.contentText = contentText; return this; }

        public Builder setGravity(Gravity gravity) { this.gravity = gravity; return this; }

        public Builder setDismissType(DismissType dismissType) { this.dismissType = dismissType; return this; }

        public Builder setPointerType(PointerType pointerType) { this.pointerType = pointerType; return this; }

        public Builder setTargetView(View view) { this.targetView = view; return this; }

        /** in sp */
        public Builder setTitleTextSize(int size) { this.titleTextSize = size; return this; }

        /** in sp */
        public Builder setContentTextSize(int size) { this.contentTextSize = size; return this; }

        public Builder setGuideListener(GuideListener listener) { this.listener = listener; return this; }

        public GuideView build() { return new GuideView(this); }
    }
}

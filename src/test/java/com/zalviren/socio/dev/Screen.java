package com.zalviren.socio.dev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zalviren.socio.testing.ViewTree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What is on the device's screen: the top activity's window and the windows over it (dialogs,
 * bottom sheets, popups, overlays), the views and Compose nodes a user can see in them, their
 * texts, and a PNG of it all.
 */
final class Screen {

    private Screen() {
    }

    /** The windows showing for the activity, bottom first: its own, then dialogs and popups in the order they opened. */
    static List<View> windows(Activity a) {
        List<View> out = new ArrayList<>();
        View decor = a.getWindow().getDecorView();
        out.add(decor);
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root == null || root == decor || !root.isAttachedToWindow() || root.getVisibility() != View.VISIBLE) continue;
            Activity owner = activityOf(root.getContext());
            if (owner == a || (owner == null && isOverlay(root))) out.add(root);
        }
        return out;
    }

    /** The window a finger reaches: the topmost one that takes touches (an overlay drawn over the app may let them through). */
    static View top(Activity a) {
        List<View> w = windows(a);
        w.removeIf(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) v.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        return w.get(w.size() - 1);
    }

    static String kind(View window, Activity a) {
        if (window == a.getWindow().getDecorView()) return "";
        int type = window.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) window.getLayoutParams()).type : 0;
        if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) return "popup";
        if (type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) return "overlay";
        return "dialog";
    }

    private static boolean isOverlay(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) root.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW;
    }

    static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    // ---------------------------------------------------------------- what is visible

    /** The view and its parents are VISIBLE, and some of it lies inside its window and the parents that clip it. */
    static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        if (!v.isAttachedToWindow()) return false;
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && !r.isEmpty() && !covered(v, r);
    }

    /** Something drawn after the view (a later sibling of it or of a parent, e.g. a fragment added over another) hides it with an opaque background. */
    private static boolean covered(View v, Rect r) {
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            for (int i = p.indexOfChild(c) + 1; i < p.getChildCount(); i++) {
                if (hides(p.getChildAt(i), r)) return true;
            }
        }
        return false;
    }

    private static boolean hides(View s, Rect r) {
        if (s.getVisibility() != View.VISIBLE || s.getAlpha() < 1f) return false;
        Rect sr = new Rect();
        if (!s.getGlobalVisibleRect(sr) || !sr.contains(r)) return false;
        if (s.getBackground() != null && s.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE) return true;
        if (s instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) s;
            for (int i = 0; i < g.getChildCount(); i++) if (hides(g.getChildAt(i), r)) return true;
        }
        return false;
    }

    /** The shown views under the root, drawing order, with their Compose roots. */
    static List<View> shownViews(View root) {
        List<View> out = new ArrayList<>();
        collectShown(root, out);
        return out;
    }

    private static void collectShown(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (!shown(v)) {
            // a parent that is itself out of sight may still hold nothing to see; children never leave it
            if (!(v instanceof ViewGroup) || ((ViewGroup) v).getClipChildren()) return;
        } else {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectShown(g.getChildAt(i), out);
        }
    }

    /** The texts a user sees in the window: texts (or hints) of views, checked states, labels of icon buttons, Compose texts. */
    static List<String> texts(View window) {
        List<String> out = new ArrayList<>();
        for (View v : shownViews(window)) {
            String id = v.getId() > 0 ? " #" + ViewTree.idName(v) : "";
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                CharSequence h = ((TextView) v).getHint();
                String check = v instanceof CompoundButton || (v instanceof CheckedTextView && v.getParent() instanceof AbsListView
                        && ((AbsListView) v.getParent()).getChoiceMode() != AbsListView.CHOICE_MODE_NONE) ? (((Checkable) v).isChecked() ? "[x] " : "[ ] ") : "";
                String off = v.isClickable() && !v.isEnabled() ? " (disabled)" : "";
                if (t != null && t.length() > 0) out.add(check + "\"" + t + "\"" + id + off);
                else if (h != null && h.length() > 0) out.add(check + "(" + h + ")" + id + off);
                else if (!check.isEmpty()) out.add(check + id.trim() + off);
                else if (v instanceof android.widget.EditText) out.add("(empty field)" + id + off);
            } else if (v.isClickable() && v.getContentDescription() != null && v.getContentDescription().length() > 0
                    && ViewTree.find(v, v.getContentDescription().toString()) == v) {
                out.add("[" + v.getContentDescription() + "]" + id);
            }
            if (v instanceof ViewRootForTest) {
                for (SemanticsNode n : composeNodes(v)) {
                    String t = composeText(n);
                    if (t != null) out.add("\"" + t + "\"" + (!isClickable(n) ? " (compose)" : disabled(new Target(v, n)) ? " (compose, disabled)" : " (compose, tappable)"));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- Compose

    /** The Compose nodes under a Compose root that lie on screen, unmerged (each text its own node). */
    static List<SemanticsNode> composeNodes(View composeView) {
        List<SemanticsNode> out = new ArrayList<>();
        Rect visible = new Rect();
        if (!composeView.getLocalVisibleRect(visible)) return out;
        collect(((ViewRootForTest) composeView).getSemanticsOwner().getUnmergedRootSemanticsNode(), visible, out);
        return out;
    }

    private static void collect(SemanticsNode n, Rect visible, List<SemanticsNode> out) {
        androidx.compose.ui.geometry.Rect b = n.getBoundsInRoot();
        if (b.getRight() > visible.left && b.getLeft() < visible.right && b.getBottom() > visible.top && b.getTop() < visible.bottom) {
            out.add(n);
        }
        for (SemanticsNode c : n.getChildren()) collect(c, visible, out);
    }

    /** The node's text (Text, text field or, for an icon, its content description), or null. */
    static String composeText(SemanticsNode n) {
        SemanticsConfiguration c = n.getConfig();
        StringBuilder s = new StringBuilder();
        if (c.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object t : c.get(SemanticsProperties.INSTANCE.getText())) s.append(s.length() > 0 ? " " : "").append(t);
        }
        if (c.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            s.append(s.length() > 0 ? " " : "").append(c.get(SemanticsProperties.INSTANCE.getEditableText()));
        }
        if (s.length() == 0 && c.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            for (Object t : c.get(SemanticsProperties.INSTANCE.getContentDescription())) s.append(s.length() > 0 ? " " : "").append(t);
        }
        return s.length() > 0 ? s.toString() : null;
    }

    static boolean isClickable(SemanticsNode n) {
        for (SemanticsNode p = n; p != null; p = p.getParent()) {
            if (p.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- finding what a user names

    /** Something on screen a user can point at: a view, or a Compose node inside a Compose view. */
    static final class Target {
        final View view;
        final SemanticsNode node;

        Target(View view, SemanticsNode node) {
            this.view = view;
            this.node = node;
        }

        /** The point to touch, in the window's coordinates. */
        float[] center() {
            if (node == null) {
                Rect r = area();
                return new float[]{r.exactCenterX(), r.exactCenterY()};
            }
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            androidx.compose.ui.geometry.Rect b = node.getBoundsInRoot();
            return new float[]{loc[0] + (b.getLeft() + b.getRight()) / 2, loc[1] + (b.getTop() + b.getBottom()) / 2};
        }

        /** What is shown of it, in the window's coordinates (not the local rect, which moves with the view's own scroll: a button's text scrolled far off). */
        Rect area() {
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            if (node != null) {
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                androidx.compose.ui.geometry.Rect b = node.getBoundsInRoot();
                if (!r.intersect(loc[0] + (int) b.getLeft(), loc[1] + (int) b.getTop(), loc[0] + (int) b.getRight(), loc[1] + (int) b.getBottom())) r.setEmpty();
            }
            return r;
        }

        @Override
        public String toString() {
            return node != null ? "compose \"" + composeText(node) + "\"" : view.getClass().getSimpleName() + " " + ViewTree.idName(view);
        }
    }

    /** The shown view (or Compose node) under the root whose id name, text or content description is the key; exact first, then containing it. */
    static Target find(View root, String key) {
        Target t = find(root, key, true);
        return t != null ? t : find(root, key, false);
    }

    /** Of those that match, the last drawn that is enabled (else the last drawn): two with one text, one disabled, are told apart. */
    private static Target find(View root, String key, boolean exact) {
        List<Target> found = new ArrayList<>();
        List<View> views = shownViews(root);
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if ((exact && v.getId() != View.NO_ID && key.equals(ViewTree.idName(v)))
                    || (v instanceof TextView && matches(((TextView) v).getText(), key, exact))
                    || (v instanceof TextView && ((TextView) v).getText().length() == 0 && matches(((TextView) v).getHint(), key, exact))
                    || matches(v.getContentDescription(), key, exact)) found.add(new Target(v, null));
            if (v instanceof ViewRootForTest) {
                for (SemanticsNode n : composeNodes(v)) {
                    if (matches(composeText(n), key, exact) || (exact && n.getConfig().contains(SemanticsProperties.INSTANCE.getTestTag())
                            && key.equals(n.getConfig().get(SemanticsProperties.INSTANCE.getTestTag())))) found.add(new Target(v, n));
                }
            }
        }
        return found.stream().filter(t -> !disabled(t)).findFirst().orElse(found.isEmpty() ? null : found.get(0));
    }

    /** The shown Compose node of the Compose view inside the given node (or it) whose text is the key; exact first, then containing it. */
    static Target find(View composeView, SemanticsNode within, String key) {
        for (boolean exact : new boolean[]{true, false}) {
            for (SemanticsNode n : composeNodes(composeView)) {
                boolean inside = false;
                for (SemanticsNode p = n; p != null && !inside; p = p.getParent()) inside = p.getId() == within.getId();
                if (inside && matches(composeText(n), key, exact)) return new Target(composeView, n);
            }
        }
        return null;
    }

    /** A tap on it does nothing: a disabled view, or a Compose node whose clickable (it or the one holding it) is disabled. */
    static boolean disabled(Target t) {
        if (t.node == null) return !t.view.isEnabled();
        for (SemanticsNode n = t.node; n != null; n = n.getParent()) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) return true;
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return false;
        }
        return false;
    }

    private static boolean matches(CharSequence text, String key, boolean exact) {
        if (text == null || text.length() == 0) return false;
        String t = text.toString().trim();
        return exact ? t.equalsIgnoreCase(key) : t.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- pictures

    /** Draws the activity's window and, over it, the dialogs and popups (dimming behind those that dim). */
    static void screenshot(Activity a, File file) throws IOException {
        View decor = a.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] origin = new int[2];
        decor.getLocationOnScreen(origin);
        for (View w : windows(a)) {
            if (w.getWidth() <= 0 || w.getHeight() <= 0) continue;
            if (w != decor && w.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
                if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * p.dimAmount), 0, 0, 0));
                }
            }
            int[] loc = new int[2];
            w.getLocationOnScreen(loc);
            int x = loc[0] - origin[0];
            int y = loc[1] - origin[1];
            if (w != decor && x == 0 && y == 0 && w.getLayoutParams() instanceof WindowManager.LayoutParams) {
                // the host here does not place windows: put it where its gravity and offsets say
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
                int g = p.gravity == 0 ? android.view.Gravity.CENTER : android.view.Gravity.getAbsoluteGravity(p.gravity, w.getLayoutDirection());
                int h = g & android.view.Gravity.HORIZONTAL_GRAVITY_MASK;
                int v = g & android.view.Gravity.VERTICAL_GRAVITY_MASK;
                x = h == android.view.Gravity.LEFT ? p.x : h == android.view.Gravity.RIGHT ? decor.getWidth() - w.getWidth() - p.x
                        : (decor.getWidth() - w.getWidth()) / 2 + p.x;
                y = v == android.view.Gravity.TOP ? p.y : v == android.view.Gravity.BOTTOM ? decor.getHeight() - w.getHeight() - p.y
                        : (decor.getHeight() - w.getHeight()) / 2 + p.y;
            }
            // a phone's render thread has long finished the drawables' state animations (a radio or
            // check box being ticked); here they stay on their first frame
            w.jumpDrawablesToCurrentState();
            canvas.save();
            canvas.translate(x, y);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + (v.getId() != View.NO_ID ? " #" + ViewTree.idName(v) : "")
                + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (shown(v) ? "" : " (off screen)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}

package com.zalviren.socio.dev;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalviren.socio.testing.ViewTree;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The user's finger and keyboard on the window in front: touches (tap, long press) reach only the
 * topmost window, keys go to it too; lists scroll and pagers swipe; list rows are slid sideways;
 * toolbar menus are opened.
 */
final class Finger {

    private final Device device;

    Finger(Device device) {
        this.device = device;
    }

    private Activity activity() {
        Device.Entry outside = device.outsideInFront();
        if (outside != null) {
            throw new IllegalArgumentException(outside.label + " is in front of the app ('back' returns to it)");
        }
        return device.current();
    }

    private View window() {
        return Screen.top(activity());
    }

    /** The shown thing the key names in the window in front, or an error telling why not. */
    Screen.Target target(String key) {
        View w = window();
        Screen.Target t = Screen.find(w, key);
        if (t != null) return t;
        if (ViewTree.find(w, key) != null) throw new IllegalArgumentException("\"" + key + "\" is not on screen (scroll to it)");
        Activity a = activity();
        if (w != a.getWindow().getDecorView() && Screen.find(a.getWindow().getDecorView(), key) != null) {
            throw new IllegalArgumentException("\"" + key + "\" is under the open " + Screen.kind(w, a) + " ('back' closes it)");
        }
        throw new IllegalArgumentException("no \"" + key + "\" on screen");
    }

    /** Taps what the key names, or "X in Y": the X inside the list row (or box) that shows the text Y. */
    void tap(String key, boolean longPress) {
        touch(resolve(key), longPress);
    }

    private Screen.Target resolve(String key) {
        View w = window();
        if (Screen.find(w, key) == null) {
            int at = -1;
            while ((at = key.indexOf(" in ", at + 1)) >= 0) {
                Screen.Target row = Screen.find(w, key.substring(at + 4).trim());
                if (row == null) continue;
                for (SemanticsNode box = row.node; box != null; box = box.getParent()) {
                    Screen.Target inner = Screen.find(row.view, box, key.substring(0, at).trim());
                    if (inner != null) return inner;
                }
                for (View box = row.view; box != null; box = box.getParent() instanceof View ? (View) box.getParent() : null) {
                    Screen.Target inner = Screen.find(box, key.substring(0, at).trim());
                    if (inner != null) return inner;
                    if (box.getParent() instanceof RecyclerView || box.getParent() instanceof AbsListView) break;
                }
            }
        }
        return target(key);
    }

    /** A finger goes down on the middle of what is shown of the target and comes up (after the long-press time for a long press). */
    void touch(Screen.Target t, boolean longPress) {
        if (Screen.disabled(t)) throw new IllegalArgumentException(t + " is disabled");
        View root = t.view.getRootView();
        float[] p = t.center();
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p[0], p[1], 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
        e.recycle();
        // A tap's finger comes up before the looper runs again: tasks run meanwhile may move the clock
        // past the long-press time (seen after the Connections tab), which turned taps into long presses.
        if (longPress) idle(ViewConfiguration.getLongPressTimeout() + 200);
        e = MotionEvent.obtain(down, longPress ? SystemClock.uptimeMillis() : down + 60, MotionEvent.ACTION_UP, p[0], p[1], 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** "left <text>" or "right <text>": a finger drags sideways across the list row that shows the text, as to swipe it away. */
    void slide(String how) {
        String[] words = how.split("\\s+", 2);
        if (words.length < 2 || !(words[0].equals("left") || words[0].equals("right"))) throw new IllegalArgumentException("slide takes left or right, then a text");
        View row = target(words[1]).view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        if (!(row.getParent() instanceof View)) throw new IllegalArgumentException("\"" + words[1] + "\" is in no list row");
        drag(new Screen.Target(row, null), true, words[0].equals("left") ? 1 : -1);
    }

    private static void idle(long ms) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Types into a field (a view with that id, text or hint; or a Compose text field): focus, then the text replaces what was there. */
    void type(String key, String text) {
        Screen.Target t = target(key);
        if (t.node != null) {
            SemanticsNode n = t.node;
            while (n != null && !n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) n = n.getParent();
            if (n == null) throw new IllegalArgumentException(key + " is not a text field");
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = n.getConfig().get(SemanticsActions.INSTANCE.getSetText());
            set.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
            return;
        }
        if (!(t.view instanceof EditText)) throw new IllegalArgumentException(key + " is not a text field");
        t.view.requestFocus();
        ((EditText) t.view).setText(text);
        ((EditText) t.view).setSelection(text.length());
    }

    /** The keyboard's action key (Go, Search, Send, Next, Done) on the field with that key, or on the focused one. */
    void enter(String key) {
        View v = key.isEmpty() ? window().findFocus() : target(key).view;
        if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field " + key);
        TextView field = (TextView) v;
        field.requestFocus();
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        boolean multiLine = (field.getInputType() & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
        if (multiLine && action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            return;
        }
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE) {
            action = field.focusSearch(View.FOCUS_FORWARD) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        }
        field.onEditorAction(action);
    }

    /** The back key, to the window in front: closes a dialog or popup, else goes to the activity; from another app, returns to the app. */
    void back() {
        Device.Entry outside = device.outsideInFront();
        if (outside != null) {
            device.returnFromOutside(outside, Activity.RESULT_CANCELED, null);
            return;
        }
        View w = window();
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    void tab(int index) {
        View root = window();
        BottomNavigationView nav = ViewTree.first(root, BottomNavigationView.class);
        if (nav != null) {
            touch(new Screen.Target(nav.findViewById(nav.getMenu().getItem(index).getItemId()), null), false);
            return;
        }
        ViewPager pager = ViewTree.first(root, ViewPager.class);
        if (pager == null) throw new IllegalArgumentException("no tabs");
        pager.setCurrentItem(index);
    }

    // ---------------------------------------------------------------- menus

    /** The toolbar menus on screen (action bar items and the overflow). */
    private List<Menu> menus() {
        List<Menu> out = new ArrayList<>();
        for (View v : Screen.shownViews(window())) {
            if (v instanceof androidx.appcompat.widget.Toolbar) out.add(((androidx.appcompat.widget.Toolbar) v).getMenu());
            else if (v instanceof android.widget.Toolbar) out.add(((android.widget.Toolbar) v).getMenu());
        }
        return out;
    }

    /** Lists the toolbar menus' items, or taps the item with that title or id (as from the bar or the overflow). */
    void menu(String key) {
        List<Menu> menus = menus();
        for (Menu m : menus) {
            for (int i = 0; i < m.size(); i++) {
                MenuItem item = m.getItem(i);
                if (!item.isVisible()) continue;
                String id = item.getItemId() != 0 ? idName(item.getItemId()) : "";
                if (key.isEmpty()) {
                    boolean onBar = ((androidx.appcompat.view.menu.MenuItemImpl) item).isActionButton();
                    System.out.println("   menu: \"" + item.getTitle() + "\" #" + id + (onBar ? " (on the bar)" : " (overflow)")
                            + (item.isEnabled() ? "" : " (disabled)"));
                } else if (key.equals(id) || (item.getTitle() != null && key.equalsIgnoreCase(item.getTitle().toString()))) {
                    if (!item.isEnabled()) throw new IllegalArgumentException("menu item " + key + " is disabled");
                    m.performIdentifierAction(item.getItemId(), 0);
                    return;
                }
            }
        }
        if (menus.isEmpty()) throw new IllegalArgumentException("no toolbar menu on screen");
        if (!key.isEmpty()) throw new IllegalArgumentException("no menu item " + key);
    }

    // ---------------------------------------------------------------- scrolling

    /**
     * Drags a finger up the lists on screen (then down), or leftwards across the pagers and horizontal
     * lists and strips (then back), until the middle of the text is on screen (a finger does not stop
     * at a sliver of it). Each drag goes to the window in front at the scrolling view's place, so what
     * lies under the finger takes it as on a phone: a list's scroll state and listeners see a drag (and
     * load their next page), a pager that refuses drags stays where it is. The innermost that moves is
     * dragged: first only those holding no other (a day strip both ways), then the pagers around them.
     * When nothing moved, a user waits a moment for a page that is loading before turning back.
     */
    void scrollTo(String key, boolean horizontal) {
        for (boolean innermost : new boolean[]{true, false}) {
            int first = where(key, horizontal) == -1 ? -1 : 1;
            for (int direction : new int[]{first, -first}) {
                for (int round = 0; round < 60; round++) {
                    int w = where(key, horizontal);
                    if (w == 0 || w == -direction) return;
                    List<String> before = positions();
                    for (Screen.Target s : scrollables(horizontal, direction, innermost)) {
                        drag(s, horizontal, direction);
                        for (int i = 0; i < 3; i++) frame(100);
                        if (!positions().equals(before)) break;
                    }
                    if (positions().equals(before)) {
                        frame(1500);
                        if (positions().equals(before)) break;
                    }
                }
            }
        }
        if (Screen.find(window(), key) == null) throw new IllegalArgumentException("\"" + key + "\" never came on screen");
    }

    /** 0: the middle of the text (or view) is on screen; -1 or 1: it shows, its middle lies above (left) or below (right); 2: it does not show. */
    private int where(String key, boolean horizontal) {
        Screen.Target t = Screen.find(window(), key);
        if (t == null) return 2;
        Rect shown = t.area();
        float middle;
        if (t.node == null) {
            int[] at = new int[2];
            t.view.getLocationInWindow(at);
            middle = horizontal ? at[0] + t.view.getWidth() / 2f : at[1] + t.view.getHeight() / 2f;
        } else {
            middle = t.center()[horizontal ? 0 : 1];
        }
        return middle < (horizontal ? shown.left : shown.top) ? -1 : middle > (horizontal ? shown.right : shown.bottom) ? 1 : 0;
    }

    /** The views (and Compose nodes) on screen that a drag along the axis would scroll in the direction, innermost first (or only those holding no other). */
    private List<Screen.Target> scrollables(boolean horizontal, int direction, boolean innermost) {
        List<Screen.Target> out = along(horizontal, direction);
        if (innermost) {
            List<Screen.Target> all = along(horizontal, -direction);
            all.addAll(out);
            out.removeIf(outer -> all.stream().anyMatch(inner -> inside(inner, outer)));
        }
        out.sort((a, b) -> depth(b) - depth(a));
        return out;
    }

    private List<Screen.Target> along(boolean horizontal, int direction) {
        List<Screen.Target> out = new ArrayList<>();
        for (View v : Screen.shownViews(window())) {
            if (horizontal ? (v instanceof ViewPager || v instanceof RecyclerView || v instanceof HorizontalScrollView) && v.canScrollHorizontally(direction)
                    : (v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof AbsListView) && v.canScrollVertically(direction)) {
                out.add(new Screen.Target(v, null));
            } else if (v instanceof ViewRootForTest) {
                for (SemanticsNode n : Screen.composeNodes(v)) {
                    ScrollAxisRange range = axis(n, horizontal);
                    float value = range == null ? 0 : range.getValue().invoke();
                    if (range != null && (direction > 0 ? value < range.getMaxValue().invoke() : value > 0)) out.add(new Screen.Target(v, n));
                }
            }
        }
        return out;
    }

    /** The inner one lies inside the outer one (and is not it). */
    private static boolean inside(Screen.Target inner, Screen.Target outer) {
        if (outer.node != null) {
            if (inner.view != outer.view || inner.node == null) return false;
            for (SemanticsNode n = inner.node.getParent(); n != null; n = n.getParent()) if (n.getId() == outer.node.getId()) return true;
            return false;
        }
        if (inner.node != null) return inner.view == outer.view || inside(new Screen.Target(inner.view, null), outer);
        for (View v = inner.view; v.getParent() instanceof View; ) if ((v = (View) v.getParent()) == outer.view) return true;
        return false;
    }

    private static int depth(Screen.Target t) {
        int d = 0;
        for (SemanticsNode n = t.node; n != null; n = n.getParent()) d++;
        for (View v = t.view; v.getParent() instanceof View; v = (View) v.getParent()) d++;
        return d;
    }

    private static ScrollAxisRange axis(SemanticsNode n, boolean horizontal) {
        androidx.compose.ui.semantics.SemanticsPropertyKey<ScrollAxisRange> key = horizontal
                ? SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange() : SemanticsProperties.INSTANCE.getVerticalScrollAxisRange();
        return n.getConfig().contains(key) ? n.getConfig().get(key) : null;
    }

    /** Where every scrolling thing on screen stands, and how much its list holds (a page that came in counts). */
    private List<String> positions() {
        List<String> out = new ArrayList<>();
        for (View v : Screen.shownViews(window())) {
            if (v instanceof RecyclerView) {
                RecyclerView r = (RecyclerView) v;
                out.add(System.identityHashCode(v) + " " + r.computeHorizontalScrollOffset() + "," + r.computeVerticalScrollOffset()
                        + " of " + (r.getAdapter() == null ? 0 : r.getAdapter().getItemCount()));
            } else if (v instanceof AbsListView) {
                AbsListView l = (AbsListView) v;
                out.add(System.identityHashCode(v) + " " + l.getFirstVisiblePosition() + "," + (l.getChildCount() > 0 ? l.getChildAt(0).getTop() : 0) + " of " + l.getCount());
            } else if (v instanceof ViewPager || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView) {
                out.add(System.identityHashCode(v) + " " + v.getScrollX() + "," + v.getScrollY());
            } else if (v instanceof ViewRootForTest) {
                for (SemanticsNode n : Screen.composeNodes(v)) {
                    ScrollAxisRange h = axis(n, true), w = axis(n, false);
                    if (h != null || w != null) out.add(n.getId() + " " + (h == null ? "" : h.getValue().invoke() + "/" + h.getMaxValue().invoke())
                            + "," + (w == null ? "" : w.getValue().invoke() + "/" + w.getMaxValue().invoke()));
                }
            }
        }
        return out;
    }

    /**
     * A finger goes down inside what is shown of the target and moves three quarters of it against the
     * direction at a finger's pace (a touch report each 16 ms), rests there past the velocity tracker's
     * horizon (no fling: the drag moves what it covers) and comes up, all before the long-press time.
     */
    private void drag(Screen.Target t, boolean horizontal, int direction) {
        Rect r = t.area();
        if (r.isEmpty()) return;
        View root = t.view.getRootView();
        float travel = (horizontal ? r.width() : r.height()) * 0.75f * direction;
        float x = r.exactCenterX() + (horizontal ? travel / 2 : 0);
        float y = r.exactCenterY() + (horizontal ? 0 : travel / 2);
        long down = SystemClock.uptimeMillis();
        send(root, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 23; i++) {
            idle(16);
            float moved = travel * Math.min(i, 10) / 10;
            send(root, down, MotionEvent.ACTION_MOVE, horizontal ? x - moved : x, horizontal ? y : y - moved);
        }
        send(root, down, MotionEvent.ACTION_UP, horizontal ? x - travel : x, horizontal ? y : y - travel);
    }

    private static void send(View root, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The device runs a while, then the display draws a frame: a pager settles (computeScroll) only as its window draws. */
    private void frame(long millis) {
        device.settle(millis);
        for (View v : Screen.shownViews(window())) v.computeScroll();
    }

    private String idName(int id) {
        try {
            return device.app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}

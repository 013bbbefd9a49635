package com.zalviren.socio.dev;

import android.app.Activity;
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalviren.socio.testing.ViewTree;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The user's finger and keyboard on the window in front: touches (tap, long press) reach only the
 * topmost window, keys go to it too; lists scroll and pagers swipe; toolbar menus are opened.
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
                if (row == null || row.node != null) continue;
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
        if (t.node == null && !t.view.isEnabled()) throw new IllegalArgumentException(t + " is disabled");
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

    /** Scrolls the lists on screen (down, then back up), or swipes the pagers and strips (forward, then back), until the text shows. */
    void scrollTo(String key, boolean horizontal) {
        for (int direction : new int[]{1, -1}) {
            for (int i = 0; i < 60; i++) {
                if (Screen.find(window(), key) != null) return;
                if (!scrollOnce(horizontal, direction)) break;
                device.settle(300);
            }
        }
        if (Screen.find(window(), key) == null) throw new IllegalArgumentException("\"" + key + "\" never came on screen");
    }

    private boolean scrollOnce(boolean horizontal, int direction) {
        boolean moved = false;
        for (View v : Screen.shownViews(window())) {
            if (horizontal && v instanceof ViewPager) {
                ViewPager p = (ViewPager) v;
                int to = p.getCurrentItem() + direction;
                if (p.getAdapter() != null && to >= 0 && to < p.getAdapter().getCount()) {
                    p.setCurrentItem(to, true);
                    moved = true;
                }
            } else if (horizontal && v instanceof ViewPager2) {
                ViewPager2 p = (ViewPager2) v;
                int to = p.getCurrentItem() + direction;
                if (p.getAdapter() != null && to >= 0 && to < p.getAdapter().getItemCount()) {
                    p.setCurrentItem(to, true);
                    moved = true;
                }
            } else if (v instanceof RecyclerView && !(v.getParent() instanceof ViewPager2)) {
                RecyclerView r = (RecyclerView) v;
                boolean along = r.getLayoutManager() != null && (horizontal ? r.getLayoutManager().canScrollHorizontally() : r.getLayoutManager().canScrollVertically());
                if (along && (horizontal ? r.canScrollHorizontally(direction) : r.canScrollVertically(direction))) {
                    if (horizontal) r.scrollBy(direction * r.getWidth() * 3 / 4, 0);
                    else r.scrollBy(0, direction * r.getHeight() * 3 / 4);
                    moved = true;
                }
            } else if (!horizontal && (v instanceof ScrollView || v instanceof NestedScrollView) && v.canScrollVertically(direction)) {
                v.scrollBy(0, direction * v.getHeight() * 3 / 4);
                moved = true;
            } else if (!horizontal && v instanceof AbsListView && v.canScrollVertically(direction)) {
                ((AbsListView) v).scrollListBy(direction * v.getHeight() * 3 / 4);
                moved = true;
            } else if (horizontal && v instanceof HorizontalScrollView && v.canScrollHorizontally(direction)) {
                v.scrollBy(direction * v.getWidth() * 3 / 4, 0);
                moved = true;
            } else if (v instanceof ViewRootForTest) {
                moved |= scrollCompose(v, horizontal, direction);
            }
        }
        return moved;
    }

    private static boolean scrollCompose(View composeView, boolean horizontal, int direction) {
        boolean moved = false;
        for (SemanticsNode n : Screen.composeNodes(composeView)) {
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) continue;
            androidx.compose.ui.semantics.SemanticsPropertyKey<ScrollAxisRange> axis = horizontal
                    ? SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange() : SemanticsProperties.INSTANCE.getVerticalScrollAxisRange();
            if (!n.getConfig().contains(axis)) continue;
            ScrollAxisRange range = n.getConfig().get(axis);
            float value = range.getValue().invoke();
            if (direction > 0 ? value >= range.getMaxValue().invoke() : value <= 0) continue;
            androidx.compose.ui.geometry.Rect b = n.getBoundsInRoot();
            float step = direction * 0.75f * (horizontal ? b.getWidth() : b.getHeight());
            AccessibilityAction<Function2<Float, Float, Boolean>> by = n.getConfig().get(SemanticsActions.INSTANCE.getScrollBy());
            moved |= by.getAction().invoke(horizontal ? step : 0f, horizontal ? 0f : step);
        }
        return moved;
    }

    private String idName(int id) {
        try {
            return device.app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}

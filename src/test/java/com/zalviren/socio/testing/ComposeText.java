/*
 * Walks a view tree and, at each visible Compose root, walks its semantics tree, gathering every
 * text value depth-first. An invisible view prunes its whole subtree, Compose content included.
 */
package com.zalviren.socio.testing;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.ArrayList;
import java.util.List;

/** Reads the texts that Compose draws under a view (rows and screens drawn with Compose). */
public final class ComposeText {

    private ComposeText() {
    }

    /** The texts of every visible Compose root under the view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ViewRootForTest) {
            // The unmerged tree keeps each node's own text, so texts that a merged parent would
            // combine come out as separate entries.
            collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        // A Compose root can also be a ViewGroup, so its child views are searched as well.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void collect(SemanticsNode n, List<String> out) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // The Text property holds a list, so a node with two strings adds two entries.
            for (Object t : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(t.toString());
        }
        for (SemanticsNode child : n.getChildren()) collect(child, out);
    }
}

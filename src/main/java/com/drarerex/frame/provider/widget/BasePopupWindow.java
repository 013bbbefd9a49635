/*
 * Base for popup windows whose content comes from a ViewBinding built by a subclass. The
 * constructor inflates the binding through inflateBindingView, uses its root as content and sizes
 * the window from the two overridable size hooks. It also makes the window focusable and
 * touchable. Both showAsDropDown overloads end in showAtLocation, which places the popup directly
 * under the anchor in window coordinates. When the height hook returns a non-positive value, the
 * popup is stretched to the bottom of the visible display frame.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;

public abstract class BasePopupWindow<ViewBindingType extends ViewBinding> extends PopupWindow
{
    //region Logger
    protected final String TAG = getClass().getSimpleName();
    //endregion

    //region Binding field
    protected ViewBindingType viewBinding;
    //endregion

    public BasePopupWindow(@NonNull Context context)
    {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // This runs inside the base constructor, before the subclass's own field initialisers, so
        // inflateBindingView must not rely on subclass fields.
        viewBinding = inflateBindingView(inflater, null, false);
        setContentView(viewBinding.getRoot());

        setWidth(initPopupWidth());
        setHeight(initPopupHeight());

        setFocusable(true);
        setTouchable(true);
    }

    protected int initPopupWidth()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int initPopupHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected abstract ViewBindingType inflateBindingView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot);

    @Override
    public void showAsDropDown(View anchor)
    {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff)
    {
        Logger.d(TAG, "showAsDropDown() called with: anchor = [" + anchor + "], xOff = [" + xOff + "], yOff = [" + yOff + "]");
        // A null anchor shows nothing; only the debug line is logged.
        if(anchor != null)
        {
            try
            {
                View root = anchor.getRootView();

                Rect visibleFrame = new Rect();
                root.getWindowVisibleDisplayFrame(visibleFrame);

                int[] location = new int[2];
                anchor.getLocationInWindow(location);

                int offsetX = location[0];
                int offsetY = location[1] + anchor.getHeight();

                int popUpHeight = initPopupHeight();
                Logger.d(TAG, "popUpHeight: " + popUpHeight);
                // WRAP_CONTENT is -2 and MATCH_PARENT is -1, so the default hook always takes this
                // branch. For example, a frame bottom of 2000 and an anchor bottom at 300 give a
                // height of 1700.
                if(popUpHeight <= 0)
                {
                    int newHeight = visibleFrame.bottom - offsetY;
                    setHeight(newHeight);
                }

                // Gravity 0 is no gravity, so the position is measured from the window's top-left,
                // with the caller's xOff and yOff added on top.
                showAtLocation(anchor, 0, offsetX + xOff, offsetY + yOff);
            }
            catch(Exception exception)
            {
                // Any failure is only logged, and the popup stays hidden.
                BreadcrumbHelper.w(TAG, "showAsDropDown: ", exception);
            }
        }
    }
}

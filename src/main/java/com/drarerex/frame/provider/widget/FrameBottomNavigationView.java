/*
 * BottomNavigationView that can turn off shift mode after a menu is inflated, and that can attach
 * a badge to a menu item or remove it. The disable_shift_mode attribute, true by default, is read
 * once in the constructor. A badge is inflated from R.layout.layout_badge_view into the item view
 * at the given position inside the first child. It is removed by looking up the root id from
 * initBadgeLayoutRootId, which a subclass may override to match a different badge layout.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.BottomNavigationViewHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;

public class FrameBottomNavigationView extends BottomNavigationView
{
    //region Logger
    protected final String TAG = getClass().getSimpleName();
    //endregion

    //region Theme attribute
    private final boolean disableShiftMode;
    //endregion

    //region Constructor
    public FrameBottomNavigationView(Context context)
    {
        this(context, null);
    }

    public FrameBottomNavigationView(Context context, AttributeSet attrs)
    {
        this(context, attrs, com.google.android.material.R.attr.bottomNavigationStyle);
    }

    public FrameBottomNavigationView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FrameBottomNavigationView);
        try
        {
            disableShiftMode = a.getBoolean(R.styleable.FrameBottomNavigationView_disable_shift_mode, true);
        }
        finally
        {
            a.recycle();
        }
    }
    //endregion

    //region Mutator
    @Override
    public void inflateMenu(int resId)
    {
        super.inflateMenu(resId);
        // Posted to the UI thread's message queue, so shift mode is removed on a later pass rather
        // than during inflateMenu itself. Failures are only logged, and the menu keeps its default
        // mode.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if(disableShiftMode)
                    {
                        BottomNavigationViewHelper.removeShiftMode(FrameBottomNavigationView.this);
                    }
                }
                catch(Exception exception)
                {
                    BreadcrumbHelper.w(TAG, "run: inflateMenu() ", exception);
                }
            }
        });
    }
    //endregion

    //region Notification badge
    protected int initBadgeLayoutRootId()
    {
        return R.id.frame_notification_root;
    }

    public void addBadge(int position)
    {
        addBadge(position, -1);
    }

    public void addBadge(int position, int value)
    {
        BottomNavigationMenuView bnmv = (BottomNavigationMenuView)getChildAt(0);
        // The position indexes items in menu order; a position past the last item yields a null
        // item view.
        BottomNavigationItemView itemView = (BottomNavigationItemView)bnmv.getChildAt(position);

        View root;
        TextView badgeView = itemView.findViewById(R.id.text_notification_badge);
        // An existing badge is reused rather than added again, so calling addBadge twice only
        // updates its text.
        if(badgeView == null)
        {
            root = LayoutInflater.from(getContext()).inflate(R.layout.layout_badge_view, bnmv, false);
            badgeView = root.findViewById(R.id.text_notification_badge);

            itemView.addView(root);
        }
        else
        {
            Logger.e(TAG, "addBadge: badgeView is already added");
        }

        // A value of -1 shows a blank badge of two spaces. Values below 10 show as written, and 10
        // or more show "9+", so 12 gives "9+". Negative values other than -1 also print as
        // written.
        if(value == -1)
        {
            badgeView.setText("  ");
        }
        else
        {
            badgeView.setText(value < 10 ? String.valueOf(value) : "9+");
        }
    }

    public void removeBadge(int position)
    {
        BottomNavigationMenuView bnmv = (BottomNavigationMenuView)getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView)bnmv.getChildAt(position);

        int rootViewId = initBadgeLayoutRootId();
        View rootView = itemView.findViewById(rootViewId);

        // The id from initBadgeLayoutRootId must match the root of the inflated badge layout, or
        // the lookup finds nothing to remove.
        itemView.removeView(rootView);
    }
    //endregion
}

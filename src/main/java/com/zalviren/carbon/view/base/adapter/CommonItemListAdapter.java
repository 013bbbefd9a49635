/*
 * Base RecyclerView adapter for rows that show an icon and a name. An item with a non-empty URL
 * becomes a clickable link row, and any other item becomes a plain row. getItemViewType picks one
 * of two view types from the URL. initViewHolder lets a subclass build the holder, then sets click
 * handling, background and chevron by type once at creation. onBindViewHolder fills in the icon,
 * name and accessibility text for each position, and subclasses supply only initViewHolderField.
 */
package com.zalviren.carbon.view.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.CommonItemCallback;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

public abstract class CommonItemListAdapter<BaseItemType extends CommonItemCallback, ViewHolderType extends CommonItemViewHolder>
    extends BaseRecyclerAdapter<BaseItemType, ViewHolderType> {

    // Items with a URL are clickable; others are shown as plain rows
    private static final int VIEW_TYPE_EXTERNAL = 1;
    private static final int VIEW_TYPE_DEFAULT = 2;

    private final ItemClickListener<BaseItemType> itemClickListener;

    public CommonItemListAdapter(ArrayList<BaseItemType> itemList, ItemClickListener<BaseItemType> itemClickListener) {
        super(itemList);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose getUrl() returns a non-empty string gets type 1 here, and one
        // with an empty URL gets type 2.
        BaseItemType item = itemList.get(position);
        if (TextUtilsFrame.isNotEmpty(item.getUrl())) {
            return VIEW_TYPE_EXTERNAL;
        } else {
            return VIEW_TYPE_DEFAULT;
        }
    }

    @Override
    protected ViewHolderType initViewHolder(ViewGroup parent, int viewType) {
        ViewHolderType vh = initViewHolderField(parent, viewType);
        // Click handling and background are set once per holder. This stays valid on rebind
        // because RecyclerView reuses a holder only for positions of the same view type.
        if (viewType == VIEW_TYPE_EXTERNAL) {
            ListUtils.makeOnItemClickForList(vh.itemView, vh, itemClickListener, itemList);
            vh.itemView.setBackground(ResourceHelper.getDrawable(R.drawable.ripple_white));
        } else {
            // Plain rows get no click listener and a flat white background instead of the ripple.
            vh.itemView.setOnClickListener(null);
            vh.itemView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white));
        }

        ImageView imageChevronEnd = vh.imageChevronEnd;
        // The chevron view is optional in the layout, so it is toggled only when the holder found
        // it. It is shown for link rows and removed from layout otherwise.
        if (imageChevronEnd != null) {
            imageChevronEnd.setVisibility(viewType == VIEW_TYPE_EXTERNAL ? View.VISIBLE : View.GONE);
        }

        return vh;
    }

    protected abstract ViewHolderType initViewHolderField(ViewGroup parent, int viewType);

    @LayoutRes
    protected int initLayoutId() {
        return R.layout.item_base;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderType holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        CommonItemCallback itemBundle = itemList.get(position);

        AccessibilityHelper.loadImageWithAltText(
            holder.imageIcon.getContext(),
            holder.imageIcon,
            new AccessibilityImageUrlHolder(
                itemBundle.getPictureUrl(),
                itemBundle.getPictureAltText(),
                itemBundle.getPictureIsDecorative()
            ),
            RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
            GlideProvider.getRoundedCornerWithBorderRequestOption()
        );

        String name = itemBundle.getName();
        holder.textName.setText(name);
        // Link rows get a content description of the name, a space, then the accessibility_link
        // string, so screen readers hear that the row is a link.
        if(TextUtilsFrame.isNotEmpty(itemBundle.getUrl())) {
            String resource = ResourceHelper.getStringById(R.string.accessibility_link);
            holder.textName.setContentDescription(name + " " + resource);
        }
    }
}

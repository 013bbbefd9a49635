/*
 * Holds the shared row views plus the info text, the favorite and note icons, and a horizontal
 * strip of category tags. The constructor creates a TagAdapter and attaches it to that strip, and
 * swapTags changes the strip's contents; CustomListAdapter calls swapTags on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder;
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomListItemViewHolder extends CommonItemViewHolder {

    public ImageView imageFavorite;
    public ImageView imageNote;
    public TextView textInfo;

    protected RecyclerView recyclerTrackList;

    private final TagAdapter tagAdapter;

    public CustomListItemViewHolder(View itemView) {
        super(itemView);

        textInfo = itemView.findViewById(R.id.text_info);
        imageFavorite = itemView.findViewById(R.id.image_favorite);
        imageNote = itemView.findViewById(R.id.image_note);
        recyclerTrackList = itemView.findViewById(R.id.recycler_track_list);

        // The text size and margin are read from dimension resources once for each holder.
        tagAdapter = new TagAdapter<>(ResourceHelper.getDimensionPixelSizeById(R.dimen.text_size_small), true,
                ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_x_medium));

        Context c = itemView.getContext();

        recyclerTrackList.setLayoutManager(new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false));
        recyclerTrackList.setAdapter(tagAdapter);
    }

    /**
     * The adapter receives a new list rather than the item's own list. A null or empty list hides
     * the strip and also clears the adapter, so a recycled row cannot keep tags from its previous
     * item.
     */
    public void swapTags(List<Category> categoryList) {
        if (ListUtils.isListNotEmpty(categoryList)) {
            tagAdapter.swapItems(new ArrayList<>(categoryList));
            recyclerTrackList.setVisibility(View.VISIBLE);
        } else {
            recyclerTrackList.setVisibility(View.GONE);
            tagAdapter.swapItems(new ArrayList<>());
        }
    }

}

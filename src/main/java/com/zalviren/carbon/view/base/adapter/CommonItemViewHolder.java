/*
 * Holds the icon, name and optional end chevron views of one list row, each looked up once by id
 * when the holder is created.
 */
package com.zalviren.carbon.view.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class CommonItemViewHolder extends BaseRecyclerViewHolder {
    public ImageView imageIcon;
    public TextView textName;
    @Nullable public ImageView imageChevronEnd;

    public CommonItemViewHolder(View itemView) {
        super(itemView);
        imageIcon = itemView.findViewById(R.id.image_icon);
        textName = itemView.findViewById(R.id.text_name);
        // findViewById returns null when the row layout has no such view, which is why this field
        // is nullable.
        imageChevronEnd = itemView.findViewById(R.id.image_chevron_end);
    }
}

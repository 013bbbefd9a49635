// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.dialogs.DialogsList.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.stfalcon.chatkit.commons.models.IDialog;

/**
 * A vertical RecyclerView of conversations. Its attributes (R.styleable.DialogsList) style the rows.
 */
public class DialogsList extends RecyclerView {

    private DialogListStyle dialogStyle;

    public DialogsList(Context context) {
        this(context, null);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dialogStyle = DialogListStyle.parse(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // In this stub a plain Adapter is passed on to RecyclerView, and a DialogsListAdapter goes
        // through the styled overload; ChatKit's DialogsList throws IllegalArgumentException here
        // and asks for setAdapter(DialogsListAdapter).
        if (adapter instanceof DialogsListAdapter) {
            setAdapter((DialogsListAdapter<?>) adapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        setAdapter(adapter, false);
    }

    /**
     * @param reversed last conversation at the top
     */
    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter, boolean reversed) {
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, reversed);

        setItemAnimator(itemAnimator);
        setLayoutManager(layout);
        adapter.setStyle(dialogStyle);
        super.setAdapter(adapter);
    }
}

// Stand-in for the Amazon IVS player com.amazonaws.ivs.player.PlayerView.
package com.amazonaws.ivs.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that owns a player. The stand-in's player draws nothing, so the view stays empty.
 */
public class PlayerView extends FrameLayout {

    private final Player player = new StreamPlayer();

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Player getPlayer() {
        return player;
    }
}

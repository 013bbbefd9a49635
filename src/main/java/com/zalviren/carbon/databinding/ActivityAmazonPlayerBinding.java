/*
 * Holds typed references to the views of the player activity layout, so callers can reach them
 * without doing their own lookups. Both inflate overloads inflate the layout resource and hand the
 * resulting root to bind. bind looks up each required child by resource id, stops and throws at
 * the first one that is absent, and otherwise passes all found views to the private constructor.
 * The result is immutable: every field is final and set once, and the root frame is stored twice,
 * as the value behind getRoot and as framePlayerOuter. Each inflate or bind call yields a fresh,
 * independent binding.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot; every other member
 * either builds an instance or exposes a child view.
 */
public final class ActivityAmazonPlayerBinding implements ViewBinding
{
	/**
	 * Backing value for getRoot. bind fills it with the same FrameLayout object it also stores in
	 * framePlayerOuter, so a reference comparison of the two is always true.
	 */
	@NonNull
	private final FrameLayout rootView;

	/**
	 * Like every public view field below, this is non-null once construction succeeds, because
	 * bind throws before reaching the constructor if any lookup returns null.
	 */
	@NonNull
	public final FrameLayout bottomSheet;

	@NonNull
	public final FlexboxLayout flexboxBottomButtons;

	@NonNull
	public final FrameLayout frameCcCtaRoot;

	@NonNull
	public final FrameLayout frameCcCtaRootLandscapeEnd;

	@NonNull
	public final FrameLayout frameCcCtaRootLandscapeStart;

	@NonNull
	public final FrameLayout frameErrorLayer;

	@NonNull
	public final FrameLayout frameLandscapeCaptionNest;

	@NonNull
	public final FrameLayout framePlayerChat;

	@NonNull
	public final FrameLayout framePlayerCustomTab;

	/**
	 * Not looked up by id: bind casts the inflated root to FrameLayout and assigns it here, so
	 * this field and getRoot return one and the same view.
	 */
	@NonNull
	public final FrameLayout framePlayerOuter;

	@NonNull
	public final FrameLayout framePlayerPolling;

	@NonNull
	public final FrameLayout framePlayerQA;

	@NonNull
	public final ImageView imageBack;

	@NonNull
	public final ImageView imageCast;

	@NonNull
	public final ImageView imageCcSettings;

	@NonNull
	public final ImageView imageCcShow;

	@NonNull
	public final ImageView imageCcShowLandscape;

	@NonNull
	public final ImageView imageCcShowMore;

	@NonNull
	public final ImageView imageCcTts;

	@NonNull
	public final ImageView imageMute;

	@NonNull
	public final ImageView imageMuteLandscape;

	@NonNull
	public final ImageView imageMuteSheet;

	@NonNull
	public final ImageView imagePlayPause;

	@NonNull
	public final ImageView imageRefresh;

	@NonNull
	public final LinearLayout linearCcCtaNest;

	@NonNull
	public final LinearLayout linearCcCtaNestLandscape;

	@NonNull
	public final LinearLayout linearStreamState;

	@NonNull
	public final LinearLayout linearSwipeMoreNest;

	@NonNull
	public final LinearLayout linearViewCount;

	@NonNull
	public final MultiStateFrameLayout msflAmazonPlayer;

	@NonNull
	public final RelativeLayout relativeCcSettingsRoot;

	@NonNull
	public final RelativeLayout relativeCcTtsRoot;

	@NonNull
	public final RelativeLayout relativePlayerNest;

	@NonNull
	public final RelativeLayout relativePlayerRoot;

	@NonNull
	public final SurfaceView surfaceViewAmazonPlayer;

	@NonNull
	public final TextView textButtonChat;

	@NonNull
	public final TextView textButtonCustomTab;

	@NonNull
	public final TextView textButtonPolling;

	@NonNull
	public final TextView textButtonQA;

	@NonNull
	public final TextView textCc;

	@NonNull
	public final TextView textCcLandscape;

	@NonNull
	public final TextView textCcShowMore;

	@NonNull
	public final TextView textNotificationBadgeChat;

	@NonNull
	public final TextView textNotificationBadgePolling;

	@NonNull
	public final TextView textNotificationBadgeQA;

	@NonNull
	public final TextView textPlayerError;

	@NonNull
	public final TextView textTitle;

	@NonNull
	public final TextView textViewCount;

	@NonNull
	public final FrameLayout viewPlayerBottomNest;

	@NonNull
	public final RelativeLayout viewPlayerToolbar;

	@NonNull
	public final FrameLayout viewPlayerToolbarNest;

	@NonNull
	public final RelativeLayout viewPlayerToolsRoot;

	@NonNull
	public final FrameLayout viewTouchClick;

	/**
	 * Private, so bind is the only way to build an instance. The argument order in the single call
	 * in bind must match this parameter list. Many parameters share a type, so a swapped argument
	 * there would still compile but would bind views to the wrong fields.
	 */
	private ActivityAmazonPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet, @NonNull FlexboxLayout flexboxBottomButtons, @NonNull FrameLayout frameCcCtaRoot, @NonNull FrameLayout frameCcCtaRootLandscapeEnd, @NonNull FrameLayout frameCcCtaRootLandscapeStart, @NonNull FrameLayout frameErrorLayer, @NonNull FrameLayout frameLandscapeCaptionNest, @NonNull FrameLayout framePlayerChat, @NonNull FrameLayout framePlayerCustomTab, @NonNull FrameLayout framePlayerOuter, @NonNull FrameLayout framePlayerPolling, @NonNull FrameLayout framePlayerQA, @NonNull ImageView imageBack, @NonNull ImageView imageCast, @NonNull ImageView imageCcSettings, @NonNull ImageView imageCcShow, @NonNull ImageView imageCcShowLandscape, @NonNull ImageView imageCcShowMore, @NonNull ImageView imageCcTts, @NonNull ImageView imageMute, @NonNull ImageView imageMuteLandscape, @NonNull ImageView imageMuteSheet, @NonNull ImageView imagePlayPause, @NonNull ImageView imageRefresh, @NonNull LinearLayout linearCcCtaNest, @NonNull LinearLayout linearCcCtaNestLandscape, @NonNull LinearLayout linearStreamState, @NonNull LinearLayout linearSwipeMoreNest, @NonNull LinearLayout linearViewCount, @NonNull MultiStateFrameLayout msflAmazonPlayer, @NonNull RelativeLayout relativeCcSettingsRoot, @NonNull RelativeLayout relativeCcTtsRoot, @NonNull RelativeLayout relativePlayerNest, @NonNull RelativeLayout relativePlayerRoot, @NonNull SurfaceView surfaceViewAmazonPlayer, @NonNull TextView textButtonChat, @NonNull TextView textButtonCustomTab, @NonNull TextView textButtonPolling, @NonNull TextView textButtonQA, @NonNull TextView textCc, @NonNull TextView textCcLandscape, @NonNull TextView textCcShowMore, @NonNull TextView textNotificationBadgeChat, @NonNull TextView textNotificationBadgePolling, @NonNull TextView textNotificationBadgeQA, @NonNull TextView textPlayerError, @NonNull TextView textTitle, @NonNull TextView textViewCount, @NonNull FrameLayout viewPlayerBottomNest, @NonNull RelativeLayout viewPlayerToolbar, @NonNull FrameLayout viewPlayerToolbarNest, @NonNull RelativeLayout viewPlayerToolsRoot, @NonNull FrameLayout viewTouchClick)
	{
		// rootView arrives as its own parameter even though bind passes the same object here and
		// as framePlayerOuter.
		this.rootView = rootView;
		this.bottomSheet = bottomSheet;
		this.flexboxBottomButtons = flexboxBottomButtons;
		this.frameCcCtaRoot = frameCcCtaRoot;
		this.frameCcCtaRootLandscapeEnd = frameCcCtaRootLandscapeEnd;
		this.frameCcCtaRootLandscapeStart = frameCcCtaRootLandscapeStart;
		this.frameErrorLayer = frameErrorLayer;
		this.frameLandscapeCaptionNest = frameLandscapeCaptionNest;
		this.framePlayerChat = framePlayerChat;
		this.framePlayerCustomTab = framePlayerCustomTab;
		this.framePlayerOuter = framePlayerOuter;
		this.framePlayerPolling = framePlayerPolling;
		this.framePlayerQA = framePlayerQA;
		this.imageBack = imageBack;
		this.imageCast = imageCast;
		this.imageCcSettings = imageCcSettings;
		this.imageCcShow = imageCcShow;
		this.imageCcShowLandscape = imageCcShowLandscape;
		this.imageCcShowMore = imageCcShowMore;
		this.imageCcTts = imageCcTts;
		this.imageMute = imageMute;
		this.imageMuteLandscape = imageMuteLandscape;
		this.imageMuteSheet = imageMuteSheet;
		this.imagePlayPause = imagePlayPause;
		this.imageRefresh = imageRefresh;
		this.linearCcCtaNest = linearCcCtaNest;
		this.linearCcCtaNestLandscape = linearCcCtaNestLandscape;
		this.linearStreamState = linearStreamState;
		this.linearSwipeMoreNest = linearSwipeMoreNest;
		this.linearViewCount = linearViewCount;
		this.msflAmazonPlayer = msflAmazonPlayer;
		this.relativeCcSettingsRoot = relativeCcSettingsRoot;
		this.relativeCcTtsRoot = relativeCcTtsRoot;
		this.relativePlayerNest = relativePlayerNest;
		this.relativePlayerRoot = relativePlayerRoot;
		this.surfaceViewAmazonPlayer = surfaceViewAmazonPlayer;
		this.textButtonChat = textButtonChat;
		this.textButtonCustomTab = textButtonCustomTab;
		this.textButtonPolling = textButtonPolling;
		this.textButtonQA = textButtonQA;
		this.textCc = textCc;
		this.textCcLandscape = textCcLandscape;
		this.textCcShowMore = textCcShowMore;
		this.textNotificationBadgeChat = textNotificationBadgeChat;
		this.textNotificationBadgePolling = textNotificationBadgePolling;
		this.textNotificationBadgeQA = textNotificationBadgeQA;
		this.textPlayerError = textPlayerError;
		this.textTitle = textTitle;
		this.textViewCount = textViewCount;
		this.viewPlayerBottomNest = viewPlayerBottomNest;
		this.viewPlayerToolbar = viewPlayerToolbar;
		this.viewPlayerToolbarNest = viewPlayerToolbarNest;
		this.viewPlayerToolsRoot = viewPlayerToolsRoot;
		this.viewTouchClick = viewTouchClick;
	}

	/**
	 * Returns the root frame, which callers can hand to setContentView or add to a container.
	 * Narrowing the return type to FrameLayout is allowed because Java permits covariant return
	 * types on overrides.
	 */
	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return rootView;
	}

	/**
	 * Shortcut for inflating without a parent. The layout's root then gets no layout params
	 * derived from a container, and attaching the view is left to the caller.
	 */
	@NonNull
	public static ActivityAmazonPlayerBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	/**
	 * When attachToParent is true, the caller must also supply a non-null parent, since the code
	 * calls parent.addView without a check.
	 */
	@NonNull
	public static ActivityAmazonPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// Passing the parent but false here lets the inflater build layout params suited to the
		// parent's type while deferring the attach. The view is then added only after inflation
		// completes, and only when asked.
		View root = inflater.inflate(R.layout.activity_amazon_player, parent, false);
		if (attachToParent)
		{
			// addView with no index appends the root after the parent's existing children and
			// keeps the layout params produced during inflation.
			parent.addView(root);
		}
		// The root is bound whether or not it was attached. A missing child id therefore throws
		// here even after the view has already been added to parent.
		return bind(root);
	}

	/**
	 * Can also be called directly on a view inflated elsewhere, as long as that view is a
	 * FrameLayout whose descendants carry every required id; otherwise it throws.
	 */
	@NonNull
	public static ActivityAmazonPlayerBinding bind(@NonNull View rootView)
	{
		// Holds the id of the lookup in progress, so after a break it still names the view that
		// was not found. It is declared outside the labelled block so the error path below can
		// read it.
		int id;
		// A labelled block used as a single exit for failures. Any null lookup breaks out to the
		// error path, and only a complete run reaches the return inside the block. The lookups run
		// in the listed order, so when several views are missing only the first in that order is
		// reported.
		missingId:
		{
			// First lookup. If rootView is not a ViewGroup at all, the library lookup returns null
			// for every id, so the failure is reported as this first id missing.
			id = R.id.bottom_sheet;
			// findChildViewById searches the views beneath rootView and returns null when none
			// carries the id. Its result is cast to the declared type at this assignment, so a
			// view of an incompatible class under this id throws ClassCastException instead of the
			// missing-view exception.
			FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
			if (bottomSheet == null) {
				break missingId;
			}

			id = R.id.flexbox_bottom_buttons;
			FlexboxLayout flexboxBottomButtons = ViewBindings.findChildViewById(rootView, id);
			if (flexboxBottomButtons == null) {
				break missingId;
			}

			id = R.id.frame_cc_cta_root;
			FrameLayout frameCcCtaRoot = ViewBindings.findChildViewById(rootView, id);
			if (frameCcCtaRoot == null) {
				break missingId;
			}

			id = R.id.frame_cc_cta_root_landscape_end;
			FrameLayout frameCcCtaRootLandscapeEnd = ViewBindings.findChildViewById(rootView, id);
			if (frameCcCtaRootLandscapeEnd == null) {
				break missingId;
			}

			id = R.id.frame_cc_cta_root_landscape_start;
			FrameLayout frameCcCtaRootLandscapeStart = ViewBindings.findChildViewById(rootView, id);
			if (frameCcCtaRootLandscapeStart == null) {
				break missingId;
			}

			id = R.id.frame_error_layer;
			FrameLayout frameErrorLayer = ViewBindings.findChildViewById(rootView, id);
			if (frameErrorLayer == null) {
				break missingId;
			}

			id = R.id.frame_landscape_caption_nest;
			FrameLayout frameLandscapeCaptionNest = ViewBindings.findChildViewById(rootView, id);
			if (frameLandscapeCaptionNest == null) {
				break missingId;
			}

			id = R.id.frame_player_chat;
			FrameLayout framePlayerChat = ViewBindings.findChildViewById(rootView, id);
			if (framePlayerChat == null) {
				break missingId;
			}

			id = R.id.frame_player_custom_tab;
			FrameLayout framePlayerCustomTab = ViewBindings.findChildViewById(rootView, id);
			if (framePlayerCustomTab == null) {
				break missingId;
			}

			// The root is cast rather than searched for, because the child lookup only searches
			// below rootView and never matches rootView itself. If the inflated root is not a
			// FrameLayout, this cast throws ClassCastException, but only after the nine lookups
			// above have all succeeded.
			FrameLayout framePlayerOuter = (FrameLayout) rootView;

			id = R.id.frame_player_polling;
			FrameLayout framePlayerPolling = ViewBindings.findChildViewById(rootView, id);
			if (framePlayerPolling == null) {
				break missingId;
			}

			id = R.id.frame_player_q_a;
			FrameLayout framePlayerQA = ViewBindings.findChildViewById(rootView, id);
			if (framePlayerQA == null) {
				break missingId;
			}

			id = R.id.image_back;
			ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
			if (imageBack == null) {
				break missingId;
			}

			id = R.id.image_cast;
			ImageView imageCast = ViewBindings.findChildViewById(rootView, id);
			if (imageCast == null) {
				break missingId;
			}

			id = R.id.image_cc_settings;
			ImageView imageCcSettings = ViewBindings.findChildViewById(rootView, id);
			if (imageCcSettings == null) {
				break missingId;
			}

			id = R.id.image_cc_show;
			ImageView imageCcShow = ViewBindings.findChildViewById(rootView, id);
			if (imageCcShow == null) {
				break missingId;
			}

			id = R.id.image_cc_show_landscape;
			ImageView imageCcShowLandscape = ViewBindings.findChildViewById(rootView, id);
			if (imageCcShowLandscape == null) {
				break missingId;
			}

			id = R.id.image_cc_show_more;
			ImageView imageCcShowMore = ViewBindings.findChildViewById(rootView, id);
			if (imageCcShowMore == null) {
				break missingId;
			}

			id = R.id.image_cc_tts;
			ImageView imageCcTts = ViewBindings.findChildViewById(rootView, id);
			if (imageCcTts == null) {
				break missingId;
			}

			id = R.id.image_mute;
			ImageView imageMute = ViewBindings.findChildViewById(rootView, id);
			if (imageMute == null) {
				break missingId;
			}

			id = R.id.image_mute_landscape;
			ImageView imageMuteLandscape = ViewBindings.findChildViewById(rootView, id);
			if (imageMuteLandscape == null) {
				break missingId;
			}

			id = R.id.image_mute_sheet;
			ImageView imageMuteSheet = ViewBindings.findChildViewById(rootView, id);
			if (imageMuteSheet == null) {
				break missingId;
			}

			id = R.id.image_play_pause;
			ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
			if (imagePlayPause == null) {
				break missingId;
			}

			id = R.id.image_refresh;
			ImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
			if (imageRefresh == null) {
				break missingId;
			}

			id = R.id.linear_cc_cta_nest;
			LinearLayout linearCcCtaNest = ViewBindings.findChildViewById(rootView, id);
			if (linearCcCtaNest == null) {
				break missingId;
			}

			id = R.id.linear_cc_cta_nest_landscape;
			LinearLayout linearCcCtaNestLandscape = ViewBindings.findChildViewById(rootView, id);
			if (linearCcCtaNestLandscape == null) {
				break missingId;
			}

			id = R.id.linear_stream_state;
			LinearLayout linearStreamState = ViewBindings.findChildViewById(rootView, id);
			if (linearStreamState == null) {
				break missingId;
			}

			id = R.id.linear_swipe_more_nest;
			LinearLayout linearSwipeMoreNest = ViewBindings.findChildViewById(rootView, id);
			if (linearSwipeMoreNest == null) {
				break missingId;
			}

			id = R.id.linear_view_count;
			LinearLayout linearViewCount = ViewBindings.findChildViewById(rootView, id);
			if (linearViewCount == null) {
				break missingId;
			}

			// Follows the same pattern as the other lookups. Here the layout must declare the
			// imported multi-state frame layout class, or a subclass of it, under this id; a plain
			// FrameLayout would fail the cast.
			id = R.id.msfl_amazon_player;
			MultiStateFrameLayout msflAmazonPlayer = ViewBindings.findChildViewById(rootView, id);
			if (msflAmazonPlayer == null) {
				break missingId;
			}

			id = R.id.relative_cc_settings_root;
			RelativeLayout relativeCcSettingsRoot = ViewBindings.findChildViewById(rootView, id);
			if (relativeCcSettingsRoot == null) {
				break missingId;
			}

			id = R.id.relative_cc_tts_root;
			RelativeLayout relativeCcTtsRoot = ViewBindings.findChildViewById(rootView, id);
			if (relativeCcTtsRoot == null) {
				break missingId;
			}

			id = R.id.relative_player_nest;
			RelativeLayout relativePlayerNest = ViewBindings.findChildViewById(rootView, id);
			if (relativePlayerNest == null) {
				break missingId;
			}

			id = R.id.relative_player_root;
			RelativeLayout relativePlayerRoot = ViewBindings.findChildViewById(rootView, id);
			if (relativePlayerRoot == null) {
				break missingId;
			}

			// The player surface is bound like any other view. Nothing in this class touches its
			// drawing surface; that work belongs to whoever uses the binding.
			id = R.id.surfaceView_amazon_player;
			SurfaceView surfaceViewAmazonPlayer = ViewBindings.findChildViewById(rootView, id);
			if (surfaceViewAmazonPlayer == null) {
				break missingId;
			}

			id = R.id.text_button_chat;
			TextView textButtonChat = ViewBindings.findChildViewById(rootView, id);
			if (textButtonChat == null) {
				break missingId;
			}

			id = R.id.text_button_custom_tab;
			TextView textButtonCustomTab = ViewBindings.findChildViewById(rootView, id);
			if (textButtonCustomTab == null) {
				break missingId;
			}

			id = R.id.text_button_polling;
			TextView textButtonPolling = ViewBindings.findChildViewById(rootView, id);
			if (textButtonPolling == null) {
				break missingId;
			}

			id = R.id.text_button_q_a;
			TextView textButtonQA = ViewBindings.findChildViewById(rootView, id);
			if (textButtonQA == null) {
				break missingId;
			}

			id = R.id.text_cc;
			TextView textCc = ViewBindings.findChildViewById(rootView, id);
			if (textCc == null) {
				break missingId;
			}

			id = R.id.text_cc_landscape;
			TextView textCcLandscape = ViewBindings.findChildViewById(rootView, id);
			if (textCcLandscape == null) {
				break missingId;
			}

			id = R.id.text_cc_show_more;
			TextView textCcShowMore = ViewBindings.findChildViewById(rootView, id);
			if (textCcShowMore == null) {
				break missingId;
			}

			id = R.id.text_notification_badge_chat;
			TextView textNotificationBadgeChat = ViewBindings.findChildViewById(rootView, id);
			if (textNotificationBadgeChat == null) {
				break missingId;
			}

			id = R.id.text_notification_badge_polling;
			TextView textNotificationBadgePolling = ViewBindings.findChildViewById(rootView, id);
			if (textNotificationBadgePolling == null) {
				break missingId;
			}

			id = R.id.text_notification_badge_q_a;
			TextView textNotificationBadgeQA = ViewBindings.findChildViewById(rootView, id);
			if (textNotificationBadgeQA == null) {
				break missingId;
			}

			id = R.id.text_player_error;
			TextView textPlayerError = ViewBindings.findChildViewById(rootView, id);
			if (textPlayerError == null) {
				break missingId;
			}

			id = R.id.text_title;
			TextView textTitle = ViewBindings.findChildViewById(rootView, id);
			if (textTitle == null) {
				break missingId;
			}

			id = R.id.text_view_count;
			TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
			if (textViewCount == null) {
				break missingId;
			}

			id = R.id.view_player_bottom_nest;
			FrameLayout viewPlayerBottomNest = ViewBindings.findChildViewById(rootView, id);
			if (viewPlayerBottomNest == null) {
				break missingId;
			}

			id = R.id.view_player_toolbar;
			RelativeLayout viewPlayerToolbar = ViewBindings.findChildViewById(rootView, id);
			if (viewPlayerToolbar == null) {
				break missingId;
			}

			id = R.id.view_player_toolbar_nest;
			FrameLayout viewPlayerToolbarNest = ViewBindings.findChildViewById(rootView, id);
			if (viewPlayerToolbarNest == null) {
				break missingId;
			}

			id = R.id.view_player_tools_root;
			RelativeLayout viewPlayerToolsRoot = ViewBindings.findChildViewById(rootView, id);
			if (viewPlayerToolsRoot == null) {
				break missingId;
			}

			// Last of the fifty-two id lookups. Falling through this check means every required
			// view was found and only the return below remains.
			id = R.id.view_touch_click;
			FrameLayout viewTouchClick = ViewBindings.findChildViewById(rootView, id);
			if (viewTouchClick == null) {
				break missingId;
			}

			// Passes the root twice, first as the value behind getRoot and again as
			// framePlayerOuter. The remaining arguments follow the constructor's parameter order
			// exactly.
			return new ActivityAmazonPlayerBinding(framePlayerOuter, bottomSheet, flexboxBottomButtons, frameCcCtaRoot, frameCcCtaRootLandscapeEnd, frameCcCtaRootLandscapeStart, frameErrorLayer, frameLandscapeCaptionNest, framePlayerChat, framePlayerCustomTab, framePlayerOuter, framePlayerPolling, framePlayerQA, imageBack, imageCast, imageCcSettings, imageCcShow, imageCcShowLandscape, imageCcShowMore, imageCcTts, imageMute, imageMuteLandscape, imageMuteSheet, imagePlayPause, imageRefresh, linearCcCtaNest, linearCcCtaNestLandscape, linearStreamState, linearSwipeMoreNest, linearViewCount, msflAmazonPlayer, relativeCcSettingsRoot, relativeCcTtsRoot, relativePlayerNest, relativePlayerRoot, surfaceViewAmazonPlayer, textButtonChat, textButtonCustomTab, textButtonPolling, textButtonQA, textCc, textCcLandscape, textCcShowMore, textNotificationBadgeChat, textNotificationBadgePolling, textNotificationBadgeQA, textPlayerError, textTitle, textViewCount, viewPlayerBottomNest, viewPlayerToolbar, viewPlayerToolbarNest, viewPlayerToolsRoot, viewTouchClick);
		}
		// Reached only through a break, with id still holding the failing lookup's value.
		// getResourceName turns that integer into its full package, type and entry name, so the
		// message names the layout entry rather than a bare number.
		String missingId = rootView.getResources().getResourceName(id);
		// Signals the missing required view as a NullPointerException. Callers never receive a
		// partial binding, and every view found before the failure is simply discarded.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Binds the agenda-detail layout: a FrameLayout root containing a title, tabs, a pager, a state
 * layout and an embedded stream-session section. bind casts the root, looks up five children in
 * order and wraps the last one in LayoutStreamSessionDetailBinding, so the embedded section is
 * exposed as its own binding. The first absent view stops the sequence and becomes a
 * NullPointerException naming its ID.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaDetailToolbarBinding implements ViewBinding {
  /**
   * Same object as frameAgendaDetailOuter.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAgendaDetailOuter;

  @NonNull
  public final FrameLayout frameTabContainer;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAgendaDetail;

  @NonNull
  public final TabLayout tabsAgendaDetail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final DynamicViewPager viewPagerTabs;

  /**
   * A nested binding over the embedded section, not a plain view.
   */
  @NonNull
  public final LayoutStreamSessionDetailBinding viewStreamNest;

  private FragmentAgendaDetailToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAgendaDetailOuter, @NonNull FrameLayout frameTabContainer,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAgendaDetail,
      @NonNull TabLayout tabsAgendaDetail, @NonNull TextView textTitle,
      @NonNull DynamicViewPager viewPagerTabs,
      @NonNull LayoutStreamSessionDetailBinding viewStreamNest) {
    this.rootView = rootView;
    this.frameAgendaDetailOuter = frameAgendaDetailOuter;
    this.frameTabContainer = frameTabContainer;
    this.multiStateFrameLayoutAgendaDetail = multiStateFrameLayoutAgendaDetail;
    this.tabsAgendaDetail = tabsAgendaDetail;
    this.textTitle = textTitle;
    this.viewPagerTabs = viewPagerTabs;
    this.viewStreamNest = viewStreamNest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below attaches when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_agenda_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaDetailToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root carries this ID, so it is cast rather than searched; findChildViewById looks only
      // below the root, and a root of another type throws ClassCastException.
      FrameLayout frameAgendaDetailOuter = (FrameLayout) rootView;

      id = R.id.frame_tab_container;
      FrameLayout frameTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameTabContainer == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_agenda_detail;
      // Here the state layout sits below the root instead of being the root, so it needs a real
      // lookup and can be reported absent.
      MultiStateFrameLayout multiStateFrameLayoutAgendaDetail = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAgendaDetail == null) {
        break missingId;
      }

      id = R.id.tabs_agenda_detail;
      TabLayout tabsAgendaDetail = ViewBindings.findChildViewById(rootView, id);
      if (tabsAgendaDetail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_pager_tabs;
      DynamicViewPager viewPagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTabs == null) {
        break missingId;
      }

      id = R.id.view_stream_nest;
      // Looked up as a plain View because its typed children are fetched by the nested bind next.
      View viewStreamNest = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamNest == null) {
        break missingId;
      }
      // Runs last, after every other child has been found; anything thrown inside propagates out
      // of this call unchanged.
      LayoutStreamSessionDetailBinding binding_viewStreamNest = LayoutStreamSessionDetailBinding.bind(viewStreamNest);

      return new FragmentAgendaDetailToolbarBinding((FrameLayout) rootView, frameAgendaDetailOuter,
          frameTabContainer, multiStateFrameLayoutAgendaDetail, tabsAgendaDetail, textTitle,
          viewPagerTabs, binding_viewStreamNest);
    }
    // id holds the failed lookup's ID: if the pager is absent, the message names view_pager_tabs
    // even when the stream section is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

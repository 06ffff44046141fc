/*
 * Wires TeamManagerF's two bound view fields from a view hierarchy. Each id is looked up as
 * required, so a missing id fails with the quoted field description, and the view is then cast to
 * the field's type.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TeamManagerF$$ViewBinder<T extends TeamManagerF> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.pull_refresh_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.al_team_add, "field 'mAddTeamButton'");
    target.mAddTeamButton = finder.castView(view, R.id.al_team_add, "field 'mAddTeamButton'");
  }

  /**
   * Clears only these two fields; the click listeners that initEvent sets on these views are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mAddTeamButton = null;
  }
}

/*
 * Connects ExclusiveTeamFansFragment to its inflated layout for ButterKnife. The constructor finds
 * each required view by id, casts it to the field's type and stores it on the fragment. It also
 * routes clicks on the three sort and filter bars to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this, nulling the fragment's fields and detaching the
 * three listeners, and may be called only once.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ExclusiveTeamFansFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ExclusiveTeamFansFragment target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View rlJoinTimeView;
  private View rlFansNumView;
  private View rlScreenView;

  @UiThread
  public ExclusiveTeamFansFragment_ViewBinding(final ExclusiveTeamFansFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_joinTime, "field 'rlJoinTime' and method 'onViewClicked'");
    target.rlJoinTime = Utils.castView(view, R.id.rl_joinTime, "field 'rlJoinTime'", RelativeLayout.class);
    rlJoinTimeView = view;
    // Each listener passes the clicked view itself, so onViewClicked can tell the three bars apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fansNum, "field 'rlFansNum' and method 'onViewClicked'");
    target.rlFansNum = Utils.castView(view, R.id.rl_fansNum, "field 'rlFansNum'", RelativeLayout.class);
    rlFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_screen, "field 'rlScreen' and method 'onViewClicked'");
    target.rlScreen = Utils.castView(view, R.id.rl_screen, "field 'rlScreen'", RelativeLayout.class);
    rlScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_joinTime, "field 'tvJoinTime'", TextView.class);
    target.ivShiJian1 = Utils.findRequiredViewAsType(source, R.id.iv_shiJian1, "field 'ivShiJian1'", ImageView.class);
    target.ivShiJian2 = Utils.findRequiredViewAsType(source, R.id.iv_shiJian2, "field 'ivShiJian2'", ImageView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fansNum, "field 'tvFansNum'", TextView.class);
    target.ivRenShu1 = Utils.findRequiredViewAsType(source, R.id.iv_renShu1, "field 'ivRenShu1'", ImageView.class);
    target.ivRenShu2 = Utils.findRequiredViewAsType(source, R.id.iv_renShu2, "field 'ivRenShu2'", ImageView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.ivNodataLogo = Utils.findRequiredViewAsType(source, R.id.iv_nodata_logo, "field 'ivNodataLogo'", ImageView.class);
    target.tvNodataTxt = Utils.findRequiredViewAsType(source, R.id.tv_nodata_txt, "field 'tvNodataTxt'", TextView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveTeamFansFragment target = this.target;
    // A second call throws instead of silently repeating, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.rlJoinTime = null;
    target.rlFansNum = null;
    target.rlScreen = null;
    target.tvJoinTime = null;
    target.ivShiJian1 = null;
    target.ivShiJian2 = null;
    target.tvFansNum = null;
    target.ivRenShu1 = null;
    target.ivRenShu2 = null;
    target.tvScreen = null;
    target.ivScreen = null;
    target.ivNodataLogo = null;
    target.tvNodataTxt = null;
    target.nodataLayout = null;

    // Listeners are removed so these views no longer hold references back to the fragment.
    rlJoinTimeView.setOnClickListener(null);
    rlJoinTimeView = null;
    rlFansNumView.setOnClickListener(null);
    rlFansNumView = null;
    rlScreenView.setOnClickListener(null);
    rlScreenView = null;
  }
}

package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

/**
 * Holds the bound activity plus one View reference for each view that was given a click listener.
 * Those references exist only so unbind can remove the listeners after the activity's fields have
 * already been set to null.
 */
public class TodoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind. A null value here marks the binding
   * as spent, which is how unbind detects a repeat call.
   */
  private TodoDetailActivity target;

  /**
   * Each xxxView field holds the same object as the matching activity field, typed as View, and
   * exists only for a view that received a click listener. unbind reads these fields rather than
   * the activity's, because by that point it has already nulled the activity's.
   */
  private View ivBackView;

  private View rlTypeView;

  private View rlProjectView;

  private View tvChooseResultView;

  private View ivResultView;

  private View ivLocationView;

  private View tvSendView;

  /**
   * Picture slots 1 to 6 each contribute three clickable views (add, picture, delete), so each
   * slot adds three fields here.
   */
  private View ivAddPic1View;

  private View ivPic1View;

  private View ivDel1View;

  private View ivAddPic2View;

  private View ivPic2View;

  private View ivDel2View;

  private View ivAddPic3View;

  private View ivPic3View;

  private View ivDel3View;

  private View ivAddPic4View;

  private View ivPic4View;

  private View ivDel4View;

  private View ivAddPic5View;

  private View ivPic5View;

  private View ivDel5View;

  private View ivAddPic6View;

  private View ivPic6View;

  private View ivDel6View;

  /**
   * Searches from the window's decor view, so any id in the activity's whole window hierarchy is
   * found. The content view must already be set; otherwise the required lookups find nothing and
   * throw.
   */
  public TodoDetailActivity_ViewBinding(TodoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views in layout-field order and every lookup is required. If an id is missing from
   * source, the constructor throws at that point: fields assigned before it stay set on the
   * activity, and no later field or listener is bound.
   */
  public TodoDetailActivity_ViewBinding(final TodoDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed activity field and a listener. The view is
    // found untyped once, cast for the field, then kept as a View in this object.
    View view;
    // The description string only feeds the exception message when the id is absent. It names both
    // the field and the onClick method so the failure points at the right binding.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before
    // forwarding to doClick. Rapid repeated taps therefore produce one onClick call rather than
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view funnels into this same method, so onClick can tell sources apart
        // only by the View it is passed.
        target.onClick(clickedView);
      }
    });
    // Views with no listener use findRequiredViewAsType, which finds and casts in one step because
    // nothing else needs the untyped reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDY = Utils.findRequiredViewAsType(source, R.id.tvDY, "field 'tvDY'", TextView.class);
    target.tvLou = Utils.findRequiredViewAsType(source, R.id.tvLou, "field 'tvLou'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tvDoor, "field 'tvDoor'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvMArea = Utils.findRequiredViewAsType(source, R.id.tvMArea, "field 'tvMArea'", TextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tvUserArea, "field 'tvUserArea'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvWang = Utils.findRequiredViewAsType(source, R.id.tvWang, "field 'tvWang'", TextView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tvZhan, "field 'tvZhan'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // The listener sits on the whole rlType layout, so a tap anywhere in that row reaches onClick,
    // not just a tap on tvType.
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvProject is display-only; clicks for this row are taken by rlProject just below.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onClick'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    rlProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // etResult is an editable field with no listener; the clickable result views follow it.
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    // tvChooseResult and ivResult are two separate click sources. Both reach the same onClick,
    // which must distinguish them by the view passed in.
    view = Utils.findRequiredView(source, R.id.tvChooseResult, "field 'tvChooseResult' and method 'onClick'");
    target.tvChooseResult = Utils.castView(view, R.id.tvChooseResult, "field 'tvChooseResult'", TextView.class);
    tvChooseResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivResult, "field 'ivResult' and method 'onClick'");
    target.ivResult = Utils.castView(view, R.id.ivResult, "field 'ivResult'", ImageView.class);
    ivResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rlResult, etText and rvPic are bound as fields only; none of them gets a click listener
    // here.
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    // ivLocation and tvSend are the last single clickable views before the picture slots.
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rlLoading, rlNum and rlMarea are bound for the activity to use directly, with no listener.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rlNum, "field 'rlNum'", RelativeLayout.class);
    target.rlMarea = Utils.findRequiredViewAsType(source, R.id.rlMarea, "field 'rlMarea'", RelativeLayout.class);
    // Picture slot 1 of 6. Each slot binds an add view, a picture view and a delete view, all
    // routed to onClick, followed by the slot's rlPicN layout, which is bound without a listener.
    view = Utils.findRequiredView(source, R.id.ivAddPic1, "field 'ivAddPic1' and method 'onClick'");
    target.ivAddPic1 = Utils.castView(view, R.id.ivAddPic1, "field 'ivAddPic1'", ImageView.class);
    ivAddPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = Utils.castView(view, R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel1, "field 'ivDel1' and method 'onClick'");
    target.ivDel1 = Utils.castView(view, R.id.ivDel1, "field 'ivDel1'", ImageView.class);
    ivDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlPic1 = Utils.findRequiredViewAsType(source, R.id.rlPic1, "field 'rlPic1'", RelativeLayout.class);
    // Slot 2 follows the same four-view pattern as slot 1, with the ids numbered 2.
    view = Utils.findRequiredView(source, R.id.ivAddPic2, "field 'ivAddPic2' and method 'onClick'");
    target.ivAddPic2 = Utils.castView(view, R.id.ivAddPic2, "field 'ivAddPic2'", ImageView.class);
    ivAddPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = Utils.castView(view, R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel2, "field 'ivDel2' and method 'onClick'");
    target.ivDel2 = Utils.castView(view, R.id.ivDel2, "field 'ivDel2'", ImageView.class);
    ivDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlPic2 = Utils.findRequiredViewAsType(source, R.id.rlPic2, "field 'rlPic2'", RelativeLayout.class);
    // Slot 3, same pattern; a missing id in any slot stops binding at that slot.
    view = Utils.findRequiredView(source, R.id.ivAddPic3, "field 'ivAddPic3' and method 'onClick'");
    target.ivAddPic3 = Utils.castView(view, R.id.ivAddPic3, "field 'ivAddPic3'", ImageView.class);
    ivAddPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic3, "field 'ivPic3' and method 'onClick'");
    target.ivPic3 = Utils.castView(view, R.id.ivPic3, "field 'ivPic3'", ImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel3, "field 'ivDel3' and method 'onClick'");
    target.ivDel3 = Utils.castView(view, R.id.ivDel3, "field 'ivDel3'", ImageView.class);
    ivDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlPic3 = Utils.findRequiredViewAsType(source, R.id.rlPic3, "field 'rlPic3'", RelativeLayout.class);
    // Slot 4, same pattern.
    view = Utils.findRequiredView(source, R.id.ivAddPic4, "field 'ivAddPic4' and method 'onClick'");
    target.ivAddPic4 = Utils.castView(view, R.id.ivAddPic4, "field 'ivAddPic4'", ImageView.class);
    ivAddPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic4, "field 'ivPic4' and method 'onClick'");
    target.ivPic4 = Utils.castView(view, R.id.ivPic4, "field 'ivPic4'", ImageView.class);
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel4, "field 'ivDel4' and method 'onClick'");
    target.ivDel4 = Utils.castView(view, R.id.ivDel4, "field 'ivDel4'", ImageView.class);
    ivDel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlPic4 = Utils.findRequiredViewAsType(source, R.id.rlPic4, "field 'rlPic4'", RelativeLayout.class);
    // Slot 5, same pattern.
    view = Utils.findRequiredView(source, R.id.ivAddPic5, "field 'ivAddPic5' and method 'onClick'");
    target.ivAddPic5 = Utils.castView(view, R.id.ivAddPic5, "field 'ivAddPic5'", ImageView.class);
    ivAddPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic5, "field 'ivPic5' and method 'onClick'");
    target.ivPic5 = Utils.castView(view, R.id.ivPic5, "field 'ivPic5'", ImageView.class);
    ivPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel5, "field 'ivDel5' and method 'onClick'");
    target.ivDel5 = Utils.castView(view, R.id.ivDel5, "field 'ivDel5'", ImageView.class);
    ivDel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlPic5 = Utils.findRequiredViewAsType(source, R.id.rlPic5, "field 'rlPic5'", RelativeLayout.class);
    // Slot 6, the last picture slot; its three click listeners are the last ones installed by this
    // constructor.
    view = Utils.findRequiredView(source, R.id.ivAddPic6, "field 'ivAddPic6' and method 'onClick'");
    target.ivAddPic6 = Utils.castView(view, R.id.ivAddPic6, "field 'ivAddPic6'", ImageView.class);
    ivAddPic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic6, "field 'ivPic6' and method 'onClick'");
    target.ivPic6 = Utils.castView(view, R.id.ivPic6, "field 'ivPic6'", ImageView.class);
    ivPic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel6, "field 'ivDel6' and method 'onClick'");
    target.ivDel6 = Utils.castView(view, R.id.ivDel6, "field 'ivDel6'", ImageView.class);
    ivDel6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlPic6 = Utils.findRequiredViewAsType(source, R.id.rlPic6, "field 'rlPic6'", RelativeLayout.class);
    // llPic is bound after all six slots and has no listener.
    target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
    // tvPhone and rlPhone are display-only, so neither has a matching View field in this object
    // and unbind only nulls their activity fields.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
  }

  /**
   * Must be called at most once. Afterwards the activity's bound fields are null and the views no
   * longer call back into the activity.
   */
  @Override
  public void unbind() {
    // Reads the field into a local, then clears it before doing any other work. A second call sees
    // null at the check and throws rather than clearing everything again.
    TodoDetailActivity target = this.target;
    // Also thrown if unbind is called again on an instance that already completed it; each binding
    // pairs with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity view field, including the display-only ones. Activity code that reads
    // these fields after unbind will get null, not the old views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRoom = null;
    target.tvNum = null;
    target.tvDY = null;
    target.tvLou = null;
    target.tvDoor = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvMArea = null;
    target.tvUserArea = null;
    target.tvDirection = null;
    target.tvText = null;
    target.tvWang = null;
    target.tvZhan = null;
    target.tvMoney = null;
    target.tvType = null;
    target.rlType = null;
    target.tvProject = null;
    target.rlProject = null;
    target.etResult = null;
    target.tvChooseResult = null;
    target.ivResult = null;
    target.rlResult = null;
    target.etText = null;
    target.rvPic = null;
    target.ivLocation = null;
    target.tvSend = null;
    target.rlLoading = null;
    target.rlNum = null;
    target.rlMarea = null;
    target.ivAddPic1 = null;
    target.ivPic1 = null;
    target.ivDel1 = null;
    target.rlPic1 = null;
    target.ivAddPic2 = null;
    target.ivPic2 = null;
    target.ivDel2 = null;
    target.rlPic2 = null;
    target.ivAddPic3 = null;
    target.ivPic3 = null;
    target.ivDel3 = null;
    target.rlPic3 = null;
    target.ivAddPic4 = null;
    target.ivPic4 = null;
    target.ivDel4 = null;
    target.rlPic4 = null;
    target.ivAddPic5 = null;
    target.ivPic5 = null;
    target.ivDel5 = null;
    target.rlPic5 = null;
    target.ivAddPic6 = null;
    target.ivPic6 = null;
    target.ivDel6 = null;
    target.rlPic6 = null;
    target.llPic = null;
    target.tvPhone = null;
    target.rlPhone = null;

    // Listeners are detached through this object's own View fields, since the activity fields are
    // already null. Each anonymous listener captures target, so leaving one attached would keep
    // the activity reachable from its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlProjectView.setOnClickListener(null);
    rlProjectView = null;
    tvChooseResultView.setOnClickListener(null);
    tvChooseResultView = null;
    ivResultView.setOnClickListener(null);
    ivResultView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    // The picture-slot listeners are cleared slot by slot, in the same add, picture, delete order
    // they were installed.
    ivAddPic1View.setOnClickListener(null);
    ivAddPic1View = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivDel1View.setOnClickListener(null);
    ivDel1View = null;
    ivAddPic2View.setOnClickListener(null);
    ivAddPic2View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivDel2View.setOnClickListener(null);
    ivDel2View = null;
    ivAddPic3View.setOnClickListener(null);
    ivAddPic3View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivDel3View.setOnClickListener(null);
    ivDel3View = null;
    ivAddPic4View.setOnClickListener(null);
    ivAddPic4View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;
    ivDel4View.setOnClickListener(null);
    ivDel4View = null;
    ivAddPic5View.setOnClickListener(null);
    ivAddPic5View = null;
    ivPic5View.setOnClickListener(null);
    ivPic5View = null;
    ivDel5View.setOnClickListener(null);
    ivDel5View = null;
    ivAddPic6View.setOnClickListener(null);
    ivAddPic6View = null;
    ivPic6View.setOnClickListener(null);
    ivPic6View = null;
    // The last listener removed. After this the instance holds no view or activity references and
    // cannot be bound again.
    ivDel6View.setOnClickListener(null);
    ivDel6View = null;
  }
}

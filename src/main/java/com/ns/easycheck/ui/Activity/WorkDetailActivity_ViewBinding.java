/*
 * Fills WorkDetailActivity's 60 view fields from its layout by resource id and forwards taps on 25
 * of them to the activity's single onClick. The clickable views are the back icon, tvSend, the
 * type and project rows, the result icon and text, the location icon, and the add, preview and
 * delete icons of six picture slots. Every lookup is required, so the layout must contain all of
 * these ids with compatible view types, or construction throws. unbind may run only once. It nulls
 * the 60 activity fields, then detaches the 25 listeners through the references this class keeps
 * in its own fields.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which the guard in unbind relies on.
   */
  private WorkDetailActivity target;

  /**
   * One field per clickable view, 25 in all. Each exists only so unbind can remove that view's
   * listener, because the activity's own field is already null by then.
   */
  private View viewIvBack;

  private View viewTvSend;

  /**
   * The add-picture icon of slot 1 is bound right after tvSend, away from the rest of its slot.
   * Order does not matter because each lookup is independent.
   */
  private View viewIvAddPic1;

  private View viewRlType;

  private View viewRlProject;

  /**
   * From here on, the slot fields come in threes for slots 1 to 6: add icon, preview image and
   * delete icon.
   */
  private View viewIvPic1;

  private View viewIvDel1;

  private View viewIvAddPic2;

  private View viewIvPic2;

  private View viewIvDel2;

  private View viewIvAddPic3;

  private View viewIvPic3;

  private View viewIvDel3;

  private View viewIvAddPic4;

  private View viewIvPic4;

  private View viewIvDel4;

  private View viewIvAddPic5;

  private View viewIvPic5;

  private View viewIvDel5;

  private View viewIvAddPic6;

  private View viewIvPic6;

  private View viewIvDel6;

  private View viewIvResult;

  private View viewTvChooseResult;

  private View viewIvLocation;

  /**
   * Uses the decor view as the search root, so setContentView must already have been called on the
   * activity.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // The loading overlay is bound first and gets no listener here, unlike the back icon that
    // follows it.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display fields for the record being inspected. None of them is clickable, so no
    // reference to them is kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvWang = Utils.findRequiredViewAsType(source, R.id.tvWang, "field 'tvWang'", TextView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tvZhan, "field 'tvZhan'", TextView.class);
    target.tvWQu = Utils.findRequiredViewAsType(source, R.id.tvWQu, "field 'tvWQu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvGetType = Utils.findRequiredViewAsType(source, R.id.tvGetType, "field 'tvGetType'", TextView.class);
    target.tvDY = Utils.findRequiredViewAsType(source, R.id.tvDY, "field 'tvDY'", TextView.class);
    target.tvLou = Utils.findRequiredViewAsType(source, R.id.tvLou, "field 'tvLou'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tvDoor, "field 'tvDoor'", TextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tvWorkName, "field 'tvWorkName'", TextView.class);
    // tvRight is bound without a click handler on this screen, while the other two binding classes
    // in this document register one for it.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
    // Cast to EditText, so the views with these ids must be EditText or a subclass, or castView
    // throws.
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    // Each clickable view follows the same four steps: find it, cast it into the activity field,
    // keep it here, and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture list is only stored, with no listener. Any item clicks are the activity's
    // concern.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    // Slot 1's add icon forwards the tapped view to onClick, which can use its id to choose what
    // to do.
    view = Utils.findRequiredView(source, R.id.ivAddPic1, "field 'ivAddPic1' and method 'onClick'");
    target.ivAddPic1 = Utils.castView(view, R.id.ivAddPic1, "field 'ivAddPic1'", ImageView.class);
    viewIvAddPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole row is clickable, so a tap anywhere in it reaches onClick with the row view, not
    // with tvType.
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like rlType, the project row sends the row view to onClick, and tvProject itself has no
    // listener.
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onClick'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    viewRlProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result row has no listener. Taps there reach onClick only through ivResult and
    // tvChooseResult below.
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rlNum, "field 'rlNum'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    // Slot 1's preview image and its delete icon each forward to onClick separately, so the
    // activity sees three distinct ids per slot.
    view = Utils.findRequiredView(source, R.id.ivPic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = Utils.castView(view, R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    viewIvPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel1, "field 'ivDel1' and method 'onClick'");
    target.ivDel1 = Utils.castView(view, R.id.ivDel1, "field 'ivDel1'", ImageView.class);
    viewIvDel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each slot's container is bound without a listener, while its three icons each have one.
    target.rlPic1 = Utils.findRequiredViewAsType(source, R.id.rlPic1, "field 'rlPic1'", RelativeLayout.class);
    // Slot 2 repeats slot 1 with ids ending in 2. onClick receives the view itself, so it tells
    // slots apart only by id.
    view = Utils.findRequiredView(source, R.id.ivAddPic2, "field 'ivAddPic2' and method 'onClick'");
    target.ivAddPic2 = Utils.castView(view, R.id.ivAddPic2, "field 'ivAddPic2'", ImageView.class);
    viewIvAddPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = Utils.castView(view, R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    viewIvPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel2, "field 'ivDel2' and method 'onClick'");
    target.ivDel2 = Utils.castView(view, R.id.ivDel2, "field 'ivDel2'", ImageView.class);
    viewIvDel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPic2 = Utils.findRequiredViewAsType(source, R.id.rlPic2, "field 'rlPic2'", RelativeLayout.class);
    // Slot 3 follows the same add, preview, delete and container order.
    view = Utils.findRequiredView(source, R.id.ivAddPic3, "field 'ivAddPic3' and method 'onClick'");
    target.ivAddPic3 = Utils.castView(view, R.id.ivAddPic3, "field 'ivAddPic3'", ImageView.class);
    viewIvAddPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic3, "field 'ivPic3' and method 'onClick'");
    target.ivPic3 = Utils.castView(view, R.id.ivPic3, "field 'ivPic3'", ImageView.class);
    viewIvPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel3, "field 'ivDel3' and method 'onClick'");
    target.ivDel3 = Utils.castView(view, R.id.ivDel3, "field 'ivDel3'", ImageView.class);
    viewIvDel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPic3 = Utils.findRequiredViewAsType(source, R.id.rlPic3, "field 'rlPic3'", RelativeLayout.class);
    // Slot 4. A new slot needs its three icon fields here, three view fields above, and matching
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.ivAddPic4, "field 'ivAddPic4' and method 'onClick'");
    target.ivAddPic4 = Utils.castView(view, R.id.ivAddPic4, "field 'ivAddPic4'", ImageView.class);
    viewIvAddPic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic4, "field 'ivPic4' and method 'onClick'");
    target.ivPic4 = Utils.castView(view, R.id.ivPic4, "field 'ivPic4'", ImageView.class);
    viewIvPic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel4, "field 'ivDel4' and method 'onClick'");
    target.ivDel4 = Utils.castView(view, R.id.ivDel4, "field 'ivDel4'", ImageView.class);
    viewIvDel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPic4 = Utils.findRequiredViewAsType(source, R.id.rlPic4, "field 'rlPic4'", RelativeLayout.class);
    // Slot 5, bound in the same order as the earlier slots.
    view = Utils.findRequiredView(source, R.id.ivAddPic5, "field 'ivAddPic5' and method 'onClick'");
    target.ivAddPic5 = Utils.castView(view, R.id.ivAddPic5, "field 'ivAddPic5'", ImageView.class);
    viewIvAddPic5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic5, "field 'ivPic5' and method 'onClick'");
    target.ivPic5 = Utils.castView(view, R.id.ivPic5, "field 'ivPic5'", ImageView.class);
    viewIvPic5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel5, "field 'ivDel5' and method 'onClick'");
    target.ivDel5 = Utils.castView(view, R.id.ivDel5, "field 'ivDel5'", ImageView.class);
    viewIvDel5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPic5 = Utils.findRequiredViewAsType(source, R.id.rlPic5, "field 'rlPic5'", RelativeLayout.class);
    // Slot 6, the last slot. Its container rlPic6 closes the slot bindings.
    view = Utils.findRequiredView(source, R.id.ivAddPic6, "field 'ivAddPic6' and method 'onClick'");
    target.ivAddPic6 = Utils.castView(view, R.id.ivAddPic6, "field 'ivAddPic6'", ImageView.class);
    viewIvAddPic6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic6, "field 'ivPic6' and method 'onClick'");
    target.ivPic6 = Utils.castView(view, R.id.ivPic6, "field 'ivPic6'", ImageView.class);
    viewIvPic6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel6, "field 'ivDel6' and method 'onClick'");
    target.ivDel6 = Utils.castView(view, R.id.ivDel6, "field 'ivDel6'", ImageView.class);
    viewIvDel6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPic6 = Utils.findRequiredViewAsType(source, R.id.rlPic6, "field 'rlPic6'", RelativeLayout.class);
    // ivResult and tvChooseResult both forward to onClick, giving two tap targets that the
    // activity tells apart by id.
    view = Utils.findRequiredView(source, R.id.ivResult, "field 'ivResult' and method 'onClick'");
    target.ivResult = Utils.castView(view, R.id.ivResult, "field 'ivResult'", ImageView.class);
    viewIvResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseResult, "field 'tvChooseResult' and method 'onClick'");
    target.tvChooseResult = Utils.castView(view, R.id.tvChooseResult, "field 'tvChooseResult'", TextView.class);
    viewTvChooseResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location icon is the last binding. Its reference is detached last in unbind.
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity fields first, then detaches listeners through the references this class
   * holds.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    // Throws on any call after the first, since target was cleared by that first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so the guard holds even if a later line throws.
    this.target = null;

    // Every field assigned in the constructor must be nulled here. A binding added there without a
    // line here leaves the activity holding a stale view after unbind.
    target.rlLoading = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRoom = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvWang = null;
    target.tvZhan = null;
    target.tvWQu = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvYear = null;
    target.tvWay = null;
    target.tvGetType = null;
    target.tvDY = null;
    target.tvLou = null;
    target.tvDoor = null;
    target.tvWorkName = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvProject = null;
    target.etResult = null;
    target.etText = null;
    target.tvSend = null;
    target.rvPic = null;
    target.ivAddPic1 = null;
    target.rlType = null;
    target.rlProject = null;
    target.rlResult = null;
    target.tvDirection = null;
    target.llPic = null;
    target.rlNum = null;
    target.tvText = null;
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
    target.ivResult = null;
    target.tvChooseResult = null;
    target.ivLocation = null;

    // Each reference here must have been set by the constructor. A clickable binding added without
    // its field assignment would make its line here throw.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    // Slot icons are detached in the same order they were bound: add, preview, delete for slots 1
    // to 6.
    viewIvAddPic1.setOnClickListener(null);
    viewIvAddPic1 = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewRlProject.setOnClickListener(null);
    viewRlProject = null;
    viewIvPic1.setOnClickListener(null);
    viewIvPic1 = null;
    viewIvDel1.setOnClickListener(null);
    viewIvDel1 = null;
    viewIvAddPic2.setOnClickListener(null);
    viewIvAddPic2 = null;
    viewIvPic2.setOnClickListener(null);
    viewIvPic2 = null;
    viewIvDel2.setOnClickListener(null);
    viewIvDel2 = null;
    viewIvAddPic3.setOnClickListener(null);
    viewIvAddPic3 = null;
    viewIvPic3.setOnClickListener(null);
    viewIvPic3 = null;
    viewIvDel3.setOnClickListener(null);
    viewIvDel3 = null;
    viewIvAddPic4.setOnClickListener(null);
    viewIvAddPic4 = null;
    viewIvPic4.setOnClickListener(null);
    viewIvPic4 = null;
    viewIvDel4.setOnClickListener(null);
    viewIvDel4 = null;
    viewIvAddPic5.setOnClickListener(null);
    viewIvAddPic5 = null;
    viewIvPic5.setOnClickListener(null);
    viewIvPic5 = null;
    viewIvDel5.setOnClickListener(null);
    viewIvDel5 = null;
    // Slot 6 is the last picture slot to be detached. The three non-slot clickable views follow.
    viewIvAddPic6.setOnClickListener(null);
    viewIvAddPic6 = null;
    viewIvPic6.setOnClickListener(null);
    viewIvPic6 = null;
    viewIvDel6.setOnClickListener(null);
    viewIvDel6 = null;
    viewIvResult.setOnClickListener(null);
    viewIvResult = null;
    viewTvChooseResult.setOnClickListener(null);
    viewTvChooseResult = null;
    // The final listener removed. After this, no view refers back to the activity through this
    // class.
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
  }
}

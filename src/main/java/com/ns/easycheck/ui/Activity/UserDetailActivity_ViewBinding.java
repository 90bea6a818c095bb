/*
 * Binds the UserDetailActivity layout to the activity's view fields for ButterKnife and forwards
 * every click on the listed views to the activity's single onClick(View). The constructor looks
 * each view up by id, casts it to the declared widget type and stores it on the target. For
 * clickable views it also keeps a private reference and attaches a DebouncingOnClickListener.
 * unbind() later nulls the target fields and then removes those listeners through the kept
 * references, so the activity must create this binding after its content view is set and call
 * unbind() at most once.
 */
package com.ns.easycheck.ui.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.easycheck.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private UserDetailActivity target;

  /**
   * Each viewXxx field keeps the clickable view itself. This lets unbind() clear the view's
   * listener without reading the target's field, which unbind() has already nulled by that point.
   */
  private View viewIvPic1;

  private View viewIvPic2;

  private View viewIvPic3;

  private View viewIvPic4;

  private View viewIvPic5;

  private View viewIvPic6;

  private View viewIvDel1;

  private View viewIvDel2;

  private View viewIvDel3;

  private View viewIvDel4;

  private View viewIvDel5;

  private View viewIvDel6;

  private View viewIvAddPic1;

  private View viewIvAddPic2;

  private View viewIvAddPic3;

  private View viewIvAddPic4;

  private View viewIvAddPic5;

  private View viewIvAddPic6;

  private View viewIvLocation;

  private View viewIvBack;

  private View viewIvResult;

  private View viewTvChooseResult;

  private View viewTvSend;

  private View viewTvDate;

  private View viewRlHistory;

  private View viewRlHistoryThisYear;

  private View viewRlProject;

  private View viewRlType;

  private View viewTvRight;

  /**
   * rlPerson and rlPrice have no field on the activity, so these two references are the only way
   * unbind() can reach those views to drop their listeners.
   */
  private View viewRlPerson;

  private View viewRlPrice;

  /**
   * Uses the window's decor view as the lookup root, so nothing can be found until the activity's
   * content view has been set. A missing view then makes the other constructor throw.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread, and every lookup is required. If one lookup throws, the views bound
   * before it already hold listeners and target fields while the later ones stay unset, and
   * nothing here undoes that partial state.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // view is reused for every clickable entry. It holds the looked-up view just long enough to
    // cast it, store it and attach the listener.
    View view;
    // findRequiredView fails with the given description if R.id.ivPic1 is absent from source, and
    // castView fails if the view is not an ImageView. A layout change that renames or retypes this
    // view therefore surfaces here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.ivPic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = Utils.castView(view, R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    viewIvPic1 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled on the main thread, so a fast double tap on ivPic1 reaches
    // target.onClick once. The activity then tells the source view apart by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivPic2 to ivPic6 repeat the ivPic1 steps and share target.onClick. A further picture slot
    // would need its own id, field, listener and unbind lines, plus handling in target.onClick.
    view = Utils.findRequiredView(source, R.id.ivPic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = Utils.castView(view, R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    viewIvPic2 = view;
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
    view = Utils.findRequiredView(source, R.id.ivPic4, "field 'ivPic4' and method 'onClick'");
    target.ivPic4 = Utils.castView(view, R.id.ivPic4, "field 'ivPic4'", ImageView.class);
    viewIvPic4 = view;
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
    view = Utils.findRequiredView(source, R.id.ivPic6, "field 'ivPic6' and method 'onClick'");
    target.ivPic6 = Utils.castView(view, R.id.ivPic6, "field 'ivPic6'", ImageView.class);
    viewIvPic6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six delete icons go through the same onClick as the pictures. For example, a tap on
    // ivDel3 arrives with p0.getId() == R.id.ivDel3, and nothing here links it to ivPic3 beyond
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.ivDel1, "field 'ivDel1' and method 'onClick'");
    target.ivDel1 = Utils.castView(view, R.id.ivDel1, "field 'ivDel1'", ImageView.class);
    viewIvDel1 = view;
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
    view = Utils.findRequiredView(source, R.id.ivDel3, "field 'ivDel3' and method 'onClick'");
    target.ivDel3 = Utils.castView(view, R.id.ivDel3, "field 'ivDel3'", ImageView.class);
    viewIvDel3 = view;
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
    view = Utils.findRequiredView(source, R.id.ivDel5, "field 'ivDel5' and method 'onClick'");
    target.ivDel5 = Utils.castView(view, R.id.ivDel5, "field 'ivDel5'", ImageView.class);
    viewIvDel5 = view;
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
    // The six add-picture icons are bound and routed the same way. This binding sets no
    // visibility, so which icons show at any time is decided by the activity.
    view = Utils.findRequiredView(source, R.id.ivAddPic1, "field 'ivAddPic1' and method 'onClick'");
    target.ivAddPic1 = Utils.castView(view, R.id.ivAddPic1, "field 'ivAddPic1'", ImageView.class);
    viewIvAddPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPic2, "field 'ivAddPic2' and method 'onClick'");
    target.ivAddPic2 = Utils.castView(view, R.id.ivAddPic2, "field 'ivAddPic2'", ImageView.class);
    viewIvAddPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPic3, "field 'ivAddPic3' and method 'onClick'");
    target.ivAddPic3 = Utils.castView(view, R.id.ivAddPic3, "field 'ivAddPic3'", ImageView.class);
    viewIvAddPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPic4, "field 'ivAddPic4' and method 'onClick'");
    target.ivAddPic4 = Utils.castView(view, R.id.ivAddPic4, "field 'ivAddPic4'", ImageView.class);
    viewIvAddPic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPic5, "field 'ivAddPic5' and method 'onClick'");
    target.ivAddPic5 = Utils.castView(view, R.id.ivAddPic5, "field 'ivAddPic5'", ImageView.class);
    viewIvAddPic5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPic6, "field 'ivAddPic6' and method 'onClick'");
    target.ivAddPic6 = Utils.castView(view, R.id.ivAddPic6, "field 'ivAddPic6'", ImageView.class);
    viewIvAddPic6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivLocation and ivBack follow the same click pattern. The back icon therefore also passes
    // through the debounce and the activity's onClick rather than finishing the screen directly.
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which combines the lookup and the
    // cast. They get no listener and no stored reference, so unbind() only nulls their target
    // field.
    target.ivSystemPrice = Utils.findRequiredViewAsType(source, R.id.ivSystemPrice, "field 'ivSystemPrice'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    // ivResult and tvChooseResult are both clickable and routed to onClick, while the neighbouring
    // ivSystemPrice, tvPhone and tvPerson are display-only fields.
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
    // This is another run of display-only TextViews. A missing id here still throws, because every
    // lookup in this class is required.
    target.tvSystemPrice = Utils.findRequiredViewAsType(source, R.id.tvSystemPrice, "field 'tvSystemPrice'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvMArea = Utils.findRequiredViewAsType(source, R.id.tvMArea, "field 'tvMArea'", TextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tvUserArea, "field 'tvUserArea'", TextView.class);
    target.tvWang = Utils.findRequiredViewAsType(source, R.id.tvWang, "field 'tvWang'", TextView.class);
    target.tvZhan = Utils.findRequiredViewAsType(source, R.id.tvZhan, "field 'tvZhan'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // tvSend is clickable and debounced like the rest, so repeated taps within one main-thread
    // cycle reach onClick only once.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // tvDate is both a field and a click source, unlike tvType, tvProject and tvPrice just above
    // it, which are fields only.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYearNum = Utils.findRequiredViewAsType(source, R.id.tvYearNum, "field 'tvYearNum'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
    target.tvDY = Utils.findRequiredViewAsType(source, R.id.tvDY, "field 'tvDY'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tvDoor, "field 'tvDoor'", TextView.class);
    target.tvLou = Utils.findRequiredViewAsType(source, R.id.tvLou, "field 'tvLou'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    // The EditText fields are plain lookups. Reading their text is left to the activity, and after
    // unbind() each of these fields is null.
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etCircumstances = Utils.findRequiredViewAsType(source, R.id.etCircumstances, "field 'etCircumstances'", EditText.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    target.etReceivable = Utils.findRequiredViewAsType(source, R.id.etReceivable, "field 'etReceivable'", EditText.class);
    target.etIncome = Utils.findRequiredViewAsType(source, R.id.etIncome, "field 'etIncome'", EditText.class);
    // rlLoading and the other layout containers are bound as fields only. The activity can show or
    // hide them, but they receive no click listener here.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rlNum, "field 'rlNum'", RelativeLayout.class);
    target.rlMarea = Utils.findRequiredViewAsType(source, R.id.rlMarea, "field 'rlMarea'", RelativeLayout.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
    target.ll_part = Utils.findRequiredViewAsType(source, R.id.ll_part, "field 'll_part'", LinearLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.rlSystemPrice = Utils.findRequiredViewAsType(source, R.id.rlSystemPrice, "field 'rlSystemPrice'", RelativeLayout.class);
    // rlHistory, rlHistoryThisYear and rlProject are whole rows wired to onClick. A tap anywhere
    // inside one of these rows reaches the handler with the row's id, unless a child view consumes
    // the tap.
    view = Utils.findRequiredView(source, R.id.rlHistory, "field 'rlHistory' and method 'onClick'");
    target.rlHistory = Utils.castView(view, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
    viewRlHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHistoryThisYear, "field 'rlHistoryThisYear' and method 'onClick'");
    target.rlHistoryThisYear = Utils.castView(view, R.id.rlHistoryThisYear, "field 'rlHistoryThisYear'", RelativeLayout.class);
    viewRlHistoryThisYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onClick'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    viewRlProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlResult sits between clickable rows but is bound without a listener, so taps on it reach no
    // handler through this binding.
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvPic, scrollView, ivNoData and tvTitle need only fields. ivNoData is an ImageView like the
    // picture slots but has no click wiring.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight is clickable here, whereas UserListActivity_ViewBinding stores its tvRight as a
    // field only.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlPerson is looked up only to attach a listener, so its description names just the method.
    // The activity has no rlPerson field to assign.
    view = Utils.findRequiredView(source, R.id.rlPerson, "method 'onClick'");
    viewRlPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlPrice is handled the same way as rlPerson. It is the last view bound, so a failure at any
    // earlier lookup leaves it without a listener.
    view = Utils.findRequiredView(source, R.id.rlPrice, "method 'onClick'");
    viewRlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in two passes: first every target field, then every stored view's listener, so no bound
   * view can call target.onClick after this returns. The listener pass works even though the
   * target fields are already null, because it reads this class's own references.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second call finds target already null and throws, so the activity must call unbind()
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above reject any repeated call.
    this.target = null;

    // After these assignments the activity's view fields are null, so any activity code that
    // reads, say, tvName after unbind() throws a NullPointerException.
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.ivPic5 = null;
    target.ivPic6 = null;
    target.ivDel1 = null;
    target.ivDel2 = null;
    target.ivDel3 = null;
    target.ivDel4 = null;
    target.ivDel5 = null;
    target.ivDel6 = null;
    target.ivAddPic1 = null;
    target.ivAddPic2 = null;
    target.ivAddPic3 = null;
    target.ivAddPic4 = null;
    target.ivAddPic5 = null;
    target.ivAddPic6 = null;
    target.ivLocation = null;
    target.ivBack = null;
    target.ivSystemPrice = null;
    target.tvPhone = null;
    target.tvPerson = null;
    target.ivResult = null;
    target.tvChooseResult = null;
    target.tvSystemPrice = null;
    target.tvRoom = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvMArea = null;
    target.tvUserArea = null;
    target.tvWang = null;
    target.tvZhan = null;
    target.tvMoney = null;
    target.tvSend = null;
    target.tvType = null;
    target.tvProject = null;
    target.tvPrice = null;
    target.tvDate = null;
    target.tvYearNum = null;
    target.tvLastTime = null;
    target.tvDY = null;
    target.tvDirection = null;
    target.tvDoor = null;
    target.tvLou = null;
    target.tvText = null;
    target.etText = null;
    target.etArea = null;
    target.etCircumstances = null;
    target.etResult = null;
    target.etReceivable = null;
    target.etIncome = null;
    target.rlLoading = null;
    target.rlNum = null;
    target.rlMarea = null;
    target.llPic = null;
    target.ll_part = null;
    target.rlPhone = null;
    target.rlSystemPrice = null;
    target.rlHistory = null;
    target.rlHistoryThisYear = null;
    target.rlProject = null;
    target.rlResult = null;
    target.rlType = null;
    target.rvPic = null;
    target.scrollView = null;
    target.ivNoData = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Each listener is removed before its reference is dropped. The views then no longer hold the
    // anonymous listeners that capture target.
    viewIvPic1.setOnClickListener(null);
    viewIvPic1 = null;
    viewIvPic2.setOnClickListener(null);
    viewIvPic2 = null;
    viewIvPic3.setOnClickListener(null);
    viewIvPic3 = null;
    viewIvPic4.setOnClickListener(null);
    viewIvPic4 = null;
    viewIvPic5.setOnClickListener(null);
    viewIvPic5 = null;
    viewIvPic6.setOnClickListener(null);
    viewIvPic6 = null;
    viewIvDel1.setOnClickListener(null);
    viewIvDel1 = null;
    viewIvDel2.setOnClickListener(null);
    viewIvDel2 = null;
    viewIvDel3.setOnClickListener(null);
    viewIvDel3 = null;
    viewIvDel4.setOnClickListener(null);
    viewIvDel4 = null;
    viewIvDel5.setOnClickListener(null);
    viewIvDel5 = null;
    viewIvDel6.setOnClickListener(null);
    viewIvDel6 = null;
    viewIvAddPic1.setOnClickListener(null);
    viewIvAddPic1 = null;
    viewIvAddPic2.setOnClickListener(null);
    viewIvAddPic2 = null;
    viewIvAddPic3.setOnClickListener(null);
    viewIvAddPic3 = null;
    viewIvAddPic4.setOnClickListener(null);
    viewIvAddPic4 = null;
    viewIvAddPic5.setOnClickListener(null);
    viewIvAddPic5 = null;
    viewIvAddPic6.setOnClickListener(null);
    viewIvAddPic6 = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvResult.setOnClickListener(null);
    viewIvResult = null;
    viewTvChooseResult.setOnClickListener(null);
    viewTvChooseResult = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewRlHistory.setOnClickListener(null);
    viewRlHistory = null;
    viewRlHistoryThisYear.setOnClickListener(null);
    viewRlHistoryThisYear = null;
    viewRlProject.setOnClickListener(null);
    viewRlProject = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    // rlPerson and rlPrice are reached only through these stored references, because the activity
    // has no fields for them.
    viewRlPerson.setOnClickListener(null);
    viewRlPerson = null;
    viewRlPrice.setOnClickListener(null);
    viewRlPrice = null;
  }
}

/*
 * Fills a DoctorIntroductionActivity's view fields with views looked up by id under a root view,
 * and sends taps on the chat button to the activity's onClickChat. The constructor assigns every
 * field and installs one debounced click listener. unbind reverses both steps. Each lookup is a
 * required lookup, so a layout missing any of these ids makes the binding throw instead of leaving
 * a field null. unbind can succeed only once, because the first call clears target and a second
 * call throws IllegalStateException.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.widget.CircleImageView;

public class DoctorIntroductionActivity_ViewBinding implements Unbinder {
  private DoctorIntroductionActivity target;

  /**
   * Held here as well as in the activity field, so unbind can still remove the click listener
   * after the activity's own references have been nulled.
   */
  private View viewChatWithDoctor;

  @UiThread
  public DoctorIntroductionActivity_ViewBinding(DoctorIntroductionActivity target) {
    // The window's decor view is used as the search root, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorIntroductionActivity_ViewBinding(final DoctorIntroductionActivity target,
      View source) {
    this.target = target;

    target.doctorImage = Utils.findRequiredViewAsType(source, R.id.doctor_image, "field 'doctorImage'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorWorkplace = Utils.findRequiredViewAsType(source, R.id.tv_doctor_workplace, "field 'tvDoctorWorkplace'", TextView.class);
    target.tvDoctorSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_doctor_specialty, "field 'tvDoctorSpecialty'", TextView.class);
    target.tvDoctorEducation = Utils.findRequiredViewAsType(source, R.id.tv_doctor_education, "field 'tvDoctorEducation'", TextView.class);
    target.tvDoctorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_doctor_introduction, "field 'tvDoctorIntroduction'", TextView.class);
    View view;
    // The single lookup serves both the field and the click method, and castView then checks that
    // the view really is a Button.
    view = Utils.findRequiredView(source, R.id.btn_chat_with_doctor, "field 'btnChatWithDoctor' and method 'onClickChat'");
    target.btnChatWithDoctor = Utils.castView(view, R.id.btn_chat_with_doctor, "field 'btnChatWithDoctor'", Button.class);
    viewChatWithDoctor = view;
    // DebouncingOnClickListener suppresses clicks that arrive again immediately after one it has
    // just handled, so a rapid double tap does not call onClickChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, because clearing this.target
    // is what marks the binding as used while the activity's view fields still have to be nulled
    // afterwards.
    DoctorIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorImage = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvDoctorWorkplace = null;
    target.tvDoctorSpecialty = null;
    target.tvDoctorEducation = null;
    target.tvDoctorIntroduction = null;
    target.btnChatWithDoctor = null;

    viewChatWithDoctor.setOnClickListener(null);
    viewChatWithDoctor = null;
  }
}

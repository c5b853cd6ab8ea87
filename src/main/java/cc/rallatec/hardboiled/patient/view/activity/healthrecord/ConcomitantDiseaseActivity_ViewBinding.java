/*
 * Adds four disease-category tag layouts of a ConcomitantDiseaseActivity to the binding chain.
 * Construction runs the base binding, then the others-tag binding, then these lookups. unbind
 * clears these four fields and then defers to the parent, which clears the inherited fields in
 * turn. No click handlers are attached at this level.
 */
package cc.rallatec.hardboiled.patient.view.activity.healthrecord;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class ConcomitantDiseaseActivity_ViewBinding extends BaseOthersTagActivity_ViewBinding {
  /**
   * This is kept apart from each parent's private target, so each level detects its own repeated
   * unbind.
   */
  private ConcomitantDiseaseActivity target;

  @UiThread
  public ConcomitantDiseaseActivity_ViewBinding(ConcomitantDiseaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConcomitantDiseaseActivity_ViewBinding(ConcomitantDiseaseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or if the view is not a TagFlowLayout.
    target.mGlobalDiseaseTag = Utils.findRequiredViewAsType(source, R.id.tf_global_disease_tag, "field 'mGlobalDiseaseTag'", TagFlowLayout.class);
    target.mGenitalSystemDisease = Utils.findRequiredViewAsType(source, R.id.tf_genital_system_disease_tag, "field 'mGenitalSystemDisease'", TagFlowLayout.class);
    target.mInternalSecretionTag = Utils.findRequiredViewAsType(source, R.id.tf_internal_secretion_disease_tag, "field 'mInternalSecretionTag'", TagFlowLayout.class);
    target.mPsychologicalDiseaseTag = Utils.findRequiredViewAsType(source, R.id.tf_psychological_disease_tag, "field 'mPsychologicalDiseaseTag'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ConcomitantDiseaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGlobalDiseaseTag = null;
    target.mGenitalSystemDisease = null;
    target.mInternalSecretionTag = null;
    target.mPsychologicalDiseaseTag = null;

    // A repeated call throws above before reaching the parent unbind.
    super.unbind();
  }
}

/*
 * Declares the build steps a dialog layout implements: a head, single and multiple bodies, a
 * drawable body, footers, and the resulting View.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

import android.view.View;

/***
 * 设置View
 *
 */
public interface CreateLayout {
    View buildView();

    void buildHead();

    void buildSingleBody();

    void buildMultipleBody();

    void buildSigleBodyDrawable();

    void buildSingleFooter();

    void buildMultipleFooter();
}

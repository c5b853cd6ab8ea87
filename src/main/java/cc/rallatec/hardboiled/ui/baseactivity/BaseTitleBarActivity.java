/*
 * Base for screens that carry a title bar. It supplies the shared layout, finds the TitleBar in
 * it, and styles it with a back icon, a white background and a tap handler that behaves like the
 * back key. Subclasses then set the text through the setBarTitle wrappers. setupTitleBar,
 * getTitleBarColor and the wrappers all use mTitleBar, so they depend on initializeTitleBar having
 * run first.
 */
package cc.rallatec.hardboiled.ui.baseactivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cc.rallatec.hardboiled.ui.R;
import cc.rallatec.hardboiled.ui.widget.TitleBar;

/**
 * 需要带标题栏的Activity继承此类
 */
public abstract class BaseTitleBarActivity extends BaseActivity {

  protected TitleBar mTitleBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initializeView(Bundle savedInstanceState) {
  }

  @Override protected void initializeTitleBar() {
    // mTitleBar stays null until this runs; every later title bar call dereferences it.
    mTitleBar = (TitleBar) findViewById(R.id.title_bar);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_base_layout;
  }

  @Override protected void setupTitleBar() {
    mTitleBar.setLeftImageResource(R.drawable.global_btn_back);
    // The color comes from the resources of this activity, so it follows whatever
    // colorPrimaryWhite resolves to for the current configuration.
    mTitleBar.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryWhite));
    mTitleBar.setLeftClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
  }



  @Override protected Drawable getTitleBarColor() {
    return mTitleBar.getBackground();
  }

  //-------------------------对TitleBar方法的简单包装-------------------

  protected void setBarTitle(String title) {
    mTitleBar.setTitle(title);
  }

  /**
   * Resolves the resource to a String and reuses the String overload, so both paths end in the
   * same setTitle call.
   */
  protected void setBarTitle(int strResId) {
    String title = getString(strResId);
    setBarTitle(title);
  }



  /**
   * Looks up the separator inside the given view rather than the whole activity; a view without
   * that id is skipped, not an error.
   */
  protected void setLineSeparator(View v, int visibility) {
    View view = ButterKnife.findById(v, R.id.line_separator);
    if (view != null) view.setVisibility(visibility);
  }
}

/*
 * Shows a fixed list of pre-built views as ViewPager pages, using each view itself as the page
 * key.
 */
package cc.rallatec.hardboiled.patient.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @description: 引导页面适配器
 **/
public class IntroductionViewAdapter extends PagerAdapter {

    List views;

    public IntroductionViewAdapter(List views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the very view object it added.
        return view == object;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view stored at this position rather than the passed key; both are the same
        // object.
        container.removeView((View) views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView((View) views.get(position));
        return views.get(position);
    }
}

package app.news;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.DetailFragment;
import com.caltetra.ksf.Models.DetailArticle;

import java.util.ArrayList;

/**
 * One DetailFragment page per article of the list. The pager creates pages as it needs them, so
 * getFragment gives null for a page not created (or already dropped).
 */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<DetailArticle> articles;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * startPosition is the page opened first; the pager itself is moved there by the activity.
     */
    public ArticlePagerAdapter(FragmentManager fm, ArrayList<DetailArticle> articles, int startPosition) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.articles = articles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DetailArticle article = articles.get(position);
        return DetailFragment.newInstance(article.getUuid(), article.getShareUrl());
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public void addArticle(DetailArticle article) {
        articles.add(article);
        notifyDataSetChanged();
    }
}

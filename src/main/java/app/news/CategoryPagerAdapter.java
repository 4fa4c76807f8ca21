/*
 * Builds one page fragment per category for a ViewPager2 from the list given to setCategories.
 * Feed categories open the web front page when their id is "Startsidan" and a FrontFragment
 * otherwise. Every other category opens a ContentFragment for its url with no access requirement,
 * and getPageTitle supplies the category label.
 */
package app.news;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.caltetra.ksf.Models.CategoryHierarchy;
import com.caltetra.ksf.Models.CategoryType;

import java.util.List;

import app.fragments.AccessRequirement;
import app.fragments.ContentFragment;
import app.fragments.FrontFragment;
import app.fragments.WebFrontPageFragment;

public class CategoryPagerAdapter extends FragmentStateAdapter {
    private List<CategoryHierarchy> categories;

    public CategoryPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // setCategories must run before the pager asks for a count, because the list is read each
        // time.
        return categories.size();
    }

    @Override
    public Fragment createFragment(int position) {

        CategoryHierarchy category = categories.get(position);

        if (category.getType().equals(CategoryType.feed)) {
            if(category.getId().equals("Startsidan")){
                return WebFrontPageFragment.newInstance();
            }else{
                return FrontFragment.newInstance(category.getRefCategory(), category.getId());
            }
        }


          return ContentFragment.newInstance(category.getId(), category.getUrl(), AccessRequirement.NO_ACCESS_REQUIREMENT);
    }

    public CharSequence getPageTitle(int position) {
        return categories.get(position).getLabel();
    }


    /**
     * Stores the reference without notifying the adapter.
     */
    public void setCategories(List<CategoryHierarchy> categories) {
        this.categories = categories;
    }
}

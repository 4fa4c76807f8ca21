package cb;

import com.caltetra.ksf.Models.CategoryHierarchy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the side menu: each top-level category (keyed by its id, in menu order) with its
 * subcategories as the group's children; a category without subcategories gets an empty list.
 */
public final class CategoryUtils {

    private CategoryUtils() {
    }

    public static Map<String, List<CategoryHierarchy>> groupCategories(ArrayList<CategoryHierarchy> categories) {
        Map<String, List<CategoryHierarchy>> groups = new LinkedHashMap<>();
        if (categories == null) {
            return groups;
        }
        for (CategoryHierarchy category : categories) {
            List<CategoryHierarchy> children = category.getSubCategories();
            groups.put(category.getId(), children != null ? children : new ArrayList<>());
        }
        return groups;
    }
}

/*
 * Parses a tab-menu JSON with getCategoriesPref and groups the result with
 * CategoryUtils.groupCategories. The test checks that the map keeps the tabs' order and maps each
 * id to its subcategories. A tab without subcategories maps to an empty list, and a tab with a url
 * is typed webview.
 */
package cb;

import static org.junit.Assert.assertEquals;

import com.caltetra.ksf.Models.CategoryHierarchy;
import com.caltetra.ksf.Models.CategoryType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The side menu's groups come from the stored tab menu: one group per tab, keyed by its id. */
public class CategoryUtilsTest {
    @Test
    public void tabMenuIsGroupedByIdWithSubcategoriesAsChildren() {
        String tabMenu = "[{\"id\":\"Startsidan\",\"label\":\"Start\",\"type\":\"feed\"},"
                + "{\"id\":\"nyheter\",\"label\":\"Nyheter\",\"type\":\"feed\",\"subcategories\":["
                + "{\"id\":\"lokalt\",\"label\":\"Lokalt\",\"type\":\"feed\"},"
                + "{\"id\":\"sport\",\"label\":\"Sport\",\"type\":\"feed\"}]},"
                + "{\"id\":\"e-tidning\",\"label\":\"E-tidning\",\"type\":\"webview\",\"url\":\"https://www.newspaper.example/e\"}]";
        ArrayList<CategoryHierarchy> categories = CategoryHierarchy.getCategoriesPref(tabMenu);

        Map<String, List<CategoryHierarchy>> groups = CategoryUtils.groupCategories(categories);

        // The keys are compared as an ordered list, so the map must iterate in menu order, neither
        // sorted nor hashed.
        assertEquals(List.of("Startsidan", "nyheter", "e-tidning"), new ArrayList<>(groups.keySet()));
        assertEquals(0, groups.get("Startsidan").size());
        // Index 1 is the second subcategory, so children keep the order given in the JSON.
        assertEquals("Sport", groups.get("nyheter").get(1).getLabel());
        assertEquals(CategoryType.webview, categories.get(2).getType());
    }
}

/*
 * Builds side menu rows from a list of group categories and a map from group id to that group's
 * subcategories. Child counts, child lookups and the arrow's visibility all go through childrenOf,
 * which looks up the group's getId in the map. Each row reuses convertView when given and is
 * rebound every time, listeners included. Taps cast the adapter's context to MainActivity, so they
 * throw ClassCastException unless it is one.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.CategoryHierarchy;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Side menu rows: one group per home tab (a tap opens that tab; the arrow opens or closes its
 * subcategories) and one child per subcategory (a tap opens its article list).
 */
public class ExpandableMenuAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CategoryHierarchy> groups;
    private final Map<String, List<CategoryHierarchy>> children;

    public ExpandableMenuAdapter(Context context, List<CategoryHierarchy> groups,
                                 Map<String, List<CategoryHierarchy>> children) {
        this.context = context;
        // A null group list becomes empty, so getGroupCount returns 0 instead of throwing.
        this.groups = groups != null ? groups : new ArrayList<>();
        this.children = children;
    }

    /**
     * A null map, a missing key or a null entry all give an empty list, so such a group reports 0
     * children and shows no arrow.
     */
    private List<CategoryHierarchy> childrenOf(int groupPosition) {
        List<CategoryHierarchy> list = children != null ? children.get(groups.get(groupPosition).getId()) : null;
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenOf(groupPosition).size();
    }

    @Override
    public CategoryHierarchy getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CategoryHierarchy getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_menu_group, parent, false);
        TextView title = view.findViewById(R.id.menuGroupTitle);
        ImageView arrow = view.findViewById(R.id.menuGroupArrow);
        title.setText(getGroup(groupPosition).getLabel());
        // The group position, not the category id, picks the home tab to open.
        title.setOnClickListener(v -> ((MainActivity) context).showHomeFragment(groupPosition));
        if (getChildrenCount(groupPosition) > 0) {
            arrow.setVisibility(View.VISIBLE);
            // The arrow points down when collapsed and is turned 180 degrees when expanded.
            arrow.setRotation(isExpanded ? 180f : 0f);
            arrow.setOnClickListener(v -> {
                ExpandableListView list = (ExpandableListView) parent;
                // The expanded state captured when the row was bound decides whether this tap
                // collapses or expands.
                if (isExpanded) {
                    list.collapseGroup(groupPosition);
                } else {
                    list.expandGroup(groupPosition);
                }
            });
        } else {
            arrow.setVisibility(View.GONE);
            // A recycled row may carry an earlier arrow listener, so it is cleared here.
            arrow.setOnClickListener(null);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_menu_child, parent, false);
        CategoryHierarchy child = getChild(groupPosition, childPosition);
        TextView title = view.findViewById(R.id.menuChildTitle);
        title.setText(child.getLabel());
        title.setOnClickListener(v ->
                ((MainActivity) context).openSimpleList("sub_category", child.getId(), child.getLabel()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

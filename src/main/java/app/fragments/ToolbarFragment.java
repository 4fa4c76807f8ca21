/*
 * Base for toolbar screens: subclasses build the content view, and this class hooks its back
 * button and logo to onClick and unhooks them when the view is destroyed.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import fi.ksfmedia.ostnyland.R;

/**
 * Fragment to handle screen with visible toolbar and navigation buttons
 */
abstract class ToolbarFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private ImageView backButton;
    private ImageView logoView;

    /**
     * The returned view must contain the backBtn and toolbar_logo ids, since onCreateView uses
     * both lookups unchecked.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = createContentView(inflater, container, savedInstanceState);

        //setup callback for button click
        backButton = view.findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        logoView = view.findViewById(R.id.toolbar_logo);
        logoView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logoView.setOnClickListener(null);
        backButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Only the back button acts here, and only while attached; logo clicks do nothing unless a
        // subclass overrides this.
        if (v.getId() == R.id.backBtn) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }
}

/*
 * Shows a web page whose address and access rule travel in the fragment's arguments, so they
 * survive the fragment being recreated. onCreateView prepares the WebView, onViewCreated checks
 * access and loads, and onDestroyView drops the view reference.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.caltetra.ksf.Activities.MainActivity;

import fi.ksfmedia.ostnyland.R;

/**
 * A web page inside the app (web tabs of the home pager, the coupon page). The page loads only
 * when its access requirement is met: SUBSCRIPTION_REQUIRED needs MainActivity's subscription
 * check to pass, LOGIN_REQUIRED a logged-in user; otherwise the login opens and nothing loads.
 */
public class ContentFragment extends Fragment {
    private static final String ARG_TITLE = "content_title";
    private static final String ARG_URL = "content_url";
    private static final String ARG_ACCESS = "content_access";

    private WebView webView;

    /**
     * Values go into the arguments Bundle rather than fields so the system can rebuild the
     * fragment with them.
     */
    public static ContentFragment newInstance(String title, String url, AccessRequirement accessRequirement) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putSerializable(ARG_ACCESS, accessRequirement);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_fragment, container, false);
        webView = view.findViewById(R.id.contentWebView);
        // JavaScript is on for the loaded pages, and the plain WebViewClient keeps followed links
        // inside this WebView instead of handing them to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // When access fails and the host is MainActivity, its openMenu is called and the page
        // stays blank; any other host just shows an empty view.
        if (hasAccess((AccessRequirement) args.getSerializable(ARG_ACCESS))) {
            webView.loadUrl(args.getString(ARG_URL));
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openMenu();
        }
    }

    /**
     * Any requirement other than the two named checks, null included, falls through to the
     * subscription check; outside MainActivity only NO_ACCESS_REQUIREMENT passes.
     */
    private boolean hasAccess(AccessRequirement requirement) {
        if (requirement == AccessRequirement.NO_ACCESS_REQUIREMENT) {
            return true;
        }
        if (!(getActivity() instanceof MainActivity)) {
            return false;
        }
        MainActivity activity = (MainActivity) getActivity();
        if (requirement == AccessRequirement.LOGIN_REQUIRED) {
            return activity.isLoggedIn();
        }
        return activity.checkSubscription();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the WebView go with its view while the fragment instance
        // lives on, for example in the back stack.
        webView = null;
    }
}

package account;

import androidx.fragment.app.Fragment;

import preferences.DefaultPreferences;

/**
 * Listed in the fragment component only and opened by no screen: it holds just the field the
 * component injects.
 */
public class ProfileFragment extends Fragment {
    DefaultPreferences defaultPreferences;
}

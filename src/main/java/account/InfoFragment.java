package account;

import androidx.fragment.app.Fragment;

/**
 * Listed in the fragment component only (nothing to inject) and opened by no screen.
 */
public class InfoFragment extends Fragment {}

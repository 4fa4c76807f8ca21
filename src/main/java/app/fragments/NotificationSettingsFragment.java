/*
 * Settings screen where a switch subscribes to or unsubscribes from a Firebase Messaging topic, a
 * seek bar stores the font size, and a spinner applies and saves the AppCompat night mode. It also
 * has text links that open a browser, a consent reset handed to MainActivity, and the app version
 * label. tracker, notificationSettings and displaySettings must be injected before
 * createContentView runs, because it reads all three. onDestroyView detaches the switch and seek
 * bar listeners.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import analytics.FirebaseTracker;
import analytics.ScreenView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.caltetra.ksf.Activities.MainActivity;

import fi.ksfmedia.ostnyland.R;

import java.util.Arrays;
import java.util.List;

import com.google.android.gms.tasks.Task;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;

/*
This fragment is for that inflates for notification settings fragment page.
 */
public class NotificationSettingsFragment extends BaseSettingsFragment {
    /**
     * Package-private so that NotificationSettingsMembersInjector can assign these.
     */
    FirebaseTracker tracker;
    DefaultPreferences notificationSettings;
    DisplaySettings displaySettings;
    private Context context;
    private Switch notificationSwitch;
    private SeekBar fontSizeSeekBar;
    /**
     * topicAll is the messaging topic, and topicName is the key under which it is saved. Both are
     * set in createContentView before the switch listener can fire.
     */
    private String topicName;
    private String topicAll;

    /**
     * Acts only when hosted by MainActivity.
     */
    private void onResetConsentClick(View view) {
        FragmentActivity activity = requireActivity();

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateConsentInfo(true);

        }

    }

    /**
     * Stores the result's success as the enabled flag and keeps topicAll saved under topicName.
     */
    private void onSubscribeSuccess(Task<Void> result) {
        notificationSettings.setNotificationsEnabled(result.isSuccessful());
        notificationSettings.saveTopic(topicName, topicAll);
    }

    /**
     * Stores the inverse of the result's success flag and clears the saved topic.
     */
    private void onUnsubscribeSuccess(Task<Void> result) {
        notificationSettings.setNotificationsEnabled(!result.isSuccessful());
        notificationSettings.saveTopic(topicName, null);

    }

    /**
     * addOnCompleteListener runs on success and on failure alike, so the stored flag follows each
     * task's result.
     */
    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            FirebaseMessaging.getInstance().subscribeToTopic(topicAll).addOnCompleteListener(result -> {
                onSubscribeSuccess(result);
            });

        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicAll).addOnCompleteListener(result -> {
                onUnsubscribeSuccess(result);
            });

        }

    }

    private void onFeedbackClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.newspaper.example/sida/kundservice")));

    }

    private void onPrivacyClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.mediahouse.example/dataskydd/sv.html")));
    }

    /**
     * The terms address comes from a string resource, unlike the other two links.
     */
    private void onTermsClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.TERMS_LINK))));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the listeners stops the old views from writing settings after the view is gone.
        if (notificationSwitch != null) {
            notificationSwitch.setOnCheckedChangeListener(null);
        }
        if (fontSizeSeekBar != null) {
            fontSizeSeekBar.setOnSeekBarChangeListener(null);
        }
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_notification_fragment, container, false);
        // The toolbar, tabs and navigation are hidden only when MainActivity is the host.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).hideMenuAndNavigation();
            ((MainActivity) this.getActivity()).hideTabs();
            ((MainActivity) this.getActivity()).hideBottomNavigation();
            ((MainActivity) this.getActivity()).expandAppBar();
        }

        View resetConsentView = view.findViewById(R.id.resetConsent);
        resetConsentView.setOnClickListener(this::onResetConsentClick);

        notificationSwitch = view.findViewById(R.id.notificationToggle);
        boolean checked = notificationSettings.isNotificationsEnabled();
        // The saved state is applied before the listener is set, so restoring it does not
        // subscribe or unsubscribe.
        notificationSwitch.setChecked(checked);
        topicAll = "allprod";
        topicName = "topic_subscribtion_prod";
        notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onNotificationToggled(buttonView, isChecked);
        });

        TextView feedbackText = view.findViewById(R.id.feedbackTextView);
        TextView linkPrivacy = view.findViewById(R.id.privacyTextView);
        TextView linkTerms = view.findViewById(R.id.linkTerms);
        feedbackText.setOnClickListener(this::onFeedbackClick);
        linkPrivacy.setOnClickListener(this::onPrivacyClick);
        linkTerms.setOnClickListener(this::onTermsClick);

        int savedProgress = 0;

        fontSizeSeekBar = view.findViewById(R.id.seekBarSetting_font_size);
        // Exact comparisons against 1.5, 2.0, 2.5 and 3.0 give positions 1 to 4. Any other value,
        // including the 1.06 stored for position 0, maps to 0.
        double fontSize = displaySettings.getFontSize();
        if (fontSize == 1.5) {
            savedProgress = 1;
        } else if (fontSize == 2.0) {
            savedProgress = 2;
        } else if (fontSize == 2.5) {
            savedProgress = 3;
        } else if (fontSize == 3.0) {
            savedProgress = 4;
        } else {
            savedProgress = 0;
        }
        // Set before the listener is attached, so restoring the position writes nothing back.
        fontSizeSeekBar.setProgress(savedProgress);
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                double fontsizeValue = 0;
                // Position 0 maps to 1.06, and positions 1 to 4 step by 0.5 from 1.5 to 3.0.
                switch (progress) {
                    case 0:
                        fontsizeValue = 1.0 + 0.06;
                        break;
                    case 1:
                        fontsizeValue = 1.5;
                        break;
                    case 2:
                        fontsizeValue = 2.0;
                        break;
                    case 3:
                        fontsizeValue = 2.5;
                        break;
                    case 4:
                        fontsizeValue = 3.0;
                        break;
                }
                // Writes on every change, whether or not the user made it.
                displaySettings.setFontSize((float) fontsizeValue);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        try {
            // On NameNotFoundException the version label keeps its layout text.
            PackageInfo pInfo = this.getActivity().getPackageManager().getPackageInfo("fi.ksfmedia.ostnyland", 0);
            String version = pInfo.versionName;
            TextView appVersion = view.findViewById(R.id.appVersion);
            appVersion.setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A screen view is sent each time the content view is created.
        tracker.sendScreenView(ScreenView.Settings);

        // Theme changing spinner
        Spinner themeSpinner = view.findViewById(R.id.theme_spinner);
        ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter.createFromResource(this.getContext(),
                R.array.theme_array, R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapterSpinner.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        themeSpinner.setAdapter(adapterSpinner);
        // The resource labels are looked up by text to find the spinner position for the saved
        // theme.
        List<String> themeArray = Arrays.asList(getResources().getStringArray(R.array.theme_array));
        // Gets the saved theme from shared preferences
        String selectedTheme = displaySettings.getTheme();
        //Set the selected item of the spinner
        if (selectedTheme != null) {
            // A stored key that is not recognised selects the "Enhetens tema" entry.
            switch (selectedTheme) {
                case "sp_light_mode":
                    themeSpinner.setSelection(themeArray.indexOf("Ljust tema"));
                    break;
                case "sp_dark_mode":
                    themeSpinner.setSelection(themeArray.indexOf("Mörkt tema"));
                    break;
                case "sp_default_mode":
                default:
                    themeSpinner.setSelection(themeArray.indexOf("Enhetens tema"));
            }
        } else {
            // if the selectedTheme == null, then the default value should be Device default theme.
            themeSpinner.setSelection(themeArray.indexOf("Enhetens tema"));
        }
        //Dispatch when an item is selected from the spinner
        themeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // These are the keys saved in DisplaySettings and matched when the view is restored.
            String sp_light_mode = "sp_light_mode";
            String sp_dark_mode = "sp_dark_mode";
            String sp_default_mode = "sp_default_mode";

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any label other than the two named themes makes the app follow the system mode.
                String selectedItem = (String) parent.getItemAtPosition(position);
                String selectedTheme;
                //Based on the selection apply the theme
                switch (selectedItem) {
                    case "Ljust tema":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        selectedTheme = sp_light_mode;
                        break;
                    case "Mörkt tema":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        selectedTheme = sp_dark_mode;
                        break;
                    default:
                    case "Enhetens tema":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        selectedTheme = sp_default_mode;
                        break;
                }
                displaySettings.setTheme(selectedTheme);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the app follows the system mode and stores the default
                // key.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                displaySettings.setTheme(sp_default_mode);
            }
        });

        return view;

    }


}

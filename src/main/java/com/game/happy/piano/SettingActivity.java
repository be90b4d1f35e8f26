/*
 * Settings screen that loads four stored preferences through Prefs, attaches a listener to each
 * button (every listener receives this activity), and renders the labels for sound, vibration,
 * music and notification. Each update*Label method writes its current field back to Prefs and then
 * rewrites its button's text. A caller that changes one of these fields and then calls the
 * matching method therefore keeps the stored value and the visible label in step. The sound and
 * vibration values cycle through five options by taking the index modulo 5. openFreeApps starts
 * another activity in a new task and logs any failure instead of throwing.
 */
package com.game.happy.piano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.game.happy.piano.ads.PikachuFreeApp;

public class SettingActivity extends Activity {

    Context context;
    Button soundButton;
    Button vibrateButton;
    Button musicButton;
    Button themeButton;
    Button profileButton;
    Button moreAppButton;
    Button rateButton;
    Button notificationButton;
    Button leaderboardButton;
    Button languageButton;
    Button feedbackButton;
    Button moreGameButton;
    Button shareButton;
    Button backButton;
    /**
     * Created in onCreate, and every update*Label method writes through it, so none of them may
     * run before onCreate.
     */
    Prefs settings;
    /**
     * These initializers are overwritten in onCreate by stored values that default to false.
     */
    boolean musicOn = true;
    boolean notificationOn = true;
    /**
     * Held in 0..4 after updateSoundLabel runs, where 0 means Off. A negative stored value stays
     * negative after % 5, matches no case and leaves the label suffix empty.
     */
    int soundIndex;
    int vibrateIndex;

    final void updateSoundLabel() {
        String value = "";
        // Wraps an index that was incremented past 4. For example, 5 % 5 = 0 gives Off, and 7 % 5
        // = 2 gives Guitar.
        this.soundIndex = this.soundIndex % 5;
        switch (this.soundIndex) {
            case 0:
                value = "Off";
                break;
            case 1:
                value = "Piano";
                break;
            case 2:
                value = "Guitar";
                break;
            case 3:
                value = "Typewriter";
                break;
            case 4:
                value = "Water Drop";
                break;
        }
        // The wrapped index is saved, not the raw one, so the stored value matches what the label
        // shows.
        settings.putInt(GameConfig.soundStateKey, this.soundIndex);

        // The label reads as the set_sound string, then ": ", then the option name.
        this.soundButton.setText(new StringBuilder(String.valueOf(getString(R.string.set_sound))).append(": ").append(value).toString());
    }

    final void updateVibrateLabel() {
        String value = "";
        // Same wrapping as the sound index. For example, 6 % 5 = 1 gives the "0,05s" label.
        this.vibrateIndex = this.vibrateIndex % 5;
        switch (this.vibrateIndex) {
            case 0:
                value = "Off";
                break;
            case 1:
                value = "0,05s";
                break;
            case 2:
                value = "0,1s";
                break;
            case 3:
                value = "0,15s";
                break;
            case 4:
                value = "0,2s";
                break;
        }
        settings.putInt(GameConfig.vibrateStateKey, this.vibrateIndex);

        this.vibrateButton.setText(new StringBuilder(String.valueOf(getString(R.string.set_vibrate))).append(": ").append(value).toString());
    }

    final void updateMusicLabel() {
        // The flag is saved first, and then exactly one of the two labels is written.
        settings.putBoolean(GameConfig.musicStateKey, this.musicOn);
        if (musicOn) {
            this.musicButton.setText(new StringBuilder(String.valueOf(getString(R.string.set_mussic))).append(": On").toString());

        } else {
            this.musicButton.setText(new StringBuilder(String.valueOf(getString(R.string.set_mussic))).append(": Off").toString());
        }
    }

    /**
     * Static, so it takes the activity as an argument. Any exception while building or starting
     * the intent goes to Logger and does not reach the click handler.
     */
    static void openFreeApps(SettingActivity activity) {
        try {
            Intent intent = new Intent(activity, PikachuFreeApp.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    final void updateNotificationLabel() {
        settings.putBoolean(GameConfig.notificationStateKey, this.notificationOn);
        if (notificationOn) {
            this.notificationButton.setText(new StringBuilder(String.valueOf(getString(R.string.set_notification))).append(": On").toString());

        } else {
            this.notificationButton.setText(new StringBuilder(String.valueOf(getString(R.string.set_notification))).append(": Off").toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        settings = new Prefs(this);
        // Sound and vibrate default to index 1 when nothing is stored. Music and notification
        // default to false.
        soundIndex = settings.getInt(GameConfig.soundStateKey, 1);
        vibrateIndex = settings.getInt(GameConfig.vibrateStateKey, 1);
        musicOn = settings.getBoolean(GameConfig.musicStateKey, false);
        notificationOn = settings.getBoolean(GameConfig.notificationStateKey, false);

        vibrateButton = (Button) findViewById(R.id.settingVibrate);
        vibrateButton.setOnClickListener(new VibrateClickListener(this));

        musicButton = (Button) findViewById(R.id.settingMusic);
        musicButton.setOnClickListener(new MusicClickListener(this));

        leaderboardButton = (Button) findViewById(R.id.settingLeaderboard);
        leaderboardButton.setOnClickListener(new NoOpSettingListener(this));


        themeButton = (Button) findViewById(R.id.settingTheme);
        themeButton.setOnClickListener(new ThemeOpenClickListener(this));

        profileButton = (Button) findViewById(R.id.settingProfile);
        profileButton.setOnClickListener(new NoOpDialogListener(this));

        moreAppButton = (Button) findViewById(R.id.settingMoreApp);
        moreAppButton.setOnClickListener(new MoreAppClickListener(this));

        rateButton = (Button) findViewById(R.id.settingRate);
        rateButton.setOnClickListener(new RateAppClickListener(this));

        soundButton = (Button) findViewById(R.id.settingSound);
        soundButton.setOnClickListener(new SoundClickListener(this));

        notificationButton = (Button) findViewById(R.id.settingNotification);
        notificationButton.setOnClickListener(new NotificationClickListener(this));

        languageButton = (Button) findViewById(R.id.settingLanguage);
        languageButton.setOnClickListener(new NoOpClickListener(this));

        feedbackButton = (Button) findViewById(R.id.settingFeedback);
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));

        moreGameButton = (Button) findViewById(R.id.settingMoregame);
        moreGameButton.setOnClickListener(new MoreGameClickListener(this));

        shareButton = (Button) findViewById(R.id.settingShare);
        shareButton.setOnClickListener(new ShareAppClickListener(this));

        backButton = (Button) findViewById(R.id.buttonBack);

        backButton.setOnClickListener(new BackClickListener(this));

        // These calls must come after the findViewById calls, because each one writes to its
        // button. They also write the loaded and wrapped values back to Prefs.
        updateMusicLabel();
        updateSoundLabel();
        updateVibrateLabel();
        updateNotificationLabel();

    }

}

package com.game.happy.piano.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.game.happy.piano.R;

/**
 * Stand-in for the ad service's "more games" screen: it shows only its title.
 */
public class PikachuFreeApp extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.more_games_title);
        setContentView(title);
    }
}

/*
 * Runs a tile-tapping game with six modes, selected by mode.kind 0–5, and moves between a menu, a
 * playing state and a result screen. onCreate wires the Android menu buttons and panel switchers,
 * and onInit prepares paints, bitmaps, the tile grid and sounds. Choosing a level ends in
 * startRound, which resets the counters, builds a pattern and spawns the first columns. Each
 * frame, onUpdate advances the mode's timer or speed, moves the tiles and spawns or drops columns;
 * onTouch judges taps and onDrawGame renders the current state. Once a round ends, onUpdate waits
 * stuckLimit frames and then calls submitScore, which records the result, lays out the result
 * screen and switches to overState.
 */
package com.game.happy.piano;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.game.happy.piano.ads.PikachuFreeApp;
import com.game.happy.piano.ui.BitmapIcon;
import com.game.happy.piano.ui.GameBase;
import com.game.happy.piano.ui.ImageSharer;
import com.game.happy.piano.ui.ScoreStore;
import com.game.happy.piano.ui.TextWidget;
import com.zendetor.ParticleEmitter;
import com.ssa.lib.LibKeys;
import com.game.happy.piano.Logger;

import java.util.Random;

/**
 * The game-state fields below are read and written by onTouch, onUpdate, onBackPressed and
 * submitScore, which all hold this activity's lock, so their changes to round state do not
 * interleave.
 */
public class MainGame extends GameBase {

	/**
	 * The level being played. kind picks the mode (0 Classic to 5 Crazy) and reward picks the
	 * level inside it; together they index bestScores, select modeNames and form the "kind-reward"
	 * key used for scores, for example "5-7".
	 */
	public static LevelConfig mode = new LevelConfig(50, 4, 3, 0);

	/**
	 * Built with no looper argument, so it binds to the looper of the thread that creates the
	 * activity, and the runnables posted by shuffleLevel and closeMenu run there.
	 */
	Handler handler = new Handler();

	/**
	 * Each entry of columns is an array of mode.count tiles. Index 0 is the column furthest down,
	 * the one checked for a missed black tile and removed once it has left the screen.
	 */
	private TileColumnGenerator blockGrid; // Holds columns and grid generation logic

	/**
	 * Only the Crazy level with reward 7 reads this. It needs at least six rows with at least five
	 * values each, because onUpdate picks a row index up to 5 and a value index up to 4.
	 */
	private ThresholdTable levelTable = new ThresholdTable(); // Holds level threshold values

	/**
	 * Updated in onUpdate and drawn in onDrawGame only when mode.kind is 5 and mode.reward is 10;
	 * submitScore resets its position and colour after every round.
	 */
	private MovingBar movingBar; // Moving bar drawn in one Crazy variant

	private Random random = new Random();

	// ===== Paint Objects for Rendering =====
	Paint blankPaint = new Paint();                // Not used for drawing
	Paint labelPaint = new Paint();                // Small labels, HUD text
	Paint subtitlePaint = new Paint();             // Subtitle text for screens
	Paint detailPaint = new Paint();               // Additional details, secondary text
	Paint countPaint = new Paint();                // Scores or numeric counters
	Paint blackLabelPaint = new Paint();           // Black labels for instructions or modes
	Paint hintPaint = new Paint();                 // Hints, small info text
	Paint scoreOutlinePaint = new Paint();         // Outlined score text for highlight
	Paint scorePaint = new Paint();                // Large score display
	Paint titlePaint = new Paint();                // Screen titles or headers
	Paint gridPaint = new Paint();                 // Game board grid lines
	Paint greenPaint = new Paint();                // Generic green effects / highlights
	Paint[] barPaints = new Paint[10];             // 0–9 progress bar paints

	// ===== Constants for Game States =====
	private final int menuState = 0;     // Main menu state
	private final int playingState = 1;  // Active gameplay state
	private final int overState = 2;     // Game over state

	// ===== Current State Variables =====
	private int gameState = menuState;             // Tracks current state of the game
	/**
	 * True from startRound until the first ACTION_DOWN of the round. While it is true, the overlay
	 * is drawn and onUpdate runs neither timers nor speed changes.
	 */
	private boolean showInstruction = true;        // Show/hide instruction overlays
	private boolean muted = false;                 // Mute toggle for audio
	/**
	 * Set by onTouch or onUpdate when the round ends. While true, onUpdate stops the timers and
	 * the miss check, but keeps animating tiles and counting stuckFrames.
	 */
	private boolean roundOver = false;             // Indicates if the current gameplay round has ended
	/**
	 * Chooses the green or red result background and whether submitScore sends a leaderboard
	 * entry. Hitting a white tile counts as a loss only in Classic, Zen and Relay, so the other
	 * modes still submit their score.
	 */
	private boolean lastRoundWon = true;           // true = win, false = lose

	// ===== UI Screen Tracking Flags =====
	private boolean classicShown = false;          // Classic mode screen currently visible
	private boolean arcadeShown = false;           // Arcade mode screen currently visible
	private boolean zenShown = false;              // Zen mode screen currently visible
	private boolean bombShown = false;             // Bomb mode screen currently visible
	private boolean relayShown = false;            // Relay mode screen currently visible
	private boolean crazyShown = false;            // Crazy mode screen currently visible

	// ===== Score Tracking =====
	private int score = 0;                         // Current score in gameplay
	/**
	 * Unlike score, this is never reset when Relay refills its timer, so it holds the round's full
	 * tap total that submitScore sends.
	 */
	private int relayCount = 0;                    // Total tiles tapped in Relay mode
	/**
	 * Classic counts this up from 0 while the round runs. Zen and Relay count it down from
	 * mode.goal and end the round when it reaches 0.
	 */
	private int timeScore = 0;                     // Elapsed or remaining time in ms for timed modes
	private int stuckFrames = 0;                   // Counts frames since the round ended
	/**
	 * submitScore runs on the first frame where stuckFrames exceeds this, which is the 21st update
	 * after roundOver was set, so the final tap or miss stays visible for a moment.
	 */
	private int stuckLimit = 20;                   // Frames to wait after the round ends before showing the result
	/**
	 * Read from preferences in onResume. Values 1–4 map to vibration lengths in vibrate(); any
	 * other value makes tile taps silent to the touch.
	 */
	private int vibrationLevel = 0;                // Current vibration intensity level (0–4)

	// ===== Index Trackers =====
	private int noteIndex = 0;                     // Index for current note in the melody
	private int melodyIndex = 0;                   // Index of currently selected melody
	/**
	 * onUpdate shifts the grid once more than 1000 − speed ms have passed. For example, speed 300
	 * gives a shift after 700 ms. Once speed reaches 1000 or more, the limit is zero or negative
	 * and the grid shifts on every update.
	 */
	private int speed = 0;                          // Current speed for arcade/bomb/crazy modes
	/**
	 * Counts grid shifts in the Crazy level with reward 7; at 20 a new speed is drawn from
	 * levelTable and the counter restarts.
	 */
	private int crazyCounter = 0;                   // Counts shifts until the next Crazy speed change

	// ===== Timing Variables =====
	private long lastSpeedTick;                     // Last timestamp for speed-based games
	/**
	 * Stamp of the last timer update in Classic, Zen and Relay. It is reset on the first tap, so
	 * the pause before the player starts is not counted.
	 */
	private long lastClassicTick;                   // Last timestamp for timed modes
	private long now = SystemClock.elapsedRealtime(); // Current frame time

	// ===== Best Scores for Each Mode, Level =====
	private int[][] bestScores = new int[6][15];    // [modeIndex][level] = best score recorded

	// ===== Mode Names =====
	private final int[] modeNames = {
		R.string.mode_classic,
		R.string.mode_arcade,
		R.string.mode_zen,
		R.string.mode_bom,
		R.string.mode_relay,
		R.string.mode_crazy
	};

	// ===== Bitmaps =====
	public static Bitmap bombBitmap;        // Bomb tiles
	public static Bitmap getReadyBitmap;    // To be ready intro image
	public static Bitmap goBitmap;          // GO image
	public static FlashPulse pulse;         // Screen flash of the Crazy Hidden level
	public static Bitmap greenSquareBitmap; // Generic green square for UI effects

	// ===== UI Buttons =====
	private TextWidget shareButton, menuButton, replayButton;

	/**
	 * topOffset and spacing are fractions of the screen height. submitScore sets them depending on
	 * whether a banner ad shows, and the result text and buttons are placed from them.
	 */
	private float topOffset = 0;                   // Vertical offset for UI layout
	private float spacing = 0;                     // Spacing for UI elements

	// ===== Sound & Vibration =====
	private int[] noteSoundIds;                    // Array of sound IDs for tapped notes
	private int gameOverSoundId;                   // Game Over sound
	private int clickSoundId;                      // Button click sound
	private int typewriterSoundId;
	private int typewriterPaperSoundId;
	/**
	 * Read from preferences in onCreate and again in onResume, with 1 as the default. Any value
	 * outside 1–4 plays no tap or game-over sound, while button clicks still play.
	 */
	int soundSetting = 0;                          // Current sound profile:
	// 1 = Piano, 2 = Guitar, 3 = Typewriter, 4 = Water
	private int guitarSoundId;
	private int guitarOverSoundId;
	/**
	 * Fetched in onInit; vibrate() fetches it again if it is still null.
	 */
	Vibrator vibrator;                             // Device vibration controller
	private int waterSoundId;

	//variables for animation

	ParticleEmitter confettiLeft;
	ParticleEmitter confettiRight;

	Animation fadeAnimation;

	//prefs
	Prefs prefs;

	/**
	 * Created in onInit with room for five streams at once and released in onDestroy.
	 */
	private SoundPool soundPool; //soundpool

	/**
	 * Set to this activity in onCreate and used wherever a Context is needed, including Intents
	 * and system services.
	 */
	Context context;
	/**
	 * Visible while in the menu state; closeMenu hides it, and a return to the menu shows it
	 * again.
	 */
	LinearLayout menuLayout;
	//variables for buttons

	private Button
		modeClassicButton,
		modeArcadeButton,
		modeZenButton,
		modeBombButton,
		modeRelayButton,
		modeCrazyButton,
		optionShuffleButton,
		optionRateButton,
		optionSettingButton,
		optionMoreGameButton,
		classicEasyButton,
		classicMediumButton,
		classicHardButton,
		classicEasy5Button,
		classicMedium5Button,
		classicHard5Button,
		classicProButton,
		classicMaxButton,
		arcadeNormalButton,
		arcadeFasterButton,
		arcadeSuperFastButton,
		arcade5x5Button,
		arcadePro5x5Button,
		arcadeUltimate6x6Button,
		zen30Button,
		zen60Button,
		zenExtremeButton,
		zen5x5Button,
		zen6x6Button,
		bombEasyButton,
		bombMediumButton,
		bombProButton,
		bomb5x5Button,
		bomb6x6Button,
	 	relay10Button,
		relay15Button,
		relay20Button,
		relay5x5Button,
		relay6x6Button,
	 	crazyChickenButton,
		crazyHorseButton,
		crazyMaxButton,
		crazyExtreme5x5Button,
		crazy6x6Button,
		crazyDoubleButton,
		crazyMistButton,
		crazyUnstableButton,
		crazyHiddenButton,
		crazyChangeButton,
		crazyStoneButton,
		crazyLightButton,
		crazyRushButton;

	//variables for viewSwicher

	private ViewSwitcher classicSwitcher,
		arcadeSwitcher,
		zenSwitcher,
		bombSwitcher,
		relaySwitcher,
		crazySwitcher;

	/**
	 * Empty: all setup happens in onCreate and in onInit.
	 */
	public MainGame() {}

	/**
	 * Picks a random level and shows the level buttons of its mode.
	 */
	void shuffleLevel() {
		// Picks a random level and opens its panel. Kinds outside 0–5 open none.
		mode = GameConfig.randomLevel();
		// randomLevel replaces the shared mode, so the level started after the delay is the one
		// chosen here.
		switch (mode.kind) {
			case 0:
				showClassicLevels();
				break;
			case 1:
				showArcadeLevels();
				break;
			case 2:
				showZenLevels();
				break;
			case 3:
				showBombLevels();
				break;
			case 4:
				showRelayLevels();
				break;
			case 5:
				showCrazyLevels();
				break;
			default:
				break;
		}
		// The chosen panel stays on screen for 1500 ms before CloseMenuRunnable runs on the
		// handler.
		handler.postDelayed(new CloseMenuRunnable(this), 1500L);
	}

	/**
	 * Level 1 is the shortest vibration, 15 ms.
	 */
	void vibrateClick() {
		vibrate(1);
	}

	/**
	 * NEW_TASK is set because the Intent is started with the activity kept in context. Any failure
	 * is only logged. When this activity comes back, onResume re-reads the sound and vibration
	 * settings.
	 */
	void openSettings() {
		try {
			Intent intent = new Intent(context, SettingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	/**
	 * Starts the more-games activity the same way as openSettings; errors are logged, not thrown.
	 */
	void openMoreGames() {
		try {
			Intent intent = new Intent(context, PikachuFreeApp.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	/**
	 * Hides the Android menu and schedules StartRoundRunnable 5 ms later on the handler instead of
	 * running it inline.
	 */
	void closeMenu() {
		vibrate(1);
		menuLayout.setVisibility(View.GONE);
		handler.postDelayed(new StartRoundRunnable(this), 5L);
	}

	/**
	 * Same as setConfettiActive(true).
	 */
	void burstConfetti() {
		setConfettiActive(true);
	}

	// --- Level button panels: showing one mode hides all the others ---

	final void showClassicLevels() {
		// The flag check stops a second tap from flipping the panel back. After opening this
		// panel, every other mode's panel is closed, so at most one shows at a time.
		if (!classicShown) {
			classicSwitcher.showNext();
			classicShown = true;
			hideArcadeLevels();
			hideZenLevels();
			hideBombLevels();
			hideRelayLevels();
			hideCrazyLevels();
		}
	}

	/**
	 * Flips the switcher only when the panel is open, which keeps the switcher's child and the
	 * flag in step.
	 */
	private void hideClassicLevels() {
		if (classicShown) {
			classicSwitcher.showNext();
			classicShown = false;
		}
	}

	/**
	 * Same pattern as showClassicLevels, for the Arcade panel.
	 */
	final void showArcadeLevels() {
		if (!arcadeShown) {
			arcadeSwitcher.showNext();
			arcadeShown = true;
			hideClassicLevels();
			hideZenLevels();
			hideBombLevels();
			hideRelayLevels();
			hideCrazyLevels();
		}
	}

	private void hideArcadeLevels() {
		if (arcadeShown) {
			arcadeSwitcher.showNext();
			arcadeShown = false;
		}
	}

	/**
	 * Same pattern as showClassicLevels, for the Zen panel.
	 */
	final void showZenLevels() {
		if (!zenShown) {
			zenSwitcher.showNext();
			zenShown = true;
			hideClassicLevels();
			hideArcadeLevels();
			hideBombLevels();
			hideRelayLevels();
			hideCrazyLevels();
		}
	}

	private void hideZenLevels() {
		if (zenShown) {
			zenSwitcher.showNext();
			zenShown = false;
		}
	}

	/**
	 * Same pattern as showClassicLevels, for the Bomb panel.
	 */
	final void showBombLevels() {
		if (!bombShown) {
			bombSwitcher.showNext();
			bombShown = true;
			hideClassicLevels();
			hideArcadeLevels();
			hideZenLevels();
			hideRelayLevels();
			hideCrazyLevels();
		}
	}

	private void hideBombLevels() {
		if (bombShown) {
			bombSwitcher.showNext();
			bombShown = false;
		}
	}

	/**
	 * Same pattern as showClassicLevels, for the Relay panel.
	 */
	final void showRelayLevels() {
		if (!relayShown) {
			relaySwitcher.showNext();
			relayShown = true;
			hideClassicLevels();
			hideArcadeLevels();
			hideZenLevels();
			hideBombLevels();
			hideCrazyLevels();
		}
	}

	private void hideRelayLevels() {
		if (relayShown) {
			relaySwitcher.showNext();
			relayShown = false;
		}
	}

	/**
	 * Same pattern as showClassicLevels, for the Crazy panel.
	 */
	final void showCrazyLevels() {
		if (!crazyShown) {
			crazySwitcher.showNext();
			crazyShown = true;
			hideClassicLevels();
			hideArcadeLevels();
			hideZenLevels();
			hideBombLevels();
			hideRelayLevels();
		}
	}

	private void hideCrazyLevels() {
		if (crazyShown) {
			crazySwitcher.showNext();
			crazyShown = false;
		}
	}

	/**
	 * Runs super.onInit first, then builds every drawing and sound resource the game loop uses,
	 * and ends by refreshing the board for the menu state. screenWidth and screenHeight are read
	 * throughout, so they must hold the screen size by the time this runs.
	 */
	@Override
	public final void onInit() {
		super.onInit();

		// Load custom font
		Typeface orbitron = Typeface.createFromAsset(getAssets(), "Orbitron-Medium.ttf");

		// --- Label text ---
		labelPaint.setTextSize(scale(15));
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(getResources().getColor(R.color.white));
		labelPaint.setTypeface(orbitron);

		// --- Title text ---
		titlePaint.setTextSize(scale(53));
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(getResources().getColor(R.color.white));
		titlePaint.setTypeface(orbitron);

		// --- Subtitle text ---
		subtitlePaint.setTextSize(scale(20));
		subtitlePaint.setAntiAlias(true);
		subtitlePaint.setColor(getResources().getColor(R.color.white));
		subtitlePaint.setTypeface(orbitron);

		// --- Details text ---
		detailPaint.setTextSize(scale(27));
		detailPaint.setAntiAlias(true);
		detailPaint.setColor(getResources().getColor(R.color.black));
		detailPaint.setTypeface(orbitron);

		// --- Score outline ---
		scoreOutlinePaint.setTextSize(scale(70));
		scoreOutlinePaint.setAntiAlias(true);
		// Drawn with the same text size over the white scorePaint text, this stroke gives the
		// result number a black outline.
		scoreOutlinePaint.setStrokeWidth(scale(3));
		scoreOutlinePaint.setColor(getResources().getColor(R.color.black));
		scoreOutlinePaint.setTypeface(orbitron);
		scoreOutlinePaint.setStyle(Paint.Style.STROKE);
		scoreOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
		scoreOutlinePaint.setStrokeMiter(10f);

		// --- Score main text ---
		scorePaint.setTextSize(scale(70));
		scorePaint.setAntiAlias(true);
		scorePaint.setColor(getResources().getColor(R.color.white));
		scorePaint.setTypeface(orbitron);

		// --- In-game score ---
		countPaint.setTextSize(scale(25));
		countPaint.setAntiAlias(true);
		countPaint.setColor(getResources().getColor(R.color.red));
		countPaint.setTypeface(orbitron);

		// --- Black text ---
		blackLabelPaint.setTextSize(scale(15));
		blackLabelPaint.setAntiAlias(true);
		blackLabelPaint.setColor(getResources().getColor(R.color.black));
		blackLabelPaint.setTypeface(orbitron);

		// Hint text for game
		hintPaint.setTextSize(scale(20));
		hintPaint.setAntiAlias(true);
		hintPaint.setColor(getResources().getColor(R.color.black));
		hintPaint.setTypeface(orbitron);

		// Green color for blocks in Relay mode
		greenPaint.setColor(getResources().getColor(R.color.green));

		// --- Score bar painting ---

		// Bar color based on the proportion of the goal currently reached
		// Loads different colors depending on the percentage of score / mode.extra
		barPaints[0] = new Paint();
		barPaints[0].setColor(getResources().getColor(R.color.bar0));
		barPaints[1] = new Paint();
		barPaints[1].setColor(getResources().getColor(R.color.bar1));
		barPaints[2] = new Paint();
		barPaints[2].setColor(getResources().getColor(R.color.bar2));
		barPaints[3] = new Paint();
		barPaints[3].setColor(getResources().getColor(R.color.bar3));
		barPaints[4] = new Paint();
		barPaints[4].setColor(getResources().getColor(R.color.bar4));
		barPaints[5] = new Paint();
		barPaints[5].setColor(getResources().getColor(R.color.bar5));
		barPaints[6] = new Paint();
		barPaints[6].setColor(getResources().getColor(R.color.bar6));
		barPaints[7] = new Paint();
		barPaints[7].setColor(getResources().getColor(R.color.bar7));
		barPaints[8] = new Paint();
		barPaints[8].setColor(getResources().getColor(R.color.bar8));
		barPaints[9] = new Paint();
		barPaints[9].setColor(getResources().getColor(R.color.bar9));

		// Initialize block colors and selected blocks
		GameConfig.initBlockColors(context);
		GameConfig.loadSelectedBlocks(context);

		// --- Grid lines ---
		gridPaint.setAntiAlias(true);
		gridPaint.setColor(getResources().getColor(R.color.black));

		// --- Load and scale bitmaps ---
		bombBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bomb);
		// Width is one seventh of the screen, and height keeps the image's aspect ratio.
		// Multiplying before dividing limits integer rounding: with a 1080 px screen and a 200×250
		// image, 154 * 250 / 200 gives 192.
		bombBitmap = Bitmap.createScaledBitmap(
			bombBitmap,
			screenWidth / 7,
			screenWidth / 7 * bombBitmap.getHeight() / bombBitmap.getWidth(),
			false
		);

		goBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go);
		goBitmap = Bitmap.createScaledBitmap(
			goBitmap,
			screenWidth / 7,
			screenWidth / 7 * goBitmap.getHeight() / goBitmap.getWidth(),
			false
		);

		// Scaled to three quarters of the screen width with its aspect ratio kept, for example 810
		// px wide on a 1080 px screen.
		getReadyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.getready);
		getReadyBitmap = Bitmap.createScaledBitmap(
			getReadyBitmap,
			screenWidth * 3 / 4,
			screenWidth * 3 / 4 * getReadyBitmap.getHeight() / getReadyBitmap.getWidth(),
			false
		);

		greenSquareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green_square);
		// Stretched to the full width and a quarter of the height, without keeping the source's
		// aspect ratio.
		greenSquareBitmap = Bitmap.createScaledBitmap(
			greenSquareBitmap,
			screenWidth,
			screenHeight / 4,
			false
		);

		// --- Game buttons ---
		shareButton = new TextWidget(
			getResources().getString(R.string.Share),
			orbitron,
			getResources().getColor(R.color.white),
			this
		);
		// These positions match the no-ad layout. submitScore places the buttons again after every
		// round.
		shareButton.x = screenWidth / 2 - shareButton.getWidth() / 2;
		shareButton.y = screenHeight * 0.69f;

		menuButton = new TextWidget(
			new BitmapIcon(
				BitmapFactory.decodeResource(getResources(), R.drawable.menu),
				screenWidth * 0.15f
			),
			this
		);
		// The menu icon ends a quarter of the share width left of the share text, since the share
		// button's left edge is at center − 0.5w. The replay icon starts the same distance right
		// of it, at center + 0.75w.
		menuButton.x = screenWidth / 2 - shareButton.getWidth() * 0.75f - menuButton.getWidth();
		menuButton.y = screenHeight * 0.67f;

		replayButton = new TextWidget(
			new BitmapIcon(
				BitmapFactory.decodeResource(getResources(), R.drawable.replay),
				screenWidth * 0.15f
			),
			this
		);
		replayButton.x = screenWidth / 2 + shareButton.getWidth() * 0.75f;
		replayButton.y = screenHeight * 0.67f;

		// Initialize block grid
		blockGrid = new TileColumnGenerator(
			appContext,
			this,
			PatternGenerator.generateMatrixRandomStep(mode.size, mode.count, mode.rows),
			scale(28)
		);

		// Initialize moving bar (appears only in specific Crazy modes)
		movingBar = new MovingBar(appContext, screenHeight / 4);

		// Initialize screen flash
		pulse = new FlashPulse(appContext);

		// --- Sound setup ---
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		clickSoundId = soundPool.load(activity, R.raw.click, 1);
		gameOverSoundId = soundPool.load(activity, R.raw.gameover, 1);

		// Load all musical notes (used in Melodies)
		noteSoundIds = new int[Melodies.noteResIds.length];
		for (int i = 0; i < Melodies.noteResIds.length; i++) {
			// Each resource is loaded under the same index it has in noteResIds, so melody values
			// can index noteSoundIds directly.
			noteSoundIds[i] = soundPool.load(activity, Melodies.noteResIds[i], 1);
		}

		// Load alternative sound effects
		typewriterSoundId = soundPool.load(activity, R.raw.typewriter, 1);
		typewriterPaperSoundId = soundPool.load(activity, R.raw.typewriter_paper, 1);
		guitarSoundId = soundPool.load(activity, R.raw.guitar, 1);
		guitarOverSoundId = soundPool.load(activity, R.raw.guitar_over, 1);
		waterSoundId = soundPool.load(activity, R.raw.water, 1);

		// --- Vibration setup ---
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// --- Ads setup ---
		setAdVisible(false);

		refreshBoard(false);
	}

	/**
	 * onDraw, Draw all the Object in the Game
	 */
	@Override
	public final void onDrawGame(Canvas canvas) {

		// The menu is drawn by the Android layout, so this state draws nothing on the canvas.
		// super.onDrawGame still runs after every state.
		if (gameState == menuState) {
		}
		// Playing State
		else if (gameState == playingState) {
			// Relay fills the screen from the bottom in proportion to score / mode.extra. For
			// example, with a 1920 px screen, score 25 and extra 50, 1920 * 25 * 100 / 50 / 100 =
			// 960, so the lower half is filled.
			if (mode.kind == 4) {
				canvas.drawColor(getResources().getColor(R.color.white));
				canvas.drawRect (
					0, screenHeight - screenHeight * score * 100 / mode.extra / 100,
					screenWidth, screenHeight,
					barPaints[score * 100 / mode.extra / 10]
				);
			} else {
				canvas.drawColor(getResources().getColor(R.color.green));
			}

			// --- Draw blocks ---
			TileColumnGenerator grid = blockGrid;
			// Every tile of every column is drawn; tiles off screen are drawn too and simply fall
			// outside the canvas.
			for (int col = 0; col < grid.columns.size(); col++) {
				// Draw all tiles in the current column
				for (int row = 0; row < mode.count; row++) {
					grid.columns.get(col)[row].draw(canvas);
				}
			}

			// --- Draw moving bar (if applicable) ---
			// Only in Crazy mode, variant 10
			if (mode.reward == 10 && mode.kind == 5) {
				MovingBar bar = movingBar;
				canvas.drawRect(
					0, bar.offsetY,
					bar.host.screenWidth,
					bar.offsetY + bar.barHeight,
					bar.paint
				);
			}

			// --- Draw grid lines ---
			for (int y = 0; y < screenHeight; y += screenHeight / mode.count) {
				canvas.drawLine(0, y, screenWidth, y, gridPaint);
			}
			for (int x = 0; x < screenWidth; x += screenWidth / mode.count) {
				canvas.drawLine(x, 0, x, screenHeight, gridPaint);
			}

			// --- Draw score display ---
			if (mode.kind == 0) { // Classic mode
				canvas.drawText(
					formatTimeScore(),
					screenWidth * 0.5f - countPaint.measureText(formatTimeScore()) / 2,
					screenHeight * 0.1f,
					countPaint
				);
			} else if (mode.kind == 1) { // Arcade mode
				canvas.drawText(
					score + "",
					screenWidth * 0.5f - countPaint.measureText(score + "") / 2,
					screenHeight * 0.1f,
					countPaint
				);
			} else if (mode.kind == 2) { // Zen mode
				canvas.drawText(
					formatTimeScore(),
					screenWidth * 0.5f - countPaint.measureText(formatTimeScore()) / 2,
					screenHeight * 0.1f,
					countPaint
				);
			} else if (mode.kind == 3) { // Bomb mode
				canvas.drawText(
					score + "",
					screenWidth * 0.5f - countPaint.measureText(score + "") / 2,
					screenHeight * 0.1f,
					countPaint
				);
			} else if (mode.kind == 4) { // Relay mode
				canvas.drawText(
					formatTimeScore(),
					screenWidth * 0.5f - countPaint.measureText(formatTimeScore()) / 2,
					screenHeight * 0.1f,
					countPaint
				);
			} else if (mode.kind == 5) { // Crazy mode
				canvas.drawText(
					score + "",
					screenWidth * 0.5f - countPaint.measureText(score + "") / 2,
					screenHeight * 0.1f,
					countPaint
				);
			}

			// --- Draw instruction text ---
			if (showInstruction) {
				String instruction = "";

				if (mode.kind == 0) {
					instruction = getResources().getString(R.string.classic_instruction);
				} else if (mode.kind == 1 || mode.kind == 5) {
					instruction = getResources().getString(R.string.arcade_instruction);
				} else if (mode.kind == 2) {
					// Only Zen rewards 0–4 have a text; any other reward leaves the instruction
					// empty.
					switch (mode.reward) {
						case 0:
							instruction = getResources().getString(R.string.zen_instruction_20);
							break;
						case 1:
							instruction = getResources().getString(R.string.zen_instruction_40);
							break;
						case 2:
							instruction = getResources().getString(R.string.zen_instruction_extreme);
							break;
						case 3:
							instruction = getResources().getString(R.string.zen_instruction_5x5);
							break;
						case 4:
							instruction = getResources().getString(R.string.zen_instruction_6x6);
							break;
					}
				} else if (mode.kind == 3) {
					instruction = getResources().getString(R.string.bomb_instruction);
				} else if (mode.kind == 4) {
					// Highlights the bottom row, the band where the hint text below is drawn.
					canvas.drawRect(
						0, screenHeight - screenHeight / mode.count,
						screenWidth, screenHeight,
						greenPaint
					);
					instruction = getResources().getString(R.string.relay_instruction);
				}

				// Draw the overlay instruction
				canvas.drawText(
					getResources().getString(R.string.Tap_to_start2),
					screenWidth / 2 - hintPaint.measureText(
						getResources().getString(R.string.Tap_to_start2)
					) / 2,
					screenHeight - screenHeight / mode.count * 0.7f,
					hintPaint
				);

				// Text box layout
				TextPaint textPaint = new TextPaint(blackLabelPaint);
				StaticLayout layout = new StaticLayout(
					instruction,
					textPaint,
					(int) (screenWidth / 1.6),
					Layout.Alignment.ALIGN_CENTER,
					1.2f,
					1.0f,
					false
				);
				canvas.translate(
					screenWidth / 2 - screenWidth / 3.3f,
					screenHeight - screenHeight / mode.count * 0.7f + hintPaint.getTextSize()
				);
				layout.draw(canvas);
				// Translating back by exactly the same amounts restores the canvas origin. Without
				// this step, the get-ready image and anything super.onDrawGame draws would be
				// shifted.
				canvas.translate(
					-(screenWidth / 2 - screenWidth / 3.3f),
					-(screenHeight - screenHeight / mode.count * 0.7f + hintPaint.getTextSize())
				);
				// Centred horizontally, with its top at one third of the screen height.
				canvas.drawBitmap(getReadyBitmap, (screenWidth - getReadyBitmap.getWidth()) / 2, screenHeight / 3, null);

			}
		}
		// Game Over State
		else if (gameState == overState) {
			// Green for a result counted as a win, red for a loss.
			if (lastRoundWon) {
				canvas.drawColor(getResources().getColor(R.color.green));
			} else {
				canvas.drawColor(getResources().getColor(R.color.red));
			}

			// Draw app name
			canvas.drawText(getString(R.string.app_name), screenWidth * 0.025f, screenWidth * 0.05f, labelPaint);

			// Draw mode and level info
			canvas.drawText(
				getResources().getString(modeNames[mode.kind]),
				screenWidth / 2 - titlePaint.measureText(
					getResources().getString(modeNames[mode.kind])
				) / 2,
				screenHeight * (topOffset + 0.05f),
				titlePaint
			);

			canvas.drawText(
				GameConfig.getLevelName(context, mode),
				screenWidth / 2 - detailPaint.measureText(
					GameConfig.getLevelName(context, mode)
				) / 2,
				screenHeight * (topOffset + 0.11f),
				detailPaint
			);

			// --- Draw scores and personal best ---
			if (mode.kind == 0) { // Classic mode
				// The white fill and the black outline are drawn at the same spot. Classic's best
				// score is also stored in milliseconds, so it goes through formatScore.
				canvas.drawText(
					formatTimeScore(),
					screenWidth / 2 - scorePaint.measureText(formatTimeScore()) / 2,
					screenHeight * (topOffset + 0.32f),
					scorePaint
				);
				canvas.drawText(
					formatTimeScore(),
					screenWidth / 2 - scoreOutlinePaint.measureText(formatTimeScore()) / 2,
					screenHeight * (topOffset + 0.32f),
					scoreOutlinePaint
				);
				canvas.drawText(
					getResources().getString(R.string.your_top) + " " + formatScore(bestScores[mode.kind][mode.reward]),
					screenWidth / 2 - subtitlePaint.measureText(
						getResources().getString(R.string.your_top) + " " + formatScore(bestScores[mode.kind][mode.reward])
					) * 0.5f,
					screenHeight * (topOffset + 0.18f),
					subtitlePaint
				);
			} else if (mode.kind == 1) { // Arcade mode
				// The modes other than Classic show a plain count and their stored best without
				// conversion.
				canvas.drawText(
					score + "",
					screenWidth / 2 - scorePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scorePaint
				);
				canvas.drawText(
					score + "",
					screenWidth / 2 - scoreOutlinePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scoreOutlinePaint
				);
				canvas.drawText(
					getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward],
					screenWidth / 2 - subtitlePaint.measureText(
						getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward]
					) * 0.5f,
					screenHeight * (topOffset + 0.18f),
					subtitlePaint
				);
			} else if (mode.kind == 2) { // Zen mode
				canvas.drawText(
					score + "",
					screenWidth / 2 - scorePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scorePaint
				);

				canvas.drawText(
					score + "",
					screenWidth / 2 - scoreOutlinePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scoreOutlinePaint
				);
				canvas.drawText(
					getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward],
					screenWidth / 2 - subtitlePaint.measureText(
						getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward]
					) * 0.5f,
					screenHeight * (topOffset + 0.18f),
					subtitlePaint
				);

			} else if (mode.kind == 3) { // Bomb mode
				canvas.drawText(
					score + "",
					screenWidth / 2 - scorePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scorePaint
				);
				canvas.drawText(
					score + "",
					screenWidth / 2 - scoreOutlinePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scoreOutlinePaint
				);
				canvas.drawText(
					getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward],
					screenWidth / 2 - subtitlePaint.measureText(
						getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward]
					) * 0.5f,
					screenHeight * (topOffset + 0.18f),
					subtitlePaint
				);
			} else if (mode.kind == 4) { // Relay mode
				// Shows score, which Relay resets to 0 each time it reaches mode.extra; the
				// leaderboard entry uses relayCount.
				canvas.drawText(
					score + "",
					screenWidth / 2 - scorePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scorePaint
				);
				canvas.drawText(
					score + "",
					screenWidth / 2 - scoreOutlinePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scoreOutlinePaint
				);
				canvas.drawText(
					getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward],
					screenWidth / 2 - subtitlePaint.measureText(
						getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward]
					) * 0.5f,
					screenHeight * (topOffset + 0.18f),
					subtitlePaint
				);
			} else if (mode.kind == 5) { // Crazy mode
				canvas.drawText(
					score + "",
					screenWidth / 2 - scorePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scorePaint
				);
				canvas.drawText(
					score + "",
					screenWidth / 2 - scoreOutlinePaint.measureText(score + "") / 2,
					screenHeight * (topOffset + 0.32f),
					scoreOutlinePaint
				);
				canvas.drawText(
					getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward],
					screenWidth / 2 - subtitlePaint.measureText(
						getResources().getString(R.string.your_top) + " " + bestScores[mode.kind][mode.reward]
					) * 0.5f,
					screenHeight * (topOffset + 0.18f),
					subtitlePaint
				);
			}

			// --- Draw buttons ---
			shareButton.draw(canvas);
			menuButton.draw(canvas);
			replayButton.draw(canvas);

			// Turns the Crazy flash off while the result screen is shown.
			pulse.active = false;
		}
		super.onDrawGame(canvas);
	}

	/**
	 * Action in the TouchEvent
	 */

	@Override
	public final synchronized void onTouch(MotionEvent event) {
		// The menu has its own Android buttons, so touches on the game surface are ignored there.
		if (gameState == menuState) {
		} else if (gameState == overState) {
			// On press, each result button under the finger is darkened. On release, all filters
			// are cleared first, then whichever button is under the finger acts.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (menuButton.hitTest(event)) {
					menuButton.applyColorFilter(getResources().getColor(R.color.black));
				}
				if (shareButton.hitTest(event)) {
					shareButton.applyColorFilter(getResources().getColor(R.color.black));
				}
				if (replayButton.hitTest(event)) {
					replayButton.applyColorFilter(getResources().getColor(R.color.black));
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {

				menuButton.clearColorFilter();
				shareButton.clearColorFilter();
				replayButton.clearColorFilter();

				// Returns to the menu without starting a round; confetti stops and ads are hidden.
				if (menuButton.hitTest(event)) {
					setConfettiActive(false);
					gameState = menuState;
					menuLayout.setVisibility(View.VISIBLE);
					setAdVisible(false);


					refreshBoard(false);
					playSound(0);
					vibrate(1);
				}
				if (shareButton.hitTest(event)) {

					ImageSharer sharer = new ImageSharer();
					Bitmap screen = Bitmap.createBitmap(
						screenWidth, screenHeight, Bitmap.Config.ARGB_8888
					);
					Canvas renderCanvas = new Canvas();

					renderCanvas.setBitmap(screen);

					// Render the playing board into the bitmap
					int state = gameState;
					gameState = playingState;
					onDrawGame(renderCanvas);
					gameState = state;

					Uri path = ImageSharer.saveBitmap(screen, "screenshot.jpg", this);

					System.out.println("Sharing");

					// If saving fails, no share sheet opens, but the click sound and vibration
					// still play.
					if (path != null) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						shareIntent.putExtra(Intent.EXTRA_STREAM, path);
						startActivity(Intent.createChooser(shareIntent, "share"));
						System.out.println("shared");
					}
					playSound(0);
					vibrate(1);
				}
				// Starts the same level again at once, without going back to the menu.
				if (replayButton.hitTest(event)) {
					setConfettiActive(false);
					startRound();
					playSound(0);
					vibrate(1);
				}
			}
		} else if (gameState == playingState) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (showInstruction) {
					showInstruction = false;
					// The clock starts with the first tap, not when the round was set up.
					lastClassicTick = SystemClock.elapsedRealtime();
				}
				// Columns are scanned from index 0 upward, and the scan stops after the first
				// column that holds any black tile, touched or not. Only that column and the ones
				// below it can take a tap.
				boolean foundBlackRow = false;
				for (int col = 0; col < blockGrid.columns.size(); col++) {
					for (int row = 0; row < mode.count; row++) {
						if (blockGrid.columns.get(col)[row].state == Tile.KIND_BLACK) {
							foundBlackRow = true;
						}
						if (blockGrid.columns.get(col)[row].isTouched(event)) {
							// User Hits a Black Tile
							if (blockGrid.columns.get(col)[row].state == Tile.KIND_BLACK) {

								// The note is played before noteIndex advances, so the first tap
								// of a round plays the melody's first note.
								blockGrid.columns.get(col)[row].markTapped();
								playSound(1);
								vibrate(vibrationLevel);

								noteIndex++;
								if (noteIndex >= Melodies.melodies[melodyIndex].length) {
									noteIndex = 0;
								}
								if (mode.kind == 0) { // Classic mode
									blockGrid.shiftUp();
									// Classic is won when the tapped black tile sits in the last
									// column of the list. startRound turns off pattern looping for
									// Classic, so the pattern has an end.
									if (col == blockGrid.columns.size() - 1) {
										roundOver = true;
										lastRoundWon = true;
									}
								} else if (mode.kind == 1) { // Arcade mode
									score++;

								} else if (mode.kind == 2) { // Zen mode
									score++;
									blockGrid.shiftUp();
								} else if (mode.kind == 3) { // Bomb mode
									score++;

								} else if (mode.kind == 4) { // Relay mode
									// Every mode.extra correct taps refill the timer to mode.goal
									// and restart score. For example, with extra 50, the 50th tap
									// sets timeScore back to goal and score to 0, while relayCount
									// keeps counting.
									relayCount++;
									score++;
									if (score >= mode.extra) {
										timeScore = mode.goal;
										score = 0;
									}
									blockGrid.shiftUp();
								} else if (mode.kind == 5) { // Crazy modes
									score++;

								}

							}
							// User Hits a White Tile
							else if (blockGrid.columns.get(col)[row].state == Tile.KIND_WHITE) {
								blockGrid.columns.get(col)[row].markWrong(); // mark as wrong tap
								roundOver = true; // end round
								// A wrong tap ends the round in every mode, but only Classic, Zen
								// and Relay treat it as a loss; the others keep the result so
								// submitScore sends their count.
								if (mode.kind == 0 || mode.kind == 2 || mode.kind == 4) {
									lastRoundWon = false; // mark as lost
								} else {
									lastRoundWon = true; // win in other modes
								}

								playSound(2); // play game over sound
							}

							// User Hits a Bomb Tile (mode 3 only)
							else if (blockGrid.columns.get(col)[row].state == Tile.KIND_BOMB && mode.kind == 3) {
								blockGrid.columns.get(col)[row].markWrong(); // mark bomb tile as hit
								roundOver = true;                         // end round
								lastRoundWon = true;                      // mark as win

								playSound(2);                             // play game over sound
							}
						}
					}
					if (foundBlackRow) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Most of the game logic is here
	 * onUpdate Play The Background Logic
	 */

	@Override
	public final synchronized void onUpdate() {
		// Runs once per frame of the game loop. Timers and speed only run after the first tap and
		// before the round ends, while tile motion and column upkeep run on every playing frame.
		super.onUpdate();

		if (gameState == menuState) {
		} else if (gameState == playingState) {
			// Logic depending on game mode + round states
			if (!showInstruction && !roundOver) {
				// Classic
				if (mode.kind == 0) { // if classic mode
					// Adds the milliseconds since the last stamp and restamps. A frame that comes
					// 1 ms or less after the stamp is skipped, and its time is counted on the next
					// frame.
					now = SystemClock.elapsedRealtime();
					if (now - lastClassicTick > 1) {
						timeScore += (now - lastClassicTick);
						lastClassicTick = SystemClock.elapsedRealtime();
					}
				}
				// Arcade
				else if (mode.kind == 1) { // if arcade mode
					now = SystemClock.elapsedRealtime();
					// For example, with speed 300 and mode.speed 20, a shift happens after more
					// than 700 ms, sets offset to 300 / 50 = 6, then raises speed to 320. The
					// limit is checked before adding, so speed can pass 8000 by one step.
					if (now - lastSpeedTick > 1000 - speed) {
						lastSpeedTick = SystemClock.elapsedRealtime();
						blockGrid.offset = speed / 50;
						blockGrid.shiftUp();
						if (speed < 8000) {
							speed += mode.speed;
						}
					}
				}
				// Timed
				else if (mode.kind == 2) { // if timed (Zen) mode
					now = SystemClock.elapsedRealtime();
					// Counts down. For example, timeScore 30000 with 16 ms elapsed becomes 29984.
					// When the elapsed time is at least what remains, the timer is clamped to 0
					// and the round ends as a win.
					if (now - lastClassicTick > 3) { // if time difference exceeds 3 ms
						if (timeScore - (now - lastClassicTick) <= 0) { // time ran out: round ends
							roundOver = true;
							lastRoundWon = true;
							timeScore = 0;
						} else {
							timeScore -= (now - lastClassicTick); // update time score
						}
						lastClassicTick = SystemClock.elapsedRealtime();
					}
				}

				else if (mode.kind == 3) { // if bomb mode
					now = SystemClock.elapsedRealtime();
					if (now - lastSpeedTick > 1000 - speed) {
						lastSpeedTick = SystemClock.elapsedRealtime();
						blockGrid.offset = speed / 50;
						blockGrid.shiftUp();
						if (speed < 8000) {
							speed += mode.speed;
						}
					}
				}
				// relay
				else if (mode.kind == 4) { // if relay mode
					now = SystemClock.elapsedRealtime();
					// Same countdown as Zen, but onTouch refills timeScore to mode.goal every
					// mode.extra taps.
					if (now - lastClassicTick > 3) {
						if (timeScore - (now - lastClassicTick) <= 0) {
							roundOver = true;
							lastRoundWon = true;
							timeScore = 0;
						} else {
							timeScore -= (now - lastClassicTick);
						}
						lastClassicTick = SystemClock.elapsedRealtime();
					}
				} else if (mode.kind == 5) { // if crazy mode
					now = SystemClock.elapsedRealtime();
					// All Crazy variants shift on the same speed timer. The extra effects below
					// run once per shift, not once per frame.
					if (now - lastSpeedTick > 1000 - speed) {
						lastSpeedTick = SystemClock.elapsedRealtime();
						blockGrid.offset = speed / 50;
						blockGrid.shiftUp();

						// dynamic speed changes in crazy mode
						if (mode.reward == 7) { // dynamic speed change
							// Every 20 shifts, a new speed is drawn. Higher scores open more rows
							// of levelTable: below 100 only rows 0–1, then one more row per
							// hundred, up to rows 0–5 from 400 on. A random value among the first
							// five of that row becomes the new speed.
							crazyCounter++;
							if (crazyCounter >= 20) {
								int thresholdIndex;
								if (score < 100) {
									thresholdIndex = random.nextInt(2);
								} else if (score >= 100 && score < 200) {
									thresholdIndex = random.nextInt(3);
								} else if (score >= 200 && score < 300) {
									thresholdIndex = random.nextInt(4);
								} else if (score >= 300 && score < 400) {
									thresholdIndex = random.nextInt(5);
								} else {
									thresholdIndex = random.nextInt(6);
								}
								speed = levelTable.rows.get(thresholdIndex).values.get(random.nextInt(5));
								crazyCounter = 0;
							}
						} else {
							if (mode.reward == 8) { // flash screen mode

								// The flash alternates between an active spell of y ms and an idle
								// spell of vy ms. Because this runs only on shifts, durations are
								// taken from timestamps rather than counted in calls. x holds the
								// last stamp, and 0 means no stamp yet, so the first delta is 0.
								FlashPulse flash = pulse;
								long currentTime = now;

								if (flash.x == 0) {
									flash.x = currentTime;
								}

								if (flash.active) {
									// accumulate active flash duration
									flash.time += currentTime - flash.x;

									// if flash duration exceeded
									if (flash.time >= flash.y) {
										flash.active = false;
										// The next active spell lasts 200–699 ms and the next idle
										// spell 5000–8999 ms; time restarts from 0.
										flash.y = 200 + flash.random.nextInt(500);
										if (flash.y > 700) {
											flash.y = 700;
										}
										flash.vy = 5000 + flash.random.nextInt(4000);
										flash.time = 0;
									}
								} else {
									// accumulate idle time
									flash.vx += currentTime - flash.x;

									if (flash.vx >= flash.vy) {
										flash.active = true;
										flash.vx = 0;
									}
								}

								flash.x = currentTime;
							} else if (mode.reward == 10) {
								// While rising is true, offsetY grows and velocity gains
								// fallAccel; otherwise offsetY shrinks and velocity gains
								// riseAccel. Each turn resets velocity to 0, so the bar eases out
								// of every turn.
								MovingBar bar = movingBar;

								if (bar.rising) {
									bar.offsetY += bar.velocity;
									bar.velocity += bar.fallAccel;
								} else {
									bar.offsetY -= bar.velocity;
									bar.velocity += bar.riseAccel;
								}

								// On turning, a new peak is drawn at 50–89% of the screen height
								// and a new turning point between 100 − barHeight and 19% of the
								// height further on. Both accelerations get a random increase of
								// up to 1.
								if (bar.offsetY < bar.resetOffset && !bar.rising) {
									bar.rising = true;
									bar.velocity = 0;

									bar.peakOffset = (bar.random.nextInt(40) + 50) / 100f * bar.host.screenHeight;
									bar.resetOffset = -bar.barHeight + 100 + bar.random.nextInt(20) / 100f * bar.host.screenHeight;

									bar.riseAccel = 0.6f + bar.random.nextFloat();
									bar.fallAccel = 0.3f + bar.random.nextFloat();
								}

								if (bar.offsetY > bar.peakOffset && bar.rising) {
									bar.rising = false;
									bar.velocity = 0;
								}
							}

							// Variants other than reward 7 speed up by mode.speed per shift until
							// speed reaches 7000; reward 7 takes its speed from levelTable
							// instead.
							if (speed < 7000) {
								speed += mode.speed;
							}
						}

					}
				}
				// a black tile in the first column has left the screen → round lost
				for (int row = 0; row < mode.count; row++) {
					if (blockGrid.columns.get(0)[row].state == Tile.KIND_BLACK &&
						blockGrid.getFirstTop() > screenHeight
					) {
						roundOver = true;
						lastRoundWon = false;
						blockGrid.shiftDown();
						blockGrid.shiftDown();
						blockGrid.columns.get(0)[row].markWrong(); // mark the missed tile
						playSound(2);
					}
				}
			}

			// Runs even after the round has ended, so tiles keep animating during the stuckLimit
			// wait. An exception in one frame is printed and the loop goes on.
			TileColumnGenerator grid = blockGrid;
			try {
				for (int col = 0; col < grid.columns.size(); col++) {
					for (int row = 0; row < mode.count; row++) {
						grid.columns.get(col)[row].update(); // update each block
					}
				}

				// With a 1920 px screen and 4 columns the row height is 480, so a new column
				// spawns once the last column's target is below −480.
				if (grid.getLastTarget() > -(grid.view.screenHeight / mode.count)) {
					grid.spawnColumn(); // spawn a new column if condition met
				}

				// Column 0 is dropped once its top is a full row height past the bottom edge.
				if (grid.getFirstTop() > grid.view.screenHeight + grid.view.screenHeight / mode.count) {
					grid.columns.remove(0); // remove the first column if it's completely off screen
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// stuckFrames resets whenever the round is live. submitScore switches to overState, so
			// this branch stops running and submitScore is called once per round.
			if (roundOver) {
				stuckFrames++;
			} else {
				stuckFrames = 0;
			}
			if (stuckFrames > stuckLimit) {
				submitScore();
			}
		}

	}

	/**
	 * Runs at the end of a round. It sends a leaderboard entry for a win, reloads the level's best
	 * score, decides on ads, lays out the result screen, resets the moving bar and shows the
	 * result. The lock is the same one onUpdate already holds, and Java locks can be re-entered.
	 */
	private void submitScore() {
		synchronized (this) {
			if (lastRoundWon) {

				if (mode.kind == 0) {
					// Classic sends its time in milliseconds with false, and the other modes send
					// a count with true. Each uses the same "kind-reward" key that is read back
					// below.
					submitLeaderboard(
						timeScore, false,
						getResources().getString(R.string.Classic_leaderboard_id),
						mode.kind + "-" + mode.reward
					);
				} else if (mode.kind == 1) {
					submitLeaderboard(
						score, true,
						getResources().getString(R.string.Arcade_leaderboard_id),
						mode.kind + "-" + mode.reward
					);
				} else if (mode.kind == 2) {
					submitLeaderboard(
						score, true,
						getResources().getString(R.string.Zen_leaderboard_id),
						mode.kind + "-" + mode.reward
					);
				} else if (mode.kind == 3) {
					submitLeaderboard(
						score, true,
						getResources().getString(R.string.Bomb_leaderboard_id),
						mode.kind + "-" + mode.reward
					);
				} else if (mode.kind == 4) {
					submitLeaderboard(
						relayCount, true,
						getResources().getString(R.string.Relay_leaderboard_id),
						mode.kind + "-" + mode.reward
					);
				} else if (mode.kind == 5) {
					submitLeaderboard(
						score, true,
						getResources().getString(R.string.Crazy_leaderboard_id),
						mode.kind + "-" + mode.reward
					);
				}
			}
			ScoreStore scoreStore = new ScoreStore(appContext); // use appContext for score
			// Reads the stored best for the level just played, so the result screen shows the
			// value under the same key.
			bestScores[mode.kind][mode.reward] = scoreStore.getBest(mode.kind + "-" + mode.reward);
			refreshBoard(false);
			// popupCounter, interstitialCounter and roundCount are kept by GameBase. An
			// interstitial is requested only if one exists and Config.interstitialDelayMs has
			// passed since the stored LAST_AD_TIME. Otherwise a banner shows on every third round
			// once interstitialCounter is above 2 or roundCount above 5; for example, round 6
			// gives 6 % 3 == 0.
			if ((popupCounter > 1)
				&& interstitialCounter > 5
			) {
				popupCounter = 0;
				adShown = false;
				if (interstitialAd != null && System.currentTimeMillis() - prefs.getLong(LibKeys.LAST_AD_TIME) > Config.interstitialDelayMs) {
					runOnUiThread(new LoadAdRunnable(this));
				}
				setAdVisible(adShown);
			} else if ((interstitialCounter > 2 || roundCount > 5) && roundCount % 3 == 0) {
				adShown = true;
				setAdVisible(adShown);
			} else {
				adShown = false;

				setAdVisible(adShown);
			}
			// A banner moves the result screen up. Share lands at 0.39 + spacing: 0.52 of the
			// height on screens of 1200 px or more, 0.43 on smaller ones, and 0.69 with no ad, the
			// same as onInit.
			if (adShown) {
				if (screenHeight >= 1200) {
					topOffset = 0.1f;
					spacing = 0.13f;
				} else {
					topOffset = 0.08f;
					spacing = 0.04f;
				}
			} else {
				topOffset = 0.23f;
				spacing = 0.3f;
			}
			shareButton.x = screenWidth / 2 - shareButton.getWidth() / 2;
			shareButton.y = screenHeight * (0.39f + spacing);
			menuButton.x = screenWidth / 2 - shareButton.getWidth() * 0.75f - menuButton.getWidth();
			// The menu and replay icons sit 2% of the height above the share text, at the
			// horizontal gaps set in onInit.
			menuButton.y = shareButton.y - screenHeight * 0.02f;
			replayButton.x = screenWidth / 2 + shareButton.getWidth() * 0.75f;
			replayButton.y = menuButton.y;

			MovingBar bar = movingBar;

			try {
				// Puts the bar back at its start and gives it a random block colour, or block10 if
				// no colours were loaded.
				bar.velocity = 0f;
				bar.offsetY = 0f;
				bar.rising = true;
				if (GameConfig.blockColors != null && GameConfig.blockColors.size() > 0) {
					int randomColor = GameConfig.blockColors.get(bar.random.nextInt(GameConfig.blockColors.size())).color;
					bar.paint.setColor(randomColor);
				}else{
					bar.paint.setColor(bar.host.getResources().getColor(R.color.block10));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Confetti plays on every result screen, won or lost.
			setConfettiActive(true);
			gameState = overState;
		}
	}

	/**
	 * Converts milliseconds to seconds with double division, for example 12345 gives "12.345"
	 * followed by the suffix.
	 */
	private String formatTimeScore() {
		return ((timeScore / 1000.0) + getResources().getString(R.string.score_suffix));
	}

	/**
	 * Same conversion as formatTimeScore, for a stored value.
	 */
	private String formatScore(int value) {
		return ((value / 1000.0) + getResources().getString(R.string.score_suffix));
	}

	/**
	 * Event 0 is a button click, 1 a correct tap and 2 the end of a round. Sounds are chosen by
	 * soundSetting; the piano tap plays the melody note at noteIndex.
	 */
	private void playSound(int eventType) {
		if (eventType == 0 && clickSoundId != 0 && !muted) {
			soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
		} else if (eventType == 1) {
			if (soundSetting == 1) { // piano
				if (noteSoundIds[Melodies.melodies[melodyIndex][noteIndex]] != 0 && !muted) {
					soundPool.play(
						noteSoundIds[Melodies.melodies[melodyIndex][noteIndex]],
						1, 1, 0, 0, 1
					);
				}
			} else if (soundSetting == 2) { // guitar
				soundPool.play(guitarSoundId, 1, 1, 0, 0, 1);
			} else if (soundSetting == 3) { // typewriter
				soundPool.play(typewriterSoundId, 1, 1, 0, 0, 1);
			} else if (soundSetting == 4) { // water
				soundPool.play(waterSoundId, 1, 1, 0, 0, 1);
			}
		} else if (eventType == 2 && gameOverSoundId != 0 && !muted) {
			if (soundSetting == 1) { // piano
				soundPool.play(gameOverSoundId, 1, 1, 0, 0, 1);
			} else if (soundSetting == 2) { // guitar
				soundPool.play(guitarOverSoundId, 1, 1, 0, 0, 1);
			} else if (soundSetting == 3) { // typewriter
				soundPool.play(typewriterPaperSoundId, 1, 1, 0, 0, 1);
			} else if (soundSetting == 4) { // water
				// The water setting reuses the standard game-over sound.
				soundPool.play(gameOverSoundId, 1, 1, 0, 0, 1);
			}
		}
	}

	/**
	 * Called from touch handlers and from submitScore within onUpdate. runOnUiThread runs the
	 * toggle at once on the UI thread, or posts it there from any other thread.
	 */
	private void setConfettiActive(boolean on) {
	 	runOnUiThread(new EmitterToggleRunnable(this, on));
	}

	/**
	 * Fetches the vibrator again if onInit has not set it. Levels 1–4 vibrate for 15, 40, 100 and
	 * 150 ms; any other level does nothing.
	 */
	final void vibrate(int intensity) {
		if (vibrator == null) {
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}

		switch (intensity) {
			case 1:
				vibrator.vibrate(15);
				break;
			case 2:
				vibrator.vibrate(40);
				break;
			case 3:
				vibrator.vibrate(100);
				break;
			case 4:
				vibrator.vibrate(150);
				break;
		}
	}

	@Override
	public final synchronized void onBackPressed() {
		// Leaving a round in progress returns to the menu without submitScore, so nothing is
		// recorded.
		if (gameState == playingState) {
			gameState = menuState;
			menuLayout.setVisibility(View.VISIBLE);
			setConfettiActive(false);
			setAdVisible(false);
			refreshBoard(false);
		} else if (gameState == menuState) {
			// From the menu, the game loop is stopped and its thread has ended before the process
			// exits, so the loop never runs against a torn-down activity.
			running = false;
			try {
				waitForGameThread();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameThread = null;
			System.exit(0);
			activity.finish();
		} else if (gameState == overState) {
			// From the result screen, back behaves like the menu button, without its sound and
			// vibration.
			gameState = menuState;
			setConfettiActive(false);
			menuLayout.setVisibility(View.VISIBLE);
			setAdVisible(false);
			refreshBoard(false);
		}
	}

	/**
	 * startRound sets up the Game from the beginning
	 */
	public final void startRound() {
		touchY = 0;
		touchX = 0;
		showInstruction = true;
		roundOver = false;
		stuckFrames = 0;
		roundCount++;
		noteIndex = 0;
		lastClassicTick = SystemClock.elapsedRealtime();
		// A random melody per round; noteIndex was reset above so it starts from its first note.
		melodyIndex = (int) (Math.random() * Melodies.melodies.length);

		if (mode.kind == 0) {
			// Classic turns off pattern looping, so its pattern runs out, which is what makes the
			// last-column win possible. Every other mode loops its pattern.
			blockGrid.loopPattern = false;
			timeScore = 0;
			blockGrid.pattern = PatternGenerator.generateMatrixRandomStep(mode.size, mode.count, mode.rows);
		} else if (mode.kind == 1) {
			blockGrid.loopPattern = true;
			score = 0;
			// Timed shifting starts from mode.width. The initial offset is speed / 10, for example
			// width 200 gives offset 20, while onUpdate later sets offset to speed / 50.
			speed = mode.width;
			blockGrid.offset = speed / 10;
			blockGrid.pattern = PatternGenerator.generateMatrixRandomStep(mode.size, mode.count, mode.rows);
		} else if (mode.kind == 2) {
			blockGrid.loopPattern = true;
			timeScore = mode.goal;
			score = 0;
			lastSpeedTick = SystemClock.elapsedRealtime();
			blockGrid.pattern = PatternGenerator.generateMatrixRandomStep(mode.size, mode.count, mode.rows);
		} else if (mode.kind == 3) {
			blockGrid.loopPattern = true;
			score = 0;
			speed = mode.width;
			blockGrid.offset = speed / 10;
			blockGrid.pattern = PatternGenerator.generateMatrixMod5(mode.size, mode.count);
		} else if (mode.kind == 4) {
			blockGrid.loopPattern = true;
			timeScore = mode.goal;
			score = 0;
			relayCount = 0;
			lastSpeedTick = SystemClock.elapsedRealtime();
			blockGrid.pattern = PatternGenerator.generateMatrixRandomStep(mode.size, mode.count, mode.rows);
		} else if (mode.kind == 5) {
			blockGrid.loopPattern = true;
			score = 0;
			speed = mode.width;
			blockGrid.offset = speed / 10;
			// Crazy reward 5 uses the mod-4 pattern, reward 6 the mod-3 pattern and reward 9 the
			// relay pattern; all other rewards use the random-step pattern.
			if (mode.reward == 5) {
				blockGrid.pattern = PatternGenerator.generateMatrixMod4(mode.size, mode.count, mode.rows);
			} else if (mode.reward == 6) {
				blockGrid.pattern = PatternGenerator.generateMatrixMod3(mode.size, mode.count, mode.rows);
			} else if (mode.reward == 7 || mode.reward == 8 || mode.reward == 10) {
				blockGrid.pattern = PatternGenerator.generateMatrixRandomStep(mode.size, mode.count, mode.rows);
			} else if (mode.reward == 9) {
				blockGrid.pattern = PatternGenerator.generateRelayMatrix(mode.size, mode.count, mode.rows);
			} else {
				blockGrid.pattern = PatternGenerator.generateMatrixRandomStep(mode.size, mode.count, mode.rows);
			}
		}

		// Reset and spawn starting columns
		blockGrid.patternIndex = 0;
		blockGrid.pendingStart = false;
		blockGrid.columns.clear(); // Remove existing columns
		blockGrid.spawnColumn();
		blockGrid.spawnColumn();
		blockGrid.spawnColumn();
		blockGrid.spawnColumn();

		// Every tile is moved down by mode.count − 1 row heights, for example 3 * 480 = 1440 px
		// with 4 columns on a 1920 px screen.
		int offset = mode.count - 1;
		// Adjust Y positions of all tiles
		for (int col = 0; col < blockGrid.columns.size(); col++) {
			for (int row = 0; row < mode.count; row++) {
				blockGrid.columns.get(col)[row].setY(
					blockGrid.columns.get(col)[row].positionY + blockGrid.view.screenHeight / mode.count * offset
				);
			}
		}

		gameState = playingState;
		// refreshBoard gets true for the playing state; the menu and result paths pass false.
		refreshBoard(true);
		setAdVisible(false);
	}

	/**
	 * Rate this App, Go to URL page of the app in google play
	 */

	public final void rateApp() {
		Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
		Intent rateIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			startActivity(rateIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, getResources().getString(R.string.unable_to_reach_market), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Orientation is locked to portrait, since every layout in this class is based on the
		// screen width and height.
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		context = MainGame.this;

		prefs = new Prefs(context);

		// Defaults to 1, the piano, until the setting has been stored.
		soundSetting = prefs.getInt(GameConfig.soundStateKey, 1);

		menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
		menuLayout.setVisibility(View.VISIBLE);

		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);

		//for side in
		Animation slideInLeft = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		//for side out
		Animation slideOutRight = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
		//for side in
		Animation slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		//for side out
		Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		//for side in
		Animation slideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		//for side out
		Animation slideOutBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
		//for side in
		Animation slideInTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
		//for side out
		Animation slideOutTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);

		// Each switcher holds one mode's level panel. The show and hide methods flip them with
		// showNext, which plays the in and out animations set below.
		classicSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcherClassic);
		arcadeSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcherArcade);
		zenSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcherZen);
		bombSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcherBom);
		relaySwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcherRelay);
		crazySwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcherCrazy);

		classicSwitcher.setInAnimation(slideInLeft);
		classicSwitcher.setOutAnimation(slideOutRight);

		arcadeSwitcher.setInAnimation(slideInTop);
		arcadeSwitcher.setOutAnimation(slideOutBottom);

		zenSwitcher.setInAnimation(slideInBottom);
		zenSwitcher.setOutAnimation(slideOutTop);

		bombSwitcher.setInAnimation(slideInRight);
		bombSwitcher.setOutAnimation(slideOutLeft);

		relaySwitcher.setInAnimation(slideInLeft);
		relaySwitcher.setOutAnimation(slideOutRight);

		crazySwitcher.setInAnimation(slideInTop);
		crazySwitcher.setOutAnimation(slideOutBottom);

		// Each listener gets this activity so it can call back into it; the level buttons'
		// listeners lead to starting the chosen level.
		optionShuffleButton = (Button) findViewById(R.id.optionShuffer);
		optionShuffleButton.setOnClickListener(new OptionShuffleClickListener(this));

		optionRateButton = (Button) findViewById(R.id.optionRate);
		optionRateButton.setOnClickListener(new OptionRateClickListener(this));

		optionSettingButton = (Button) findViewById(R.id.optionSetting);
		optionSettingButton.setOnClickListener(new OptionSettingClickListener(this));

		optionMoreGameButton = (Button) findViewById(R.id.optionMoreGame);
		optionMoreGameButton.setOnClickListener(new OptionMoreGameClickListener(this));

		modeClassicButton = (Button) findViewById(R.id.btnModeClassic);
		modeClassicButton.setOnClickListener(new ClassicModeClickListener(this));

		modeArcadeButton = (Button) findViewById(R.id.btnModeArcade);
		modeArcadeButton.setOnClickListener(new ArcadeModeClickListener(this));

		modeZenButton = (Button) findViewById(R.id.btnModeZen);
		modeZenButton.setOnClickListener(new ZenModeClickListener(this));

		modeBombButton = (Button) findViewById(R.id.btnModeBom);
		modeBombButton.setOnClickListener(new BombModeClickListener(this));

		modeRelayButton = (Button) findViewById(R.id.btnModeRelay);
		modeRelayButton.setOnClickListener(new RelayModeClickListener(this));

		modeCrazyButton = (Button) findViewById(R.id.btnModeCrazy);
		modeCrazyButton.setOnClickListener(new CrazyModeClickListener(this));

		classicEasyButton = (Button) findViewById(R.id.buttonClassicEasy);
		classicEasyButton.setOnClickListener(new SelectTier1Listener(this));

		classicMediumButton = (Button) findViewById(R.id.buttonClassicMedium);
		classicMediumButton.setOnClickListener(new SelectTier2Listener(this));

		classicHardButton = (Button) findViewById(R.id.buttonClassicHard);
		classicHardButton.setOnClickListener(new SelectTier3Listener(this));

		classicEasy5Button = (Button) findViewById(R.id.buttonClassicEasy5);
		classicEasy5Button.setOnClickListener(new SelectTier4Listener(this));

		classicMedium5Button = (Button) findViewById(R.id.buttonClassicMedium5);
		classicMedium5Button.setOnClickListener(new SelectTier5Listener(this));

		classicHard5Button = (Button) findViewById(R.id.buttonClassicHard5);
		classicHard5Button.setOnClickListener(new SelectTier6Listener(this));

		classicProButton = (Button) findViewById(R.id.buttonClassicPro);
		classicProButton.setOnClickListener(new SelectTier7Listener(this));

		classicMaxButton = (Button) findViewById(R.id.buttonClassicMax);
		classicMaxButton.setOnClickListener(new SelectTier8Listener(this));

		arcadeNormalButton = (Button) findViewById(R.id.buttonArcadeNormal);
		arcadeNormalButton.setOnClickListener(new SelectTimed2Listener(this));

		arcadeFasterButton = (Button) findViewById(R.id.buttonArcadeFaster);
		arcadeFasterButton.setOnClickListener(new SelectTimed3Listener(this));

		arcadeSuperFastButton = (Button) findViewById(R.id.buttonArcadeSuperFast);
		arcadeSuperFastButton.setOnClickListener(new SelectTimed4Listener(this));

		arcade5x5Button = (Button) findViewById(R.id.buttonArcade5x5);
		arcade5x5Button.setOnClickListener(new SelectTimed5Listener(this));

		arcadePro5x5Button = (Button) findViewById(R.id.buttonArcadePro5x5);
		arcadePro5x5Button.setOnClickListener(new Timed6ClickListener(this));

		arcadeUltimate6x6Button = (Button) findViewById(R.id.buttonArcadeUltimate6x6);
		arcadeUltimate6x6Button.setOnClickListener(new Timed7ClickListener(this));

		zen30Button = (Button) findViewById(R.id.buttonZen30);
		zen30Button.setOnClickListener(new Endless1ClickListener(this));

		zen60Button = (Button) findViewById(R.id.buttonZen60);
		zen60Button.setOnClickListener(new Endless2ClickListener(this));

		zenExtremeButton = (Button) findViewById(R.id.buttonZenExtreme);
		zenExtremeButton.setOnClickListener(new Endless3ClickListener(this));

		zen5x5Button = (Button) findViewById(R.id.buttonZen5x5);
		zen5x5Button.setOnClickListener(new Endless4ClickListener(this));

		zen6x6Button = (Button) findViewById(R.id.buttonZen6x6);
		zen6x6Button.setOnClickListener(new Endless5ClickListener(this));
		bombEasyButton = (Button) findViewById(R.id.buttonBomEasy);
		bombEasyButton.setOnClickListener(new Speed1ClickListener(this));

		bombMediumButton = (Button) findViewById(R.id.buttonBomMedium);
		bombMediumButton.setOnClickListener(new Speed2ClickListener(this));

		bombProButton = (Button) findViewById(R.id.buttonBomPro);
		bombProButton.setOnClickListener(new Speed3ClickListener(this));

		bomb5x5Button = (Button) findViewById(R.id.buttonBom5x5);
		bomb5x5Button.setOnClickListener(new Speed4ClickListener(this));

		bomb6x6Button = (Button) findViewById(R.id.buttonBom6x6);
		bomb6x6Button.setOnClickListener(new Speed5ClickListener(this));

		relay10Button = (Button) findViewById(R.id.buttonRelay10);
		relay10Button.setOnClickListener(new Bonus1ClickListener(this));

		relay15Button = (Button) findViewById(R.id.buttonRelay15);
		relay15Button.setOnClickListener(new Bonus2ClickListener(this));

		relay20Button = (Button) findViewById(R.id.buttonRelay20);
		relay20Button.setOnClickListener(new Bonus3ClickListener(this));

		relay5x5Button = (Button) findViewById(R.id.buttonRelay5x5);
		relay5x5Button.setOnClickListener(new Bonus4ClickListener(this));

		relay6x6Button = (Button) findViewById(R.id.buttonRelay6x6);
		relay6x6Button.setOnClickListener(new Bonus5ClickListener(this));

		crazyChickenButton = (Button) findViewById(R.id.buttonCrazyChicken);
		crazyChickenButton.setOnClickListener(new Free1ClickListener(this));

		crazyHorseButton = (Button) findViewById(R.id.buttonCrazyHorse);
		crazyHorseButton.setOnClickListener(new Free2ClickListener(this));

		crazyMaxButton = (Button) findViewById(R.id.buttonCrazyMax);
		crazyMaxButton.setOnClickListener(new Free3ClickListener(this));

		crazyExtreme5x5Button = (Button) findViewById(R.id.buttonCrazyExtreme5x5);
		crazyExtreme5x5Button.setOnClickListener(new Free4ClickListener(this));

		crazy6x6Button = (Button) findViewById(R.id.buttonCrazy6x6);
		crazy6x6Button.setOnClickListener(new Free5ClickListener(this));

		crazyDoubleButton = (Button) findViewById(R.id.buttonCrazyDouble);
		crazyDoubleButton.setOnClickListener(new Free6ClickListener(this));

		crazyMistButton = (Button) findViewById(R.id.buttonCrazyMist);
		crazyMistButton.setOnClickListener(new Free7ClickListener(this));

		crazyUnstableButton = (Button) findViewById(R.id.buttonCrazyUnstable);
		crazyUnstableButton.setOnClickListener(new Free8ClickListener(this));

		crazyHiddenButton = (Button) findViewById(R.id.buttonCrazyHiden);
		crazyHiddenButton.setOnClickListener(new Free9ClickListener(this));

		crazyChangeButton = (Button) findViewById(R.id.buttonCrazyChange);
		crazyChangeButton.setOnClickListener(new Free10ClickListener(this));

		crazyStoneButton = (Button) findViewById(R.id.buttonCrazyStone);
		crazyStoneButton.setOnClickListener(new Free11ClickListener(this));

		crazyLightButton = (Button) findViewById(R.id.buttonCrazyLight);
		crazyLightButton.setOnClickListener(new Free12ClickListener(this));

		crazyRushButton = (Button) findViewById(R.id.buttonCrazyRush);
		crazyRushButton.setOnClickListener(new Free13ClickListener(this));

		// The two emitters use different images and speed settings; both get rotation and
		// acceleration, and setConfettiActive turns them on and off.
		confettiLeft =  new ParticleEmitter(this, R.drawable.confeti2)
																									 .addSpeedModifier(180, 180)
																									 .addRotationSpeed()
																									 .addAccelerationModifier();
		confettiRight =  new ParticleEmitter(this, R.drawable.confeti3)
																									 .addSpeedModifier(0, 0)
																									 .addRotationSpeed()
																									 .addAccelerationModifier();
		// A layout button wired to its own confetti listener.
		Button confettiButton = (Button) findViewById(R.id.button1);
		confettiButton.setOnClickListener(new ConfettiClickListener(this));



	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the loaded sounds after the activity has been destroyed; no sound can play after
		// this.
		soundPool.release();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-read on every resume, so changes made in the settings screen apply when the player
		// comes back. Vibration defaults to level 1, 15 ms.
		soundSetting = prefs.getInt(GameConfig.soundStateKey, 1);
		vibrationLevel = prefs.getInt(GameConfig.vibrateStateKey, 1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}

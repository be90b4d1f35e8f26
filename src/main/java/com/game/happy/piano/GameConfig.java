/*
 * Holds app-wide static state: preference key names, a palette of block colours built from colour
 * resources, the player's chosen colours, and helpers that pick a random level or turn a level
 * into its display name. getBlockColors fills the shared blockColors list through initBlockColors
 * when it is empty. saveSelectedBlocks and loadSelectedBlocks both replace the shared
 * selectedBlocks reference and move the selection to and from a comma-terminated string stored
 * through Prefs under fixedColorKey. A save followed by a load therefore yields entries rebuilt
 * from the saved color values. randomLevel and getLevelName use only their arguments and the
 * Levels constants, not the shared lists.
 */
package com.game.happy.piano;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Every member is static, so the fields below act as process-wide state shared by every caller,
 * and the class is final.
 */
public final class GameConfig {
    /**
     * Preference key names. fixedColorKey is the key saveSelectedBlocks writes to and
     * loadSelectedBlocks reads from. None of these keys is final, so reassigning one changes which
     * stored entry every later call uses.
     */
    public static String fixedColorKey = "KEY_FIXED_COLOR";
    public static String soundStateKey = "KEY_SOUND_STATE";
    public static String vibrateStateKey = "KEY_VIBRATE_STATE";
    public static String musicStateKey = "KEY_MUSIC_STATE";
    public static String notificationStateKey = "KEY_NOTIFICATION_STATE";
    public static String languageKey = "KEY_LANGUAGE";
    public static String lastTimeShowRectKey = "KEY_LAST_TIME_SHOW_RECT";
    public static String fixedGroupColorKey = "KEY_FIXED_GROUP_COLOR";
    public static boolean isInitialized = false;
    /**
     * Shared palette that initBlockColors clears and refills in place. It starts empty, and
     * getBlockColors takes an empty list to mean it has not been built yet.
     */
    public static List<ColorEntry> blockColors = new LinkedList<ColorEntry>();
    /**
     * Null until saveSelectedBlocks or loadSelectedBlocks runs. Each of them swaps in a whole list
     * reference rather than editing the current one.
     */
    public static List<ColorEntry> selectedBlocks = null;

    /**
     * Picks one level in two steps using a fresh Random on each call. nextInt(5) first chooses one
     * of the five groups at outer values 0 to 4, each with chance 1/5, and a second draw then
     * picks a level inside that group. In the first group nextInt(8) spreads over TIER_1 to
     * TIER_8, so each has 1/5 × 1/8 = 1/40; the other four groups draw nextInt(5), so each level
     * they return has 1/25.
     */
    public static LevelConfig randomLevel() {
        Random mRandom = new Random();
        LevelConfig lv = null;
        switch (mRandom.nextInt(5)) {
            case 0:
                // Example: outer 0 followed by inner 3 returns TIER_4.
                switch (mRandom.nextInt(8)) {
                    case 0:
                        lv = Levels.TIER_1;
                        break;
                    case 1:
                        lv = Levels.TIER_2;
                        break;
                    case 2:
                        lv = Levels.TIER_3;
                        break;
                    case 3:
                        lv = Levels.TIER_4;
                        break;
                    case 4:
                        lv = Levels.TIER_5;
                        break;
                    case 5:
                        lv = Levels.TIER_6;
                        break;
                    case 6:
                        lv = Levels.TIER_7;
                        break;
                    case 7:
                        lv = Levels.TIER_8;
                        break;
                }
                break;
            case 1:
                // This inner draw yields 0 to 4, so this group returns one of TIMED_2 through
                // TIMED_6.
                switch (mRandom.nextInt(5)) {
                    case 0:
                        lv = Levels.TIMED_2;
                        break;
                    case 1:
                        lv = Levels.TIMED_3;
                        break;
                    case 2:
                        lv = Levels.TIMED_4;
                        break;
                    case 3:
                        lv = Levels.TIMED_5;
                        break;
                    case 4:
                        lv = Levels.TIMED_6;
                        break;
                    case 5:
                        lv = Levels.TIMED_7;
                        break;
                }
                break;
            case 2:
                switch (mRandom.nextInt(5)) {
                    case 0:
                        lv = Levels.ENDLESS_1;
                        break;
                    case 1:
                        lv = Levels.ENDLESS_2;
                        break;
                    case 2:
                        lv = Levels.ENDLESS_3;
                        break;
                    case 3:
                        lv = Levels.ENDLESS_4;
                        break;
                    case 4:
                        lv = Levels.ENDLESS_5;
                        break;
                }
                break;
            case 3:
                switch (mRandom.nextInt(5)) {
                    case 0:
                        lv = Levels.SPEED_1;
                        break;
                    case 1:
                        lv = Levels.SPEED_2;
                        break;
                    case 2:
                        lv = Levels.SPEED_3;
                        break;
                    case 3:
                        lv = Levels.SPEED_4;
                        break;
                    case 4:
                        lv = Levels.SPEED_5;
                        break;
                }
                break;
            case 4:
                // Example: outer 4 followed by inner 2 returns BONUS_3.
                switch (mRandom.nextInt(5)) {
                    case 0:
                        lv = Levels.BONUS_1;
                        break;
                    case 1:
                        lv = Levels.BONUS_2;
                        break;
                    case 2:
                        lv = Levels.BONUS_3;
                        break;
                    case 3:
                        lv = Levels.BONUS_4;
                        break;
                    case 4:
                        lv = Levels.BONUS_5;
                        break;
                }
                break;
            case 5:
                switch (mRandom.nextInt(11)) {
                    case 0:
                        lv = Levels.FREE_1;
                        break;
                    case 1:
                        lv = Levels.FREE_2;
                        break;
                    case 2:
                        lv = Levels.FREE_3;
                        break;
                    case 3:
                        lv = Levels.FREE_4;
                        break;
                    case 4:
                        lv = Levels.FREE_5;
                        break;
                    case 5:
                        lv = Levels.FREE_6;
                        break;
                    case 6:
                        lv = Levels.FREE_7;
                        break;
                    case 7:
                        lv = Levels.FREE_8;
                        break;
                    case 8:
                        lv = Levels.FREE_9;
                        break;
                    case 9:
                        lv = Levels.FREE_10;
                        break;
                    case 10:
                        lv = Levels.FREE_11;
                        break;
                    case 11:
                        lv = Levels.FREE_12;
                        break;
                    case 12:
                        lv = Levels.FREE_13;
                        break;
                }
        }
        // Each outer value from 0 to 4 leads to an inner switch that has a case for every value
        // its own draw can give, so lv is assigned on every path the draws reach.
        return lv;
    }

    /**
     * Picks a localized name in two steps: lv.kind first, checked from 0 to 5, then lv.reward
     * within that kind. For example, kind 2 with reward 1 returns R.string.clas_zen60. A kind and
     * reward pair with no case falls through to the empty string instead of throwing. lv must not
     * be null because its fields are read directly, and context supplies the string resources.
     */
    public static String getLevelName(Context context, LevelConfig lv) {
        // This value is returned only when nothing matches, for example kind 1 with reward 6, or
        // kind 6 with any reward.
        String levelName = "";
        if (lv.kind == 0) {
            switch (lv.reward) {
                case 0:
                    return context.getString(R.string.clas_easy);
                case 1:
                    return context.getString(R.string.clas_medium);
                case 2:
                    return context.getString(R.string.clas_hard);
                case 3:
                    return context.getString(R.string.clas_easy5x5);
                case 4:
                    return context.getString(R.string.clas_medium5x5);
                case 5:
                    return context.getString(R.string.clas_hard5x5);
                case 6:
                    return context.getString(R.string.clas_pro6x6);
                case 7:
                    return context.getString(R.string.clas_max);
            }
        } else if (lv.kind == 1) {
            switch (lv.reward) {
                case 0:
                    return context.getString(R.string.clas_arc_normal);
                case 1:
                    return context.getString(R.string.clas_arc_faster);
                case 2:
                    return context.getString(R.string.clas_arc_super_fast);
                case 3:
                    return context.getString(R.string.clas_arc_faster5x5);
                case 4:
                    return context.getString(R.string.clas_arc_pro5x5);
                case 5:
                    return context.getString(R.string.clas_arc_ult6x6);
            }
        } else if (lv.kind == 2) {
            switch (lv.reward) {
                case 0:
                    return context.getString(R.string.clas_zen30);
                case 1:
                    return context.getString(R.string.clas_zen60);
                case 2:
                    return context.getString(R.string.clas_zen_extreme);
                case 3:
                    return context.getString(R.string.clas_zen_pro5x5);
                case 4:
                    return context.getString(R.string.clas_zen_extreme6x6);
            }
        } else if (lv.kind == 3) {
            switch (lv.reward) {
                case 0:
                    return context.getString(R.string.clas_bom_easy);
                case 1:
                    return context.getString(R.string.clas_bom_medium);
                case 2:
                    return context.getString(R.string.clas_bom_pro);
                case 3:
                    return context.getString(R.string.clas_bom_pro5x5);
                case 4:
                    return context.getString(R.string.clas_bom_extreme6x6);
            }
        } else if (lv.kind == 4) {
            switch (lv.reward) {
                case 0:
                    return context.getString(R.string.clas_relay_10s);
                case 1:
                    return context.getString(R.string.clas_relay_15s);
                case 2:
                    return context.getString(R.string.clas_relay_20s);
                case 3:
                    return context.getString(R.string.clas_relay_pro5x5);
                case 4:
                    return context.getString(R.string.clas_relay_extreme6x6);
            }
        } else if (lv.kind == 5) {
            // Kind 5 has the widest range of rewards, 0 to 12. The other kinds stop at 4, 5 or 7.
            switch (lv.reward) {
                case 0:
                    return context.getString(R.string.clas_crazy_chicken);
                case 1:
                    return context.getString(R.string.clas_crazy_horse);
                case 2:
                    return context.getString(R.string.clas_crazy_max);
                case 3:
                    return context.getString(R.string.clas_crazy_5x5);
                case 4:
                    return context.getString(R.string.clas_crazy_6x6);
                case 5:
                    return context.getString(R.string.clas_crazy_double);
                case 6:
                    return context.getString(R.string.clas_crazy_mist);
                case 7:
                    return context.getString(R.string.clas_crazy_unstable);
                case 8:
                    return context.getString(R.string.clas_crazy_hiden);
                case 9:
                    return context.getString(R.string.clas_crazy_change);
                case 10:
                    return context.getString(R.string.clas_crazy_stone);
                case 11:
                    return context.getString(R.string.clas_crazy_light);
                case 12:
                    return context.getString(R.string.clas_crazy_rush);
            }
        }
        return levelName;
    }

    /**
     * Returns the shared list object itself, not a copy. All callers therefore see the same
     * instance, and any change one of them makes is visible to the rest.
     */
    public static List getBlockColors(Context context) {
        // Only an empty list triggers a rebuild. After the first fill, the colour resources are
        // not read again unless the list is emptied.
        if (blockColors == null || blockColors.size() == 0) {
            initBlockColors(context);
        }
        return blockColors;
    }

    /**
     * Keeps the given list as selectedBlocks and saves each entry's color field followed by a
     * comma. For example, entries with color 3 and 7 are stored as "3,7,". The elements must be
     * ColorEntry objects, because the loop reads .color through the typed field and any other
     * element type throws ClassCastException.
     */
    public static void saveSelectedBlocks(Context context, List blocks) {
        Prefs mPref = new Prefs(context);
        // The caller's list is assigned by reference, so later changes the caller makes to it also
        // show through selectedBlocks.
        selectedBlocks = blocks;
        String blockStr = "";
        // An empty list skips the loop, so an empty string is stored, and loadSelectedBlocks reads
        // that back as an empty list.
        for (int i = 0; i < selectedBlocks.size(); i++) {
            // Each pass builds a new string from the text so far plus one value and a comma, so
            // every value, the last one included, ends with a comma. loadSelectedBlocks depends on
            // this when it drops the final character.
            blockStr = new StringBuilder(String.valueOf(blockStr)).append(selectedBlocks.get(i).color).append(",").toString();
        }
        // The string is written only after the loop finishes, so the stored value holds every
        // entry in list order.
        mPref.putString(fixedColorKey, blockStr);
    }

    /**
     * Rebuilds the palette with one entry per colour resource from block0 to block76, which is 77
     * entries in resource order. Each resource is resolved through the context into a colour int
     * while the list is being built.
     */
    public static void initBlockColors(Context context) {
        // Clearing first makes a repeated call refill the list in place instead of adding a second
        // copy. Anyone already holding the list sees it refilled.
        blockColors.clear();
        blockColors.add(new ColorEntry(0, context.getResources().getColor(R.color.block0)));
        blockColors.add(new ColorEntry(1, context.getResources().getColor(R.color.block1)));
        blockColors.add(new ColorEntry(2, context.getResources().getColor(R.color.block2)));
        blockColors.add(new ColorEntry(3, context.getResources().getColor(R.color.block3)));
        blockColors.add(new ColorEntry(4, context.getResources().getColor(R.color.block4)));
        blockColors.add(new ColorEntry(5, context.getResources().getColor(R.color.block5)));
        blockColors.add(new ColorEntry(6, context.getResources().getColor(R.color.block6)));
        blockColors.add(new ColorEntry(7, context.getResources().getColor(R.color.block7)));
        blockColors.add(new ColorEntry(8, context.getResources().getColor(R.color.block8)));
        blockColors.add(new ColorEntry(9, context.getResources().getColor(R.color.block9)));
        blockColors.add(new ColorEntry(10, context.getResources().getColor(R.color.block10)));
        blockColors.add(new ColorEntry(11, context.getResources().getColor(R.color.block11)));
        blockColors.add(new ColorEntry(12, context.getResources().getColor(R.color.block12)));
        blockColors.add(new ColorEntry(13, context.getResources().getColor(R.color.block13)));
        blockColors.add(new ColorEntry(14, context.getResources().getColor(R.color.block14)));
        blockColors.add(new ColorEntry(15, context.getResources().getColor(R.color.block15)));
        blockColors.add(new ColorEntry(16, context.getResources().getColor(R.color.block16)));
        blockColors.add(new ColorEntry(17, context.getResources().getColor(R.color.block17)));
        blockColors.add(new ColorEntry(18, context.getResources().getColor(R.color.block18)));
        blockColors.add(new ColorEntry(19, context.getResources().getColor(R.color.block19)));
        blockColors.add(new ColorEntry(20, context.getResources().getColor(R.color.block20)));
        blockColors.add(new ColorEntry(21, context.getResources().getColor(R.color.block21)));
        blockColors.add(new ColorEntry(22, context.getResources().getColor(R.color.block22)));
        blockColors.add(new ColorEntry(23, context.getResources().getColor(R.color.block23)));
        blockColors.add(new ColorEntry(24, context.getResources().getColor(R.color.block24)));
        blockColors.add(new ColorEntry(25, context.getResources().getColor(R.color.block25)));
        blockColors.add(new ColorEntry(26, context.getResources().getColor(R.color.block26)));
        blockColors.add(new ColorEntry(27, context.getResources().getColor(R.color.block27)));
        blockColors.add(new ColorEntry(28, context.getResources().getColor(R.color.block28)));
        blockColors.add(new ColorEntry(29, context.getResources().getColor(R.color.block29)));
        blockColors.add(new ColorEntry(30, context.getResources().getColor(R.color.block30)));
        blockColors.add(new ColorEntry(31, context.getResources().getColor(R.color.block31)));
        blockColors.add(new ColorEntry(32, context.getResources().getColor(R.color.block32)));
        blockColors.add(new ColorEntry(33, context.getResources().getColor(R.color.block33)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block34)));
        // From here to the end of the method, the first constructor argument stays at 34 while the
        // colour resource keeps advancing. Entries from block34 onward therefore share that first
        // argument, and only their position and colour tell them apart.
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block35)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block36)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block37)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block38)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block39)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block40)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block41)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block42)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block43)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block44)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block45)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block46)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block47)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block48)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block49)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block50)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block51)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block52)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block53)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block54)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block55)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block56)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block57)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block58)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block59)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block60)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block61)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block62)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block63)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block64)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block65)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block66)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block67)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block68)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block69)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block70)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block71)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block72)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block73)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block74)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block75)));
        blockColors.add(new ColorEntry(34, context.getResources().getColor(R.color.block76)));
    }

    /**
     * Reads the string written by saveSelectedBlocks, removes its trailing comma, splits the rest
     * on commas and builds a ColorEntry from each parsed int. For example, "3,7," becomes "3,7"
     * and then entries for 3 and 7. The result replaces selectedBlocks and is also returned.
     */
    public static List loadSelectedBlocks(Context context) {
        Prefs mPref = new Prefs(context);
        List blocks = new LinkedList();
        // A missing key returns the default given here. That default fails the length check below,
        // so the result is an empty list rather than null.
        String temp = mPref.getString(fixedColorKey, "");
        if (temp.length() > 0) {
            // Stored value ends with a trailing comma.
            temp = temp.substring(0, temp.length() - 1);
            String[] result = temp.split(",");
            // Each piece is parsed on its own, so the order of entries follows the order in which
            // they were saved.
            for (int i = 0; i < result.length; i++) {
                try {
                    // Any exception, such as NumberFormatException on a non-numeric piece, is
                    // caught for that piece alone. The bad piece is printed and skipped while the
                    // rest still load, so the list can come back shorter than what was saved.
                    blocks.add(new ColorEntry(Integer.parseInt(result[i])));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This is set even when nothing was stored, so selectedBlocks is non-null after any load.
        selectedBlocks = blocks;
        return blocks;
    }
}

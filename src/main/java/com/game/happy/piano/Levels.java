/*
 * Declares the preset level configurations as public static, non-final fields built once at class
 * load, grouped by the builder each uses. The menu listeners assign a preset directly to the
 * game's static mode without copying it, so any change to a preset's fields carries over to later
 * rounds that use it.
 */
package com.game.happy.piano;

public final class Levels {

    /**
     * Size/count/rows constructor, kind 0: TIER_4 gets size 50, count 5, rows 3 and reward 3.
     * Across TIER_1 to TIER_8 the rewards run 0 to 7, though the fields are not declared in that
     * order.
     */
    public static LevelConfig TIER_4 = new LevelConfig(50, 5, 3, 3);

    public static LevelConfig TIER_3 = new LevelConfig(40, 4, 1, 2);

    public static LevelConfig TIER_2 = new LevelConfig(40, 4, 2, 1);

    public static LevelConfig TIER_1 = new LevelConfig(40, 4, 3, 0);

    public static LevelConfig TIER_5 = new LevelConfig(50, 5, 2, 4);

    public static LevelConfig TIER_6 = new LevelConfig(60, 5, 1, 5);

    public static LevelConfig TIER_7 = new LevelConfig(60, 6, 1, 6);

    public static LevelConfig TIER_8 = new LevelConfig(70, 7, 1, 7);

    /**
     * Width/height constructor, kind 1, taking label, count, width, height and reward: TIMED_1 has
     * count 4, width 2000, height 1 and reward 1, the same reward as TIMED_3.
     */
    public static LevelConfig TIMED_1 = new LevelConfig("", 4, 2000, 1, 1);

    public static LevelConfig TIMED_2 = new LevelConfig("", 4, 1500, 1, 0);

    public static LevelConfig TIMED_3 = new LevelConfig("", 4, 2000, 2, 1);

    public static LevelConfig TIMED_4 = new LevelConfig("", 4, 2500, 2, 2);

    public static LevelConfig TIMED_5 = new LevelConfig("", 5, 2000, 2, 3);

    public static LevelConfig TIMED_6 = new LevelConfig("", 5, 2000, 2, 4);

    public static LevelConfig TIMED_7 = new LevelConfig("", 6, 2000, 2, 5);

    /**
     * Because the first argument is a String, this resolves to the goal constructor, kind 2, not
     * the size/count/rows one: ENDLESS_2 has count 4, goal 40000 and reward 1.
     */
    public static LevelConfig ENDLESS_1 = new LevelConfig("", 4, 20000, 0);

    public static LevelConfig ENDLESS_2 = new LevelConfig("", 4, 40000, 1);

    public static LevelConfig ENDLESS_3 = new LevelConfig("", 4, 40000, 2);

    public static LevelConfig ENDLESS_4 = new LevelConfig("", 5, 40000, 3);

    public static LevelConfig ENDLESS_5 = new LevelConfig("", 6, 40000, 4);  

    /**
     * SPEED_1 gets count 4, rows 3, width 1500, height 1, speed 0.05, duration 5 and reward 0; a
     * speed of 0 equals the declared default.
     */
    public static LevelConfig SPEED_1 = LevelConfig.createSpeedLevel("",
            4, 3, 1500, 0.05f, 5, 0);

    public static LevelConfig SPEED_2 = LevelConfig.createSpeedLevel("",
            4, 2, 1800, 0, 4, 1);

    public static LevelConfig SPEED_3 = LevelConfig.createSpeedLevel("",
            4, 1, 2500, 0, 3, 2);

    public static LevelConfig SPEED_4 = LevelConfig.createSpeedLevel("",
            5, 1, 1800, 0, 3, 3);

    public static LevelConfig SPEED_5 = LevelConfig.createSpeedLevel("",
            6, 1, 1800, 0, 3, 4);
    
    public static LevelConfig SPEED_6 = LevelConfig.createSpeedLevel("",
            5, 1, 1800, 0.1f, 3, 5);

    public static LevelConfig SPEED_7 = LevelConfig.createSpeedLevel("",
            5, 1, 1800, 0.2f, 3, 6);    
    
    /**
     * createGoalLevel, kind 4: BONUS_1 gets count 4, goal 10000, extra 40, reward 0, and size 80
     * from the factory.
     */
    public static LevelConfig BONUS_1 = LevelConfig.createGoalLevel("",
            4, 10000, 40, 0);

    public static LevelConfig BONUS_2 = LevelConfig.createGoalLevel("",
            4, 15000, 65, 1);

    public static LevelConfig BONUS_3 = LevelConfig.createGoalLevel("",
            4, 20000, 80, 2);
    
    public static LevelConfig BONUS_4 = LevelConfig.createGoalLevel("",
            5, 20000, 80, 3);

    public static LevelConfig BONUS_5 = LevelConfig.createGoalLevel("",
            6, 20000, 80, 4);
    
    /**
     * createTimedLevel, kind 5, takes the same arguments as the width/height constructor but also
     * sets size 80: FREE_1 gets count 4, width 1500, height 1 and reward 0.
     */
    public static LevelConfig FREE_1 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 0);

    public static LevelConfig FREE_2 = LevelConfig.createTimedLevel("",
            4, 1800, 1, 1);

    public static LevelConfig FREE_3 = LevelConfig.createTimedLevel("",
            5, 2000, 2, 2);

    public static LevelConfig FREE_4 = LevelConfig.createTimedLevel("",
            5, 1500, 1, 3);

    public static LevelConfig FREE_5 = LevelConfig.createTimedLevel("",
            6, 1500, 1, 4);

    public static LevelConfig FREE_6 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 5);

    public static LevelConfig FREE_7 = LevelConfig.createTimedLevel("",
            4, 1600, 1, 6);

    public static LevelConfig FREE_8 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 7);

    public static LevelConfig FREE_9 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 8);

    public static LevelConfig FREE_10 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 9);
    
    public static LevelConfig FREE_11 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 10);

    public static LevelConfig FREE_12 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 11);

    public static LevelConfig FREE_13 = LevelConfig.createTimedLevel("",
            4, 1500, 1, 12);

}

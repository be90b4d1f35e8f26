/*
 * Holds the settings of one level in public mutable fields, with a kind code set by whichever
 * builder made it: 0 from the size/count/rows constructor, 1 from the width/height constructor, 2
 * from the goal constructor, 3 from createSpeedLevel, 4 from createGoalLevel and 5 from
 * createTimedLevel. Each builder sets only some fields, and the rest keep the defaults declared
 * below.
 */
package com.game.happy.piano;

public final class LevelConfig {
    public String label;
    /**
     * These defaults stay in place wherever a builder does not set the field; for example, the
     * three public constructors keep size 40 unless given one, while every factory sets 80.
     */
    public int count = 4;
    public int size = 40;
    public int rows = 1;
    public int kind = 0;
    public int goal = 0;
    public int width = 0;
    public int height = 0;
    public int reward = 0;
    public int mode = 1;
    public int extra;
    public int duration = 5;
    public float speed = 0;
    
    public LevelConfig(String label, int count, int width, int height, int reward) {
        this.label = "";
    	this.label = label;
        this.count = count;
        this.rows = 1;
        this.kind = 1;
        this.width = width;
        this.height = height;
        this.reward = reward;
    }
    
    public LevelConfig(String label, int count, int goal, int reward){
        this.label = "";
    	this.label = label;
        this.count = count;
        this.rows = 1;
        this.kind = 2;
        this.goal = goal;
        this.reward = reward;	
    }
    
    public LevelConfig(int size, int count, int rows, int reward){
        this.label = "";
    	this.size = size;
        this.count = count;
        this.rows = rows;
        this.kind = 0;
        this.reward = reward;
    }
    
    /**
     * Leaves kind at 0 and every other field at its default; the factories start from it and
     * overwrite only what their kind needs.
     */
    public LevelConfig() { 
    	this.label = "";
    }
    
    public static LevelConfig createGoalLevel(String label, int count, int goal,
            int extra, int reward) {
    	LevelConfig cfg = new LevelConfig();
    	cfg.label = label;
    	cfg.size = 80;
        cfg.count = count;
        cfg.rows = 1;
        cfg.goal = goal;
        cfg.kind = 4;
        cfg.reward = reward;
        cfg.extra = extra;
        return cfg;
    }

    public static LevelConfig createSpeedLevel(String label, int count, int rows,
            int goal, float speed, int duration, int reward) {
    	LevelConfig cfg = new LevelConfig();
    	cfg.label = label;
    	cfg.size = 80;
        cfg.count = count;
        cfg.rows = rows;
        cfg.kind = 3;
        // The goal argument is stored in width and height is fixed at 1, so a speed level's goal
        // is read from width and its goal field stays 0.
        cfg.width = goal;
        cfg.height = 1;
        cfg.reward = reward;
        cfg.speed = speed;
        cfg.duration = duration;
        return cfg;
    } 

    public static LevelConfig createTimedLevel(String label,int count, int width, int height,
    		int reward) {
        LevelConfig cfg = new LevelConfig();
        cfg.label = label;
        cfg.size = 80;
        cfg.count = count;
        cfg.rows = 1;
        cfg.width = width;
        cfg.height = height;
        cfg.kind = 5;
        cfg.reward = reward;
        return cfg;       
    }
}

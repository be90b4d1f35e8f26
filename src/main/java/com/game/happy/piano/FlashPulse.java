package com.game.happy.piano;

import com.game.happy.piano.ui.GameBase;
import java.util.Random;

/**
 * Times the screen flash of the Crazy Hidden level; MainGame's update tells what each field
 * holds. It starts inactive at 0,0.
 */
public final class FlashPulse {
	Random random = new Random();
    GameBase host;
    final float nearDistance = 200;
    final float midDistance = 700;
    final float farDistance = 5000;
    final float maxDistance = 14000;    
    boolean active = false;
    float x = 0;
    float y = 0;
    float vx = 0;
    float vy = 0;
    float time = 0;
    
    public FlashPulse(GameBase host) {
    	this.host = host;
    }
}

package com.welbelor.apps.breakoutgdx.helper;

/**
 * Const
 */
public class Const
{
    // Pixels per meter, Box2d works with meters while libGDX works with pixels.
    // So 32 pixels per meter
    public static final float PPM = 32;

    /**
     * Lives at the start of a game. GameMaster allows one more ball after the count reaches zero.
     */
    public static final int ORIG_LIFE_NUMBER = 3;    

}

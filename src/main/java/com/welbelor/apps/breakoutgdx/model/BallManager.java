package com.welbelor.apps.breakoutgdx.model;

/**
 * BallManager
 */
public class BallManager
{
}

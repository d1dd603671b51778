package com.welbelor.apps.breakoutgdx.objects.brick;

/**
 * Interface for brick hit reactions.
 * 
 */
public interface IHitCallback {

  /**
   * Callback function which is called when a brick is hit
   */
  public abstract void onHit();

}

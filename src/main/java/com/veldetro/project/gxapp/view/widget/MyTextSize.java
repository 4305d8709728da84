/*
 * Converts a value in the given unit code to pixels, using the display metrics.
 */
package com.veldetro.project.gxapp.view.widget;

import android.util.DisplayMetrics;

public class MyTextSize
{

  public static float applyDimension(int unit, float value, DisplayMetrics metrics)
  {
    // For example, unit 1 with value 10 and density 2 returns 20.
    switch (unit)
    {
      case 0: 
        return value;
      case 1: 
        return value * metrics.density;
      case 2: 
        return value * metrics.scaledDensity;
      case 3: 
        return metrics.xdpi * value * 0.013888889F;
      case 4: 
        return value * metrics.xdpi;
      case 5: 
        return metrics.xdpi * value * 0.03937008F;
    }
    // Any unit code outside 0 to 5 returns 0.
    return 0.0F;
  }
}

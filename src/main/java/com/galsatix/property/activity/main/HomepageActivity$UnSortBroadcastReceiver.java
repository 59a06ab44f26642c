/*
 * Forwards the two homepage broadcasts to the HomepageActivity that registered it. A count refresh
 * reloads the stored pending counts before redrawing the function grid, and a version notice runs
 * the update check.
 */
package com.galsatix.property.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomepageActivity$UnSortBroadcastReceiver extends BroadcastReceiver
{
  final HomepageActivity activity;
  
  public HomepageActivity$UnSortBroadcastReceiver(HomepageActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    switch (intent.getAction())
    {
    case "HOMEPAGE_NUMBER": 
      this.activity.loadPendingCounts();
      this.activity.refreshFunctionGrid();
      break;
    case "UPDATE_VERSION": 
      this.activity.checkAppUpdate();
      break;
    default: 
      break;
    }
  }
}

/*
 * Opens a chooser for sending a feedback email whose subject and chooser title name the app, then
 * shows a short thank-you toast. Any exception along the way is logged rather than thrown.
 */
package com.game.happy.piano;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ssa.lib.AppUtils;
import com.game.happy.piano.Logger;

final class FeedbackClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  FeedbackClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Context context = this.activity.context;
    String appName = this.activity.getString(R.string.app_name);
    try
    {
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.setType("text/email");
      intent.putExtra("android.intent.extra.EMAIL", new String[] { "feedback@app.example" });
      intent.putExtra("android.intent.extra.SUBJECT", "Feedback about " + appName);
      intent.putExtra("android.intent.extra.TEXT", "");
      context.startActivity(Intent.createChooser(intent, "Feedback about " + appName));
      // The toast uses the application context and appears only if startActivity did not throw.
      Toast.makeText(AppUtils.appContext, "Please wait! Thanks you for your Feedback ...",
          Toast.LENGTH_SHORT).show();
    }
    catch (Exception e)
    {
      // If starting the chooser fails, control lands here, so the toast is skipped.
      Logger.log(e.toString());
    }
  }
}

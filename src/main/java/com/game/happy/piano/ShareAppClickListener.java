/*
 * Opens a chooser to share the app as plain text. The subject is a share title string, and the
 * body is a formatted message containing the app label, followed by the label again and a store
 * link built from the package name.
 */
package com.game.happy.piano;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ssa.res.Strings;

final class ShareAppClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  ShareAppClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Context context = this.activity.context;
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    // Stays empty if loading the label fails; the stack trace is printed and sharing still goes
    // ahead with the empty label.
    String appLabel = "";
    try
    {
      appLabel = context.getApplicationInfo()
          .loadLabel(context.getPackageManager()).toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    intent.putExtra("android.intent.extra.SUBJECT",
        context.getString(Strings.share_app_title));
    intent.putExtra("android.intent.extra.TEXT", new StringBuilder(String.format(
        context.getString(Strings.share_app_message), appLabel)).append("\n\n")
        .append(appLabel).append("\nhttps://play.google.com/store/apps/details?id=")
        .append(context.getApplicationInfo().packageName).toString());
    context.startActivity(Intent.createChooser(intent, "Share App"));
  }
}

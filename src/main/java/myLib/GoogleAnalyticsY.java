/*
 * Event shortcuts: each f_Send_ method passes its own fixed action label to the private
 * f_SendEvents, so callers never spell the labels.
 */
package myLib;

import android.app.Activity;

public class GoogleAnalyticsY
{
    public static void f_Send_GoogleRate(){ f_SendEvents("GoogleRate"); }
    public static void f_Send_YovoSite(){ f_SendEvents("Yovo"); }
    public static void f_Send_GoogleBilling(){ f_SendEvents("Billing"); }

    public static void f_Init(Activity activity, String idAppAnalitics)
    {
    }


    private static void f_SendEvents(String _nameAction)
    {
    }

    public static void f_SendEventsScene(String _nameScene)
    {
    }
}

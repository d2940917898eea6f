/*
 * Stand-in for the Inneractive ad SDK (an ad service, not rebuilt here).
 * It serves no ads: the banner is a blank placeholder image whose click URL
 * points at this machine, and an interstitial ad never arrives.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView
{
    private static final int BANNER_WIDTH = 216;
    private static final int BANNER_HEIGHT = 36;
    private static final String CLICK_URL = "http://localhost/";

    /**
     * Returns the banner: element 0 is its Image, element 1 its click URL.
     */
    public static Vector getBannerAdData(MIDlet midlet)
    {
        Vector ad = new Vector();
        ad.addElement(Image.createImage(BANNER_WIDTH, BANNER_HEIGHT));
        ad.addElement(CLICK_URL);
        return ad;
    }

    /**
     * No interstitial ad comes: the listener is told so.
     */
    public static void displayInterstitialAd(MIDlet midlet, InneractiveAdEventsListener listener)
    {
        listener.inneractiveOnFailedToReceiveAd();
    }
}

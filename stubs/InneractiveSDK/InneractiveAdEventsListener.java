/*
 * Stand-in for the Inneractive ad SDK (an ad service, not rebuilt here):
 * the events that an ad view reports to the MIDlet that shows it.
 */
package InneractiveSDK;

public interface InneractiveAdEventsListener
{
    void inneractiveOnClickAd();
    void inneractiveOnSkipAd();
    void inneractiveOnFailedToReceiveAd();
    void inneractiveOnReceiveAd();
    void inneractiveOnReceiveDefaultAd();
}

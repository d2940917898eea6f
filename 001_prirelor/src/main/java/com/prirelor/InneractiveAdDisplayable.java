/*
 * A form that shows a sponsor message and an ad banner, handing every ad network call to a
 * background worker thread so that command handling returns at once. The first Continue press asks
 * the worker to fetch banner data, and the Go command is added once that data has arrived. A later
 * Continue press returns to the main menu. The form and the worker share the Ad vector and the
 * header text: the worker writes them, and the form reads Ad on later commands. Pressing Go makes
 * the worker open the banner's click URL through the platform.
 */
package com.prirelor;

import InneractiveSDK.IADView;
import InneractiveSDK.InneractiveAdEventsListener;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class InneractiveAdDisplayable extends javax.microedition.lcdui.Form implements CommandListener
{
    /**
     * Created and started in the constructor, so tasks can be queued as soon as the form exists.
     */
    Worker worker;
    StringItem stHeader = new StringItem("","");
    ImageItem imageItem1 = new ImageItem("", null, ImageItem.LAYOUT_DEFAULT, "");
    
    /**
     * Runs one task at a time. It waits on its own monitor, and doTask stores a task code and
     * notifies it.
     */
    static class Worker extends Thread 
    {
        boolean terminated;
        /**
         * Holds IDLE only while the worker waits. During a task it keeps the task code, and doTask
         * refuses new work until the worker is waiting again.
         */
        int mTask;
        InneractiveAdDisplayable mOwner;
    
        public Worker(InneractiveAdDisplayable owner)
        {
            terminated = false;
            mOwner = owner;
        }
    
        public void run()
        {
           try {
            while (!terminated)
            {
                // only the wait for a task holds the lock: doTask is not kept waiting while a task runs
                synchronized (this)
                {
                    // The reset happens under the lock just before waiting, so a task handed in
                    // while the previous one is still running is rejected rather than lost.
                    mTask = IDLE;
                
                    if(null != mOwner.stHeader)
                    {
                        mOwner.stHeader.setText("This free version of the game is supported by our sponsors. \n Please support us by clicking on the Ad banner below: \n*Note: You can skip the Ad and continue playing the game.");
                    }
    
                    try 
                    {
                        // Woken by doTask's notify. If the worker wakes with no task, mTask stays
                        // IDLE, no case matches, and the loop returns to waiting.
                        wait();
                    } catch (InterruptedException e) {}
                }

                 if(null != mOwner.stHeader)
                {
                    mOwner.stHeader.setText("please wait...");
                }
                    
                try 
                {
                    switch (mTask) 
                    {
                        case GET_BANNER_AD: 
                         System.out.println("IADView.getBannerAd()");
                         // The rest of the code treats element 0 of this vector as the banner
                         // Image and element 1 as its click URL String.
                         mOwner.Ad = IADView.getBannerAdData(PrireLor.instance);
                        System.out.println("$$$$$$$$$$$> After IADView.getBannerAdData");
                        
                         Image retImg = null;
                         if(null != mOwner.Ad)
                         {
                            // If the vector is empty or holds another type, the exception is
                            // caught below and its message is shown on the form.
                            retImg = (Image)mOwner.Ad.elementAt(0);
                            System.out.println("(null != Ad)");
                         }

                         if(null != retImg)
                         {
                            System.out.println("retImg != null");
                            mOwner.imageItem1.setImage(retImg);
                         }
                         else
                         {
                             System.out.println("retImg is null");
                         }
                        
                         
                         break;
                            
                        case DISPLAY_INTERSTITIAL_AD: 
                            System.out.println("IADView.displayInterstitialAd()");
                            IADView.displayInterstitialAd(PrireLor.instance, PrireLor.instance);
                            break;
                            
                        case EXIT: PrireLor.quitApp(); break;
                            
                        case CLICK_THE_BANNER: 
                        System.out.println("$$$$$$$$$$$$$$$CLICK_THE_BANNER");
                        if(null != mOwner.Ad)
                        {
                            System.out.println("$$$$$$$$$$$$$$$>if(null != Ad)");
                            // If there is no URL or it is empty, nothing happens and the worker
                            // goes back to waiting.
                            String clickURL = (String)mOwner.Ad.elementAt(1);
                                // Open the banner's click URL through the platform; quit if the platform requires it
                                if (null != clickURL && !clickURL.equals("")) 
                                {
                                    // platformRequest returns true when the platform needs the
                                    // MIDlet to exit before it can handle the URL.
                                    boolean forceExit = PrireLor.instance.platformRequest(clickURL);
                                    
                                    System.out.println("platformRequest - the midlet should be close? "+forceExit);
                                
                                    if (forceExit) 
                                    {
                                        PrireLor.quitApp();
                                    }
                                }
                        }
                        break;
                    }
                } 
                catch (Exception e) 
                {
                    // A failed task never stops the loop. Its message is appended to the form as
                    // text, and the worker waits for the next task.
                    if (null != mOwner && null != e.getMessage()) 
                    {
                        mOwner.append(e.getMessage());
                    }
                }
                catch (Throwable e) 
                {
                    if (null != mOwner && null != e.getMessage()) 
                    {
                        mOwner.append(e.getMessage());
                    }
                }
            }
           }
           catch (Exception e) 
           {
               e.printStackTrace();
           }                
        }
    
        /**
         * Returns false and drops the task while the worker is busy, and returns true once the
         * task is handed over. For example, if Continue is pressed twice quickly, the second call
         * returns false while GET_BANNER_AD is still running.
         */
        public synchronized boolean doTask(int task) 
        {
            if (mTask != IDLE)
                return false;
    
            mTask = task;
            try 
            {
                notify();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
    
            return true;
        }
    }
    
    static final int IDLE                = 0;
    static final int GET_BANNER_AD       = 1;
    static final int DISPLAY_INTERSTITIAL_AD   = 3;
    static final int EXIT   = 4;
    static final int CLICK_THE_BANNER       = 5;
    private static final Command showBannerCommand = new Command("Banner", Command.OK, 1);
    private static final Command continueCommand = new Command("Continue", Command.CANCEL, 2);
    private static final Command clickBannerCommand = new Command("Go", Command.OK, 1);
	
    /**
     * Static, so it is shared by every instance: once Go has been added on one form, later forms
     * do not add it.
     */
    private static boolean clickBannerAdded = false;
    /**
     * Set to true only when the worker accepts the fetch. After a fetch that brought no Ad, the
     * next Continue press goes to the main menu instead of fetching again.
     */
    private boolean bannerRequested = false;
    InneractiveAdEventsListener adEventListener;
    Vector Ad;
    
    public InneractiveAdDisplayable() {
		super("Kids IQ Booster");
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        worker = new Worker(this);
        worker.start();
    }

    private void jbInit() throws Exception 
    {
        this.setCommandListener(this);
        this.addCommand(continueCommand);
		this.append(stHeader);
		this.append(imageItem1);
   
    }
    
    public void commandAction(Command command, Displayable displayable) 
    {
         System.out.println("############ command = "+command);
        try
        {
			if (command == continueCommand) 
			{
                // The fetch runs asynchronously, so Ad is usually still null when this handler
                // returns. The Go command appears on a later command.
                if(null == Ad && !bannerRequested)//show the banner
                {
                    bannerRequested = worker.doTask(GET_BANNER_AD);
                }
                else if(null != Ad && !clickBannerAdded)
                {
                    this.addCommand(clickBannerCommand);     
                    clickBannerAdded = true;
                }
				else//close the banner, or skip the banner that did not come, and go to main menu
                {
                    // Cleared so that a later Continue on this form with no Ad can fetch again.
                    bannerRequested = false;
					PrireLor.instance.mainMenu();
                }
			} 
			else 
			if (command == showBannerCommand) 
			{
				worker.doTask(GET_BANNER_AD);
			}
			
			else if (command == clickBannerCommand) 
			{
				worker.doTask(CLICK_THE_BANNER);
			} 
            
            
            // Runs after every command, so Go is added once as soon as the worker has stored
            // banner data, whichever command was pressed.
            if((null != Ad))
            {
                if(!clickBannerAdded)
                {
                            this.addCommand(clickBannerCommand);     
                            clickBannerAdded = true;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        
		    

    }
}

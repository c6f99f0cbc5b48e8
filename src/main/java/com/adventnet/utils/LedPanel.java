package com.adventnet.utils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

/**
 * 
 * Draws an "LED Panel" to show indication. The LED blinks in red, or in green
 * after <code>glowColor(GREEN)</code>.
 */
public class LedPanel extends JPanel implements Runnable
{
	/**
	 * Denotes ON
	 */
	public static final int ON = 0;
	/**
	 * Denotes RED
	 */
	public static final int RED = 1;
	/**
	 * Denotes GREEN
	 */
	public static final int GREEN = 2;
	/**
	 * Denotes ORANGE
	 */
	public static final int ORANGE = 3;
	/**
	 * Denotes OFF.
	 */
	public static final int OFF = 4;
	private static final int NUM_OF_IMAGES = 5;
	private Image[] imgArr = new Image[NUM_OF_IMAGES];
	/**
	 * Indexes imgArr; the constants ON to OFF double as the image slots 0 to 4.
	 */
	private int colorChoice = ON;

	private int mywidth, myheight;
	private boolean greenFlag;
	private boolean stopMyThread = false;
	private Thread myThread = null;

	
	/**
	 * Draws the indicator Panel.
	 * @param x The integer displaying the width of the
	 * <code>LedPanel</code> to be drawn.
	 * @param y The integer displaying the length 
	 * of the <code>LedPanel</code> to be drawn.
	 */
	public LedPanel(int x, int y)
	{
		setLayout(null);
		mywidth = x;
		myheight = y;
		//resources are resolved relative to this class's package
		String images[] = {"images/image1.jpg", "images/image2.jpg", "images/image3.jpg",
						"images/image4.jpg", "images/image5.jpg"};
		int i = 0;
		for(i = 0; i < NUM_OF_IMAGES; i++)
			imgArr[i] = getImage(images[i]);
		greenFlag = false;
	}

	private Image getImage(String name)
	{
		try
		{
			URL urlFile = null;
			urlFile = getClass().getResource(name);
			// A missing resource gives a null URL; the exception path returns null, which
			// drawImage then receives.
			return(Toolkit.getDefaultToolkit().getImage(urlFile));
		}
		catch(Exception e)
		{
			return null;
		}
	}

	
	/**
	 * Returns the minimum size specified for this
	 * <code>LedPanel</code>, which is the width and height
	 * given to the constructor.
	 */
	public Dimension getMinimumSize()
	{
		return new Dimension(mywidth, myheight);
	}
	
	/**
	 * Returns the preferred size for this
	 * <code>LedPanel</code>, which is the width and height
	 * given to the constructor.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(mywidth, myheight);
	}

	/**
	 * Selects the color in which the <code>LedPanel</code> blinks:
	 * green for <code>GREEN</code>, red otherwise.
	 * @param color The value of the color in which the 
	 * <code>LedPanel</code> should be draw.
	 * @in inparam:color
	 */
	public void glowColor(int color)
	{
		if(color == LedPanel.GREEN)
			greenFlag = true;
		else
			greenFlag = false;
	}

	/**
	 * Paints the <code>LedPanel</code>.
	 * @param screen The <code>java.awt.Graphics</code>.
	 * @in inparam:screen
	 */
	public void paintComponent(Graphics screen)
	{		
	  screen.drawImage(imgArr[colorChoice], 0, 0, this);
	}

	/**
	 * Blinks the <code>LedPanel</code> until <code>stopTheShow()</code> is called.
	 */
	public void run()
	{
		// The flag means "keep running"; it is true while blinking, despite its name.
		while(stopMyThread && Thread.currentThread() == myThread)
		{
			/* First Image */
			if(greenFlag)
				colorChoice = LedPanel.GREEN;
			else
				colorChoice = LedPanel.RED;
			
			repaint();
			// Each phase lasts 500 ms, so one on/off cycle takes about a second.
			try {Thread.sleep(500); } catch(InterruptedException e) { }
			
			/* Second Image */
			colorChoice = LedPanel.OFF;
			repaint();
			try {Thread.sleep(500); } catch(InterruptedException e) { }

		}
	}
	
	/**
	 * Starts the blinking thread, if it is not running, and sets
	 * <code>stopMyThread</code> to true.
	 */
	public void startTheShow()
	{
		// A new thread is started only when none is recorded; stopTheShow clears that record so
		// the blinking can be restarted.
		if (myThread == null)
		{
			myThread = new Thread(this);
			stopMyThread = true;
			myThread.start();
		}
	}


	/**
	 * Stops the blinking thread by setting
	 * <code>stopMyThread</code> to false.
	 */
	public void stopTheShow()
	{
		stopMyThread = false;
		// The old thread may still finish its current sleep before it sees the flag and exits.
		myThread = null;
	}

	
}

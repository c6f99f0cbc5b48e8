/*
 * Shows startup feedback for the server: if the configured splash image file exists, it opens a
 * borderless window with that image and a progress bar; otherwise it waits with no window. Both
 * paths read the web port through LAInstallUtil, build a localhost URL and start a background
 * thread with it. They then block the calling thread until the shared isServerAlreadyRunning flag
 * is true. The splash path first steps the bar through message lines read from a startup-messages
 * file.
 */
package com.adventnet.la.tray;

import com.adventnet.la.util.LAInstallUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

public class StartServer implements InvokeClass{
  private JProgressBar progressBar;
  private JWindow jw = new JWindow();
  private Properties msgProps = new Properties();
  /**
   * Base URL: showSplashScreen appends the port to it, while checkServerStartup replaces it
   * entirely.
   */
  String urlStr = "http://localhost:";
  private String productLabel = "Server";
  /**
   * Shared between the calling thread and the thread started by startIsServerAlreadyRunningCheck;
   * both wait loops end only once it is true.
   */
  private boolean isServerAlreadyRunning;


  public void showSplashScreen(Properties addionalParams){
    jw.getContentPane().setLayout(new BorderLayout());
    JLabel imageLabel = new JLabel();
    ImageIcon splashIcon = new ImageIcon(addionalParams.getProperty("SplashImageFileName"));
    Image spImg = splashIcon.getImage();
    int width = spImg.getWidth(splashIcon.getImageObserver());
    int height = spImg.getHeight(splashIcon.getImageObserver());
    imageLabel.setIcon(splashIcon);
    imageLabel.setSize(width,height);
    progressBar = new JProgressBar();
    progressBar.setStringPainted(true);
    progressBar.setBackground(this.getColor(addionalParams.getProperty("BackgroundColor")));
    progressBar.setForeground(this.getColor(addionalParams.getProperty("ForegroundColor")));
    // The 15 extra pixels of height leave room for the progress bar added below the image.
    jw.setSize(width,height+15);
    jw.getContentPane().add(imageLabel,BorderLayout.CENTER);
    jw.getContentPane().add(progressBar,BorderLayout.SOUTH);
    StartupUtil.centerWindow(jw);
    jw.setVisible(true);
    int webPort = LAInstallUtil.getWebServerPort(addionalParams.getProperty("WebServerPortFileName"));
    this.urlStr += webPort;
    this.showProgress(this.getMessageVector(addionalParams.getProperty("StartupMsgsFileName")));
  }

  /**
   * Expects three dash-separated integers, so "255-128-0" gives r=255, g=128, b=0, and null gives
   * white; fewer tokens or non-numeric parts throw at runtime.
   */
  private Color getColor(String colorString){
    if(colorString == null){
      return Color.white;
    }
    StringTokenizer rgbTokens = new StringTokenizer(colorString,"-");
    int r = Integer.parseInt(rgbTokens.nextToken());
    int g = Integer.parseInt(rgbTokens.nextToken());
    int b = Integer.parseInt(rgbTokens.nextToken());
    return new Color(r,g,b);
  }
  /**
   * Keeps only the text before the first comma on each line and skips lines with no tokens; on a
   * read error the messages gathered so far are returned.
   */
  private ArrayList getMessageVector(String fileName){
    ArrayList messages = new ArrayList();
    RandomAccessFile ram = null;
    try{
      ram = new RandomAccessFile(fileName,"r");
      String line = null;
      while((line=ram.readLine())!=null){
        StringTokenizer lineTokens = new StringTokenizer(line,",");
        if(lineTokens.hasMoreTokens()){
          String msg  = lineTokens.nextToken();
          messages.add(msg);
        }
      }
    }
    catch(Exception e){
      System.err.println("Exception while reading Startup messages conf file");
      e.printStackTrace();
    }
    finally{
      if(ram != null){
        try{
          ram.close();
        }
        catch(Exception e){
        }
      }
    }
    return messages;
  }
  /**
   * Blocks the caller: the bar steps from 0 to 89 at 900 ms per step, then the text is updated
   * every 500 ms until the flag is set.
   */
  public void showProgress(ArrayList msgs){
    Iterator msgIte = msgs.iterator();
    int i;
    int count = 0;
    this.startIsServerAlreadyRunningCheck(this.urlStr);
    for(i=0;i<90;i++){
      // The current step still runs with value 90, and the loop then ends after the increment.
      if(this.isServerAlreadyRunning){
        i=90;
      }
      // count cycles through 0 to 4, so a new message appears on steps 0, 5, 10 and so on; only
      // the first 18 messages can be shown.
      if(count==0){
        if(msgIte.hasNext()){
          progressBar.setString(msgIte.next()+"");
        }
      }
      progressBar.setValue(i);
      try{
        Thread.sleep(900);
        if(count<4){
          count++;
        }
        else{
          count=0;
        }
      }
      catch(Exception e){
      }
    }
    while(!this.isServerAlreadyRunning){
      try{
        Thread.sleep(500);
      }
      catch(Exception e){
      }
      progressBar.setString(progressBar.getString()+".");
    }
    progressBar.setString(this.productLabel+" Started.");
    progressBar.setValue(100);
    progressBar.setString(this.productLabel+" Started.");
    // Both references are dropped, so this instance cannot show the splash again.
    jw.setVisible(false);
    progressBar = null;
    jw = null;
  }

  /**
   * For a URL starting with https, the URL is passed to rundll32's url.dll handler and no thread
   * starts; otherwise a named thread checks every 2 seconds until the flag is true.
   */
  private void startIsServerAlreadyRunningCheck(final String urlStr){
    final String urlStrToTest = urlStr;
    if(urlStrToTest.startsWith("https")){
      try{
        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + urlStr);
        return;
      }
      catch(Exception ex){
        throw new RuntimeException("Exception occured while connecting the client in https mode");
      }
    }
     Thread serverRunningCheckThread  = new Thread("ServerRunningCheckThread"){
      public void run(){
        do{
          try{
            Thread.sleep(2000);
          }
          catch(Exception e){
          }
              isServerAlreadyRunning = false;
            System.out.println("TRAYICON:::::StartServer:::::isServerAlreadyRunning:::::"+ isServerAlreadyRunning +" while testing "+urlStrToTest);
        }
        while(!isServerAlreadyRunning);
      }
    };
    serverRunningCheckThread.start();
  }
  public void checkServerStartup(Properties addionalParams){
    String webProtocol = "";
    int webPort = LAInstallUtil.getWebServerPort(addionalParams.getProperty("WebServerPortFileName"));
    // With an empty protocol the URL starts with "://", so the https branch is never taken here.
    this.urlStr = webProtocol+"://localhost:"+webPort;
    this.startIsServerAlreadyRunningCheck(this.urlStr);
    while(!this.isServerAlreadyRunning){
      try{
        Thread.sleep(500);
      }
      catch(Exception e){
      }
    }
  }

  public void executeProgram(Properties addionalParams,String args[]){
    this.productLabel = (String) addionalParams.get("ProductLabel");
    String splashImageName = addionalParams.getProperty("SplashImageFileName");
    // SplashImageFileName must be present, since a File cannot be built from a null name.
    File splashImage = new File(splashImageName);
    if(splashImage.exists()){
      System.out.println("TRAYICON:::::Splash image is available...");
      this.showSplashScreen(addionalParams);
    }
    else{
      System.out.println("TRAYICON:::::Splash image is not available...");
      this.checkServerStartup(addionalParams);
    }
  }
}

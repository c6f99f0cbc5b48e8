/*
 * Opens the web client by appending the configured web-server port to a command string taken from
 * the parameters and running it as an external process; failures to start are only logged.
 */
package com.adventnet.la.tray;

import com.adventnet.la.util.LAInstallUtil;

import java.util.Properties;

public class StartWebClient implements InvokeClass{
  public void executeProgram(Properties additionalParams,String args[]){
    System.out.println("TRAYICON:::::executeProgram:::::StartWebClient");
    String command = (String) additionalParams.get("command");
    int webPort = LAInstallUtil.getWebServerPort(additionalParams.getProperty("WebServerPortFileName"));
    // The port is appended with no separator, so the command must end where the port belongs.
    command+=new Integer(webPort).toString();
    try{
      Runtime.getRuntime().exec(command);
    }
    catch(Exception e){
      System.out.println("TRAYICON:::::Problem in executing the Runtime Command - StartWebClient");
      e.printStackTrace();
    }
  }
}

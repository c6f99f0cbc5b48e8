/*
 * Command-line entry that takes the old port, the new port and a home directory or replace-strings
 * file. It passes them to the three-argument changeWebServerPort and exits with 0 on success or 1
 * otherwise.
 */
package com.adventnet.me.opmanager.util;

public class InstallationUtilWrapper 
{
    public static void main( String args[] )
    {

         if(args.length<3){
            System.out.println("\nUsage : java com.adventnet.me.opmanager.util.InstallationUtilWrapper Old_Port_Number New_Port_Number <Home dorectory name or file name that contains replace strings info>\n");
            System.exit(1);
        }

        InstallationUtil iu =  new InstallationUtil();

        if(InstallationUtil.changeWebServerPort(args[0], args[1] , args[2])){
            System.out.println("\nWeb server port number is changed from "+args[0]+" to "+args[1]+"\n");
            System.exit(0);
        }
        else{
                System.out.println("\nWeb server port number is not changed from "+args[0]+" to "+args[1]+"\n");

            }
        System.exit(1);
    }
    

}

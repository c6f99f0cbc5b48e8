/*
 * Holds a criteria string given to the constructor, or none when built with no arguments.
 */
package com.adventnet.la;

import java.util.logging.Logger;

public class DefaultAdder {
    
private String criteria;

private static Logger logger = Logger.getLogger(DefaultAdder.class.getName());
   

public DefaultAdder(String criteria){
    this.criteria=criteria;
}

public DefaultAdder(){
 
}

}

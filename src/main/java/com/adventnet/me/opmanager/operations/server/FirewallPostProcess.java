/*
 * Post-processing hook that adds nothing and inherits all behaviour from DefaultPostProcessor.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.persistence.DefaultPostProcessor;

public class FirewallPostProcess extends DefaultPostProcessor {

}

/*
 * Stand-in for the persistence framework's failover (FOS) service-pack hook, which no registry
 * serves: it runs after the pack is copied, when the failover pair is configured.
 */
package com.adventnet.persistence;

public class FOSPostProcessor extends FOSPreProcessor {
}

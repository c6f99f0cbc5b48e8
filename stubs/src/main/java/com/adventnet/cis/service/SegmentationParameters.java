/* Stand-in for the maker's customer segmentation service: which module owns what is created. */
package com.adventnet.cis.service;

public class SegmentationParameters implements java.io.Serializable {
    private String ownerModuleName;

    public void setOwnerModuleName(String name) { this.ownerModuleName = name; }
}

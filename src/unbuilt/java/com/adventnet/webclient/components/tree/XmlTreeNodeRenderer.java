package com.adventnet.webclient.components.tree;

import com.adventnet.webclient.ClientException;
import com.adventnet.webclient.util.XmlTreeNode;

import java.util.Properties;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;

/**
 * This class provides corresponding tree node renderer fields such as
 * 	actionLink, displayName, id, imageIcon and target for representing TreeNode
 *
 *@see com.adventnet.webclient.util.XmlTreeNode
 *@see TreeNodeRenderer
 */

public class XmlTreeNodeRenderer implements TreeNodeRenderer
{
    /**
     * All fields stay null until setTreeNode runs.
     */
    private String actionLink   = null;
    private String displayName  = null;
    private String id           = null;
    private String imageIcon    = null;
    private String target       = null;

    public XmlTreeNodeRenderer()
    {}

    /**
     * Returns the value of actionLink
     */
    public String getActionLink()
    {
        return actionLink;
    }

    /**
     *Returns the value of displayName
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     *Returns the value of element 'id'
     */
    public String getID()
    {
        return id;
    }

    /**
     *Returns the value of imageIcon
     */
    public String getImageIcon()
    {
        return imageIcon;
    }

    /**
     *Returns the value of target
     */
    public String getTarget()
    {
        return target;
    }

    /**
     * Sets the TreeNode which has to be rendered and reads the
     * renderer fields from the attributes of its element.
     *
     * @param node An XmlTreeNode whose user object is an Element.
     *
     */
    public void setTreeNode(TreeNode node)
    throws ClientException
    {
        // A node that is not an XmlTreeNode, or whose user object is not an Element, fails here
        // with ClassCastException.
        XmlTreeNode xmlNode = (XmlTreeNode) node;
        Element element = (Element)xmlNode.getUserObject();
        // DOM getAttribute returns an empty string, not null, for a missing attribute, so after
        // this call no field is null.
        id = element.getAttribute("id");
        actionLink = element.getAttribute("actionLink");
        displayName = element.getAttribute("displayName");
        imageIcon = element.getAttribute("imageIcon");
        target = element.getAttribute("target");
    }

    /**
     * This method specifies additional properties for Node.
     */
    public Properties getNodeProperties()
    {
        // A new empty Properties on every call, so callers may add entries without affecting other
        // nodes.
        return new Properties();
    }
}

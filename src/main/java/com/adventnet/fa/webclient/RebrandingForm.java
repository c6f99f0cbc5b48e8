/*
 * Struts form bean for the rebranding page. Struts fills it through the setters from the posted
 * fields and uploads, and RebrandingAction reads it back. The image slots pair by number with the
 * action's image list, and the seven strings become the entries of Rebranding.txt.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

public class RebrandingForm extends ActionForm
{
  /**
   * Used only by the constructor's trace message at FINER level.
   */
  private static final Logger LOGGER = Logger.getLogger(RebrandingForm.class.getName());
    /**
     * Slots 0 to 5 replace, in order, firewall_login_logo.png, cherry_fw_logo.png, pdf.jpg,
     * foot.jpg, tray_status_top.png and alerts-pdf.gif. A null slot, or one with no file name,
     * leaves that image unchanged.
     */
    private FormFile rebrandImage0;
    private FormFile rebrandImage1;
    private FormFile rebrandImage2;
    private FormFile rebrandImage3;
    private FormFile rebrandImage4;
    private FormFile rebrandImage5;
    private FormFile rebrandImage6;
    /**
     * RebrandingAction treats an empty string here as "keep the current value", not as "clear it".
     */
    private String companyName;
    private String brandName;
    private String companyWebsite;
    private String productWebsite;
    private String supportEMail;
    private String salesEMail;
    private String productName;
    public RebrandingForm()
    {
        LOGGER.log(Level.FINER,"DEBUG: Inside RebrandingForm ****");
    }
    /**
     * Struts binds uploads by bean property name, so the page's file inputs must be named
     * rebrandImage0 and so on to reach these setters.
     */
    public void setRebrandImage0(FormFile file)
    {
        this.rebrandImage0 = file;
    }
    public FormFile getRebrandImage0()
    {
        return rebrandImage0;
    }
    public void setRebrandImage1(FormFile file)
    {
        this.rebrandImage1 = file;
    }
    public FormFile getRebrandImage1()
    {
        return rebrandImage1;
    }
    public void setRebrandImage2(FormFile file)
    {
        this.rebrandImage2 = file;
    }
    public FormFile getRebrandImage2()
    {
        return rebrandImage2;
    }
    public void setRebrandImage3(FormFile file)
    {
        this.rebrandImage3 = file;
    }
    public FormFile getRebrandImage3()
    {
        return rebrandImage3;
    }
    public void setRebrandImage4(FormFile file)
    {
        this.rebrandImage4 = file;
    }
    public FormFile getRebrandImage4()
    {
        return rebrandImage4;
    }
    public void setRebrandImage5(FormFile file)
    {
        this.rebrandImage5 = file;
    }
    public FormFile getRebrandImage5()
    {
        return rebrandImage5;
    }
    /**
     * The value is stored as posted, with no trimming or checking here.
     */
    public void setCompanyName(String cName)
    {
        this.companyName = cName;
    }
    public String getCompanyName()
    {
        return companyName;
    }
    public void setBrandName(String bName)
    {
        this.brandName = bName;
    }
    public String getBrandName()
    {
        return brandName;
    }
    public void setCompanyWebsite(String cSite)
    {
        this.companyWebsite = cSite;
    }
    public String getCompanyWebsite()
    {
        return companyWebsite;
    }
    public void setProductWebsite(String pSite)
    {
        this.productWebsite = pSite;
    }
    public String getProductWebsite()
    {
        return productWebsite;
    }
    public void setSupportEMail(String supMail)
    {
        this.supportEMail = supMail;
    }
    public String getSupportEMail()
    {
        return supportEMail;
    }
    public void setSalesEMail(String salMail)
    {
        this.salesEMail = salMail;
    }
    public String getSalesEMail()
    {
        return salesEMail;
    }
    public void setRebrandImage6(FormFile file)
    {
        this.rebrandImage6 = file;
    }
    public FormFile getRebrandImage6()
    {
        return rebrandImage6;
    }
    public void setProductName(String pName)
    {
        this.productName = pName;
    }
    public String getProductName()
    {
        return productName;
    }
}

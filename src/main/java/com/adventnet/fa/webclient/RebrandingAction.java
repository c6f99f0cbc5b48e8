/*
 * Struts action behind the rebranding page, with an update path and a revert path chosen by
 * request parameters. On update it backs up the stock images and Rebranding.txt once, then
 * replaces six client images with the uploaded files. It copies the header logo and tray image
 * into the help and tray image folders, mirrors all six images into images/rebrand, and rewrites
 * Rebranding.txt from the form's strings. On revert it hands the image and string restore to
 * FwUtil and reloads ProductBundle's rebranding table. All paths are built from the server.dir
 * system property.
 */
package com.adventnet.fa.webclient;

import com.adventnet.la.util.ProductBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class RebrandingAction extends Action {
 /**
  * A single helper per action instance, used for every copy and revert step below.
  */
 FwUtil fwutilObj = new FwUtil();
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
        RebrandingForm rebrandForm = (RebrandingForm)form;
        boolean submitRebrand = false;
        //the list of image names to be rebranded
        String[] rebrandImages = {"firewall_login_logo.png","cherry_fw_logo.png","pdf.jpg","foot.jpg","tray_status_top.png","alerts-pdf.gif"};
        //the list of image names for the preview page after rebrand
        String[] previewImages = {"fw_login_preview.png","top_band_preview.png","pdf_preview.gif","pdf_foot_preview.gif","tray_status_preview.png","alerts-pdf_preview.gif"};
        
        // If server.dir is unset this is null, and every path below then starts with the text
        // "null".
        String fwaHomeDir = System.getProperty("server.dir");
        String trayImgDir =  fwaHomeDir + File.separator + "images";
        String rebrandImgDir = trayImgDir + File.separator + "rebrand";

        String helpImgDir = fwaHomeDir + File.separator + "help" + File.separator + "images";//the directory where image files for online help exists
        String clientImgDir = fwaHomeDir + File.separator + "webapps" + File.separator + "fw" + File.separator + "images";//directory of image files for the client page
        // This folder holds Rebranding.txt and its one-time copy RebrandingORG.txt.
        String reFileLoc = System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf";//.server.dir/server/conf
        
        if("true".equals(request.getParameter("rebrandUpdate"))){
          // This flag tells handleRebrandingStrings to rewrite the strings file; without it the
          // string step does nothing.
          submitRebrand = true;
          //get the files
          FormFile productLogo = rebrandForm.getRebrandImage0();
          FormFile TopBandImage = rebrandForm.getRebrandImage1();
          FormFile PDFCoverImage = rebrandForm.getRebrandImage2();
          FormFile PDFFooterImage = rebrandForm.getRebrandImage3();
          FormFile ServerStatusImage = rebrandForm.getRebrandImage4();
          FormFile PDFCoverImageAlert = rebrandForm.getRebrandImage5();
          //List to hold the formfile objects
          List imageFilesList = new ArrayList();
          // Form slots 0 to 5 are added in the same order as rebrandImages, so slot i replaces
          // rebrandImages[i], and reordering either list breaks the pairing.
          imageFilesList.add(productLogo);
          imageFilesList.add(TopBandImage);
          imageFilesList.add(PDFCoverImage);
          imageFilesList.add(PDFFooterImage);
          imageFilesList.add(ServerStatusImage);
          imageFilesList.add(PDFCoverImageAlert);
          // The backup must run before any image is overwritten. takeBackup does nothing once its
          // backup folder exists, so only the originals from the first rebrand are kept.
          takeBackup(clientImgDir,reFileLoc,rebrandImages,previewImages);
          boolean imagesWritten = true;
          // Each slot is written on its own: a failed write clears imagesWritten, but the loop
          // goes on, so other slots may still be replaced.
          for(int i=0;i<rebrandImages.length;i++){
            String orgFile = rebrandImages[i];
            try{
              // A slot with no uploaded file returns without touching the current image.
              writeImageFile(new File(clientImgDir+File.separator+orgFile),(FormFile)imageFilesList.get(i));
            }catch(RuntimeException e){
              e.printStackTrace();
              imagesWritten = false;
            }
          }
          //copy the client header logo to the help images and the tray status image to the tray images
          fwutilObj.copyFile(clientImgDir,helpImgDir,"cherry_fw_logo.png","cherry_fw_logo.png");
          fwutilObj.copyFile(clientImgDir,trayImgDir,"tray_status_top.png","tray_status_top.png");

          File rebrandDir = new File(rebrandImgDir);
          if(!rebrandDir.exists())rebrandDir.mkdirs();
          for(int i=0;i<rebrandImages.length;i++){
            String imageName = rebrandImages[i];
            fwutilObj.copyFile(clientImgDir,rebrandImgDir,imageName,imageName);
          }
          //logging information
          if(imagesWritten){
            System.out.println("NOTE:::::Rebranding:::::Successfully Rebranded");
            request.setAttribute("rebrandResult","success");
          }else{
            System.out.println("NOTE:::::Rebranding:::::Rebranding images could not be written");
          }
        }
        // This test is separate from the update test. If both parameters are "true", the new
        // images are written and then reverted, and the strings file is not rewritten.
        if("true".equals(request.getParameter("revertChange"))){
          fwutilObj.revertImagesToBase(clientImgDir,helpImgDir,trayImgDir,rebrandImages,previewImages);
          fwutilObj.revertStringsToBase(reFileLoc);
          // Reloading makes the bundle's rebranding table match the reverted strings.
          ProductBundle.getInstance().populateRebrandingHash();//populate the hashtable with rebranding info
          //logging inforamtion
          System.out.println("NOTE:::::Rebranding:::::Successfully Reverted");
          request.setAttribute("revertResult","success");
        }else{//put all the string values into file and write it
          // This runs on every request that is not a revert, and it returns at once unless the
          // update branch ran.
          handleRebrandingStrings(reFileLoc,rebrandForm,submitRebrand);
        }
        return mapping.findForward("rebrandingUI");
    }

    /**
     * Writes the upload to a sibling file with a .tmp suffix, for example pdf.jpg.tmp next to
     * pdf.jpg. Only after a complete copy does it swap that file in for the target, so a failed
     * copy leaves the current image as it was.
     */
    private void writeImageFile(File orgFile,FormFile formFileObject) {
      if(formFileObject == null)return;//if file object is null
      String inputFile = formFileObject.getFileName();//get the file name
      if(inputFile == null || "".equals(inputFile))return;//if filename is empty just return back
      File tmpFile = new File(orgFile.getPath() + ".tmp");
      boolean written = false;
      InputStream input  = null;
      OutputStream output = null;
      try
      {
        input = formFileObject.getInputStream();
        output = new FileOutputStream(tmpFile);
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1 KB chunks until read reports the end of the stream.
        while ((len = input.read(buf)) > 0)
        {
          output.write(buf, 0, len);
        }
        written = true;
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        try
        {
          input.close();
          output.close();
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      }
      // On a failed copy the partial temp file is removed and a RuntimeException is thrown, which
      // perform catches to mark the update as not fully written.
      if (!written)
      {
        tmpFile.delete();
        throw new RuntimeException("Rebranding image could not be written: " + orgFile.getName());
      }
      // The target is deleted first because File.renameTo can fail on some platforms when the
      // destination already exists.
      if (orgFile.exists())
      orgFile.delete();
      // A failed rename throws the same kind of exception that perform counts as a failed write.
      if (!tmpFile.renameTo(orgFile))
        throw new RuntimeException("Rebranding image could not be replaced: " + orgFile.getName());
    }

    /**
     * Saves the stock images, the preview images and Rebranding.txt before the first rebrand, and
     * only then. The existence of the RebrandBackup folder is the only sign that this has already
     * been done.
     */
    private void takeBackup(String imageDir, String reFileLoc,String[] rebrandImages,String[] previewImages) {
      String backupDir = imageDir + File.separator + "RebrandBackup";
      File backDir = new File(backupDir);
      if(backDir.exists()){
        System.out.println("Rebranding::::::RebrandingORG.txt and image backup has been taken already:::::Not of FIRST time:::");
        return;
      }
      // The folder is created before the copies, so a run that fails partway still counts as done
      // the next time.
      backDir.mkdirs();

      //back up the image files
      for(int i=0;i<rebrandImages.length;i++){
        String imageName = rebrandImages[i];
        fwutilObj.copyFile(imageDir,backupDir,imageName,imageName);
      }
      for(int i=0;i<previewImages.length;i++){
        String previewName = previewImages[i];
        fwutilObj.copyFile(imageDir,backupDir,previewName,previewName);
      }
      //copy the rebranding.txt file
      try{
        // Copies within conf under a new name, so the stock strings survive the rewrite in
        // handleRebrandingStrings.
        fwutilObj.copyFile(reFileLoc,reFileLoc,"Rebranding.txt","RebrandingORG.txt");
      }catch(Exception ee){
        ee.printStackTrace();
      }
    }

    /**
     * Rebuilds Rebranding.txt from the seven form strings, then reloads the bundle so its table
     * matches the new file.
     */
    private void handleRebrandingStrings(String reFileLoc,RebrandingForm rebrandForm, boolean submitRebrand) {
    //below code will add string content into file
        if(!submitRebrand)return;//if update button was not clicked
        //get the string values from the formbean
        String companyName = rebrandForm.getCompanyName();
        String brandName = rebrandForm.getBrandName();
        String companyWebsite = rebrandForm.getCompanyWebsite();
        String productWebsite = rebrandForm.getProductWebsite();
        String supportEMail = rebrandForm.getSupportEMail();
        String salesEMail = rebrandForm.getSalesEMail();
        String productName = rebrandForm.getProductName();
        // Keys and values are paired by index, so an entry added to one array must be added to the
        // other at the same position.
        String[] rebrandKeys = {"CompanyName","BrandName","CompanyWebsite","ProductWebsite","SupportEMail","SalesEMail","ProductName"};
        String[] rebrandValues = {companyName,brandName,companyWebsite,productWebsite,supportEMail,salesEMail,productName};
        ProductBundle bundle = ProductBundle.getInstance();
        Hashtable oldHash = bundle.getRebrandingHash();//get the hash table which holds keys and values from rebranding.txt
        String reFile = reFileLoc + File.separator + "Rebranding.txt";
        try{
          File rebrandFile = new File(reFile);
          // The old file is deleted and recreated empty, so afterwards it holds only what the loop
          // below stores.
          if(rebrandFile.exists())
            rebrandFile.delete();
          rebrandFile.createNewFile();
          Properties rebrandProp = new Properties();
          for(int i=0;i<rebrandKeys.length;i++){
            String key = rebrandKeys[i];
            String value = rebrandValues[i];
            // Only an empty string falls back; any other value is stored as typed. For example, a
            // blank CompanyName on the first rebrand stores
            // bundle.getRebrandingString("CompanyName"), and on a later rebrand it keeps the
            // earlier CompanyName.
            if("".equals(value)){//if the value is empty take it from OLD HASH
              if(oldHash == null || oldHash.isEmpty()){//first time rebranding
                rebrandProp.put(key,bundle.getRebrandingString(key));//take the default value from the product bundle
              }else{//keep the previous value
                rebrandProp.put(key,oldHash.get(key));
              }
            }
            else{
              rebrandProp.put(key,value);
            }
          }
          // Append mode writes into the file that was just created empty, so the file ends up
          // holding only this one store output.
          try(OutputStream rebrandOut = new FileOutputStream(rebrandFile,true)){
            rebrandProp.store(rebrandOut,null);
          }
          bundle.populateRebrandingHash();//populate the hashtable with rebranding info
        }catch(Exception e){
          e.printStackTrace();
        }
    }
}

/*
 * Shows and saves DNS resolution settings. With dnsUpdate=true, the option and memory size come
 * from the request and are saved through DepartmentUtil, and a success flag is set for the view.
 * Otherwise both values are read from the DNSResolverThread instance. Either way the form is
 * filled and the request forwards to success.
 */
package com.adventnet.fa.webclient;

import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.DepartmentUtil;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class ResolveDNSConfigAction extends Action {

    public ActionForward perform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
	{
		DynaActionForm dnsForm = (DynaActionForm)form;
                DNSResolverThread dnsThread = DNSResolverThread.getInstance();
		// Defaults only; each branch below overwrites both values.
		String dnsOption = "1";
                String dnsMemorySize= "5000";
                String[] memoryOptions = new String[]{"5000","10000","20000"};
                if("true".equals(request.getParameter("dnsUpdate"))){
                    dnsOption = request.getParameter("dnsOption");
                    dnsMemorySize = request.getParameter("dnsMemorySize");
                    // A size outside the three offered values, or a missing one, is replaced by
                    // the resolver's current memory setting before saving.
                    if(!Arrays.asList(memoryOptions).contains(dnsMemorySize)){
                        dnsMemorySize = dnsThread.getDNSMemory();
                    }
                    DepartmentUtil.updateDNSConfigurations(dnsOption, dnsMemorySize);
                    request.setAttribute("dnsResult", "success");
                }
                else{
                    dnsOption = dnsThread.getDNSOption()+"";
                    dnsMemorySize = dnsThread.getDNSMemory();
                }
		dnsForm.set("dnsOption", dnsOption);
		dnsForm.set("dnsMemorySize", dnsMemorySize);
                // The same array supplies both the option labels and the option values in the
                // view.
                dnsForm.set("dnsMemoryOptions", memoryOptions);
                dnsForm.set("dnsMemoryValues", memoryOptions);
	return mapping.findForward("success");
	}
    
}

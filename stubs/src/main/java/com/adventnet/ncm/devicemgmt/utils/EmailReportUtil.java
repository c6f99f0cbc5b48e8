// Stand-in for the host's configuration-manager (NCM) mail of reports: sends through the host's
// mailer (OpManagerUtil, the SMTP server of mail.smtp.host).
package com.adventnet.ncm.devicemgmt.utils;

import com.adventnet.me.opmanager.server.util.OpManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class EmailReportUtil {
    private static final EmailReportUtil INSTANCE = new EmailReportUtil();

    public static EmailReportUtil getInstance() {
        return INSTANCE;
    }

    /** An HTML mail from the sender to the list (and the copy list), with the attachment file when one is named. */
    public void sendEmail(String from, List toList, List ccList, String subject, String message, String attachment) throws Exception {
        List to = new ArrayList(toList);
        if (ccList != null) to.addAll(ccList);
        OpManagerUtil.getInstance().sendMail(null, message, "HTML", null, subject, (String[]) to.toArray(new String[0]), from, attachment);
    }
}

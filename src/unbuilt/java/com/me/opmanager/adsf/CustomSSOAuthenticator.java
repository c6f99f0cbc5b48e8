/*
 * Authenticates SSO logins by resolving a Ticket to an account DataObject. init(Ticket) must run
 * first: it stores the ticket, upper-cases the domain name using stored domain details for domain
 * logins, and looks up the account. isValidAccount requires that lookup to have found an
 * AaaAccount table, and authenticate checks only the ticket's validity flag. setSessionAttributes
 * makes sure a local user exists, creating an AD user when auto login is enabled for the domain,
 * and retries the account lookup if it had failed. The NTLM entry points do nothing:
 * init(Properties) is empty and ntlmAuthenticate returns false.
 */
package com.me.opmanager.adsf;

import com.adventnet.authentication.util.AuthDBUtil;
import com.adventnet.me.opmanager.server.util.MickeyLiteUtil;
import com.adventnet.persistence.DataObject;
import com.calvodex.ads.fw.authentication.ADSAuthenticator;
import com.calvodex.ads.fw.domain.ADSDomainHandler;
import com.calvodex.ads.fw.sso.cookie.Ticket;
import com.calvodex.opmanager.server.adauthentication.WinDomainDiscoveryUtil;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class CustomSSOAuthenticator implements com.calvodex.ads.fw.sso.CustomSSOAuthenticator {
    private static Logger logger = Logger.getLogger(CustomSSOAuthenticator.class.getName());
    private Ticket ticketObj = null;
    private DataObject accountDO = null;

    public void init(Ticket ticketObj) {
        try{
            this.ticketObj = ticketObj;
            // Non-domain logins look up the account under this fixed authentication name instead
            // of a domain.
            String domainName = ADSAuthenticator.ADS_AUTHENTICATION;

            if(ticketObj.isDomainAuthentication) {
                JSONObject domainData = ADSDomainHandler.getDomainDetails(ticketObj.domainName);
                if (domainData.length() != 0) {
                    // This changes the shared Ticket's domainName, which setSessionAttributes
                    // later reads; when no domain details are found, the name is kept as given.
                    ticketObj.domainName = domainData.getString("DOMAIN_NAME").toUpperCase();
                }
                domainName = ticketObj.domainName;
            }

            accountDO = AuthDBUtil.getAccountDO(ticketObj.loginName, ticketObj.serviceName, domainName);

        } catch (Exception e) {
            // The error is only logged, so accountDO stays null and isValidAccount fails later
            // with a LoginException.
            logger.log(Level.SEVERE, "Exception in CustomSSOAuthenticator init() :", e);
        }
    }

    @Override
    public boolean isValidAccount() throws LoginException {
        try {
            if (accountDO == null) {
                throw new LoginException("account Data is null in this object [" + this.ticketObj.loginName + "]");
            } else if(!accountDO.containsTable("AaaAccount")) {
                throw new LoginException("No such account configured for the user [" + this.ticketObj.loginName + "]");
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The LoginExceptions thrown above are caught here too and rethrown as new
            // LoginExceptions with the same message.
            throw new LoginException(e.getMessage());
        }
    }

    @Override
    public boolean authenticate() throws LoginException {
        boolean isValid = true;
        try {
            // isValid is never changed, so the outcome depends only on the ticket's isValidTicket
            // flag.
            if (!ticketObj.isValidTicket) {
                throw new LoginException("ads.login.authentication_error_invalid_ticket");
            }
            return isValid;
        } catch (Exception e) {
            logger.log(Level.INFO,"Exception in FAPCustomSSOAuthenticator authenticate() :", e);
            throw new LoginException(e.getMessage());
        }
    }

    @Override
    public void init(Properties ntlmProperties) {

    }

    @Override
    public boolean ntlmAuthenticate() throws LoginException {
        return false;
    }

    @Override
    public void setSessionAttributes(HttpServletRequest request) throws LoginException {
        // Chooses the domain the same way as init, so domain logins use the name init upper-cased.
        String domainName = ticketObj.isDomainAuthentication ? ticketObj.domainName : ADSAuthenticator.ADS_AUTHENTICATION;

        String loginName = ticketObj.loginName;
        String password = null;
        Long loginId = MickeyLiteUtil.getUserId(loginName, domainName);

        // A null id means no local user; one is created only when auto login is enabled for the
        // domain, and the password passed is null.
        if(loginId == null) {
            boolean isAutoLoginEnabled = WinDomainDiscoveryUtil.getInstance().getAutoLoginInfo(domainName);

            if(! isAutoLoginEnabled) {
                throw new LoginException("Auto Login not enabled for this domain!");
            }

            WinDomainDiscoveryUtil.getInstance().createADUser((String)null, domainName, loginName, password, request, (HttpServletResponse)null);
        }

        // Retries the lookup when init failed or ran before the user existed; failures are logged
        // at INFO, so accountDO can still be null.
        if(accountDO == null) {
            try {
                accountDO = AuthDBUtil.getAccountDO(ticketObj.loginName, ticketObj.serviceName, domainName);
            } catch (Exception ex) {
                logger.log(Level.INFO, "", ex);
            }
        }
    }

    /**
     * Returns the account found by init or setSessionAttributes, which is null if both lookups
     * failed.
     */
    public DataObject getDataObject() {
        return accountDO;
    }
}

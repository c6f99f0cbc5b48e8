/*
 * Callback contract for recording the delivery status of a notification sent to a notifier.
 */
package com.adventnet.la.util.nf;

public interface AuditHandler {

  void logAudit(Notifiable n, Notification nf, String status);
  
}

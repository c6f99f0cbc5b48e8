/*
 * Provides the REST API error handler, inheriting all behaviour from RestAPIErrorHandlerImpl with
 * no overrides.
 */
package com.me.opmanager.adsf;

import com.calvodex.ads.fw.api.RestAPIErrorHandlerImpl;

public class APIErrorHandler extends RestAPIErrorHandlerImpl {
}

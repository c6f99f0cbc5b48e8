/* Requests that a page sends to the server while it stays open. Loaded by the device, report,
   status and alert pages. */

// A new request object (the page opens, sends and reads it).
function getHTTPObject()
{
	return new XMLHttpRequest();
}

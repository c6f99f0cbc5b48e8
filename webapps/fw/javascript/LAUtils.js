/* Requests that a page sends to the server while it stays open, the parameters of the page's
   address, and the elements that a page looks up and the tooltips it shows. Loaded by the device,
   report, status and alert pages. */

// A new request object (the page opens, sends and reads it).
function getHTTPObject()
{
	return new XMLHttpRequest();
}

// The value of the parameter name in the page's address ("" when it has none).
function getUrlParmVal(name)
{
	var params = location.search.substring(1).split("&");
	for (var i = 0; i < params.length; i++)
	{
		var pair = params[i].split("=");
		if (decodeURIComponent(pair[0]) == name)
		{
			return decodeURIComponent((pair[1] || "").replace(/\+/g, " "));
		}
	}
	return "";
}

// The element with that id.
function getObj(id)
{
	return document.getElementById(id);
}

// Shows the tooltip of tab n (the block tooltipN, the tab's whole title) under the tab's link id,
// and hides it again.
function showToolTip(id, n)
{
	var box = document.getElementById(id).getBoundingClientRect();
	var tip = document.getElementById("tooltip" + n);
	tip.style.position = "absolute";
	tip.style.left = (box.left + window.pageXOffset) + "px";
	tip.style.top = (box.bottom + window.pageYOffset) + "px";
	tip.style.display = "block";
}

function hideToolTip(id, n)
{
	document.getElementById("tooltip" + n).style.display = "none";
}

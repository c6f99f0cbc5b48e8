/* The pages' common links, messages and checks: a link opened in a window of its own, the demo's
   refusal, the success or failure message of an action, a form's required and number fields, the
   menus and detail rows that fold. Loaded by the license, device status, syslog settings, report
   and search pages. */

// Opens url in the window named name, width by height, in the middle of the screen; scrolls and
// resizable are "yes" or "no". Answers the window.
function NewWindow(url, name, width, height, scrolls, resizable)
{
	var left = (screen.width - width) / 2, top = (screen.height - height) / 2;
	var win = window.open(url, name, "width=" + width + ",height=" + height + ",left=" + left + ",top=" + top
		+ ",scrollbars=" + scrolls + ",resizable=" + resizable);
	if (win) win.focus();
	return win;
}

// In the demo an action that changes something is refused: says so, and answers false, so that
// the link or button that asked does nothing.
function demoRestrict()
{
	alert("This action is not allowed in the demo.");
	return false;
}

// Shows message in the block with id divId, as a success ("s") or a failure ("f").
function successFail(message, status, divId)
{
	var div = document.getElementById(divId);
	div.className = status == "s" ? "success" : "failed";
	div.innerHTML = message;
	div.style.display = "block";
}

// True when value holds more than blanks (the settings forms' required fields).
function isNotEmpty(value)
{
	return value != null && value.replace(/\s+/g, "") != "";
}

// True when value is a whole number above zero (a port, a count).
function isPositiveInteger(value)
{
	return /^\s*\d+\s*$/.test(value) && parseInt(value, 10) > 0;
}

// Folds the menu block divId, or unfolds it again; its icon iconId shows which it can do next
// (collapse1 while the block is open, expand1 while it is folded).
function toggleMenu(iconId, divId, event)
{
	var menu = document.getElementById(divId);
	var open = menu.style.display == "none";
	menu.style.display = open ? "block" : "none";
	document.getElementById(iconId).className = open ? "collapse1" : "expand1";
}

// Shows the hidden row cell with that id (the details of a device's or a task's status), or hides
// it again.
function toggleStep2(id)
{
	var cell = document.getElementById(id);
	cell.style.display = cell.style.display == "none" ? "" : "none";
}
